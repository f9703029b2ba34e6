/*
 * Downloads a sound into memory on its own thread, trying each URL in order until one returns 200
 * and its body reads fully. Results are posted through the owner's handler: the bytes on success,
 * code 6010 for a final non-200 status or a connect-stage exception, and a read failure once no
 * URL remains. Unlike the file-saving tasks, a read failure moves on to the next URL.
 */
package app.live;

import com.tencent.imsdk.QLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

final class SoundBytesDownloadTask
implements Runnable {
    final SoundBytesCallbackAdapter owner;
    private List urls;

    SoundBytesDownloadTask(SoundBytesCallbackAdapter owner, List urls) {
        this.owner = owner;
        this.urls = urls;
    }

    public final void run() {
        // n is how many URLs have been tried, and n below the list size means a later URL is still
        // available; with an empty list nothing is posted.
        int n = 0;
        for (String url : (List<String>) this.urls) {
            ++n;
            HttpURLConnection httpURLConnection;
            try {
                QLog.d("TIMSoundElem", 1, "downloading from url: " + url);
                httpURLConnection = (HttpURLConnection)new URL(url).openConnection();
                QLog.d("TIMSoundElem", 1, "http resp code: " + httpURLConnection.getResponseCode() + "|descr: " + httpURLConnection.getResponseMessage());
                if (httpURLConnection.getResponseCode() != 200) {
                    // try the next url; only the last one reports the HTTP error
                    if (n < this.urls.size()) continue;
                    String message = httpURLConnection.getResponseCode() + "|" + httpURLConnection.getResponseMessage();
                    this.owner.handler.post(new SoundBytesHttpErrorTask(this, message));
                    return;
                }
            }
            catch (Exception exception) {
                // A connect-stage exception stops the run at once, even if later URLs remain.
                exception.printStackTrace();
                this.owner.handler.post(new SoundBytesExceptionTask(this, exception));
                return;
            }
            try {
                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                // Grows as needed, so the whole body is held in memory before it is posted.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[10240];
                int count;
                do {
                    if ((count = inputStream.read(buffer)) < 0) break;
                    byteArrayOutputStream.write(buffer, 0, count);
                } while (true);
                byte[] data = byteArrayOutputStream.toByteArray();
                this.owner.handler.post(new SoundBytesSuccessTask(this, data));
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                // try the next url; only the last one reports the read failure
                if (n < this.urls.size()) continue;
                String message = exception.toString();
                this.owner.handler.post(new SoundBytesFailureTask(this, message));
            }
            finally {
                // This also runs when the catch continues to the next URL, so each connection that
                // reached the transfer is closed before the next one opens.
                httpURLConnection.disconnect();
            }
        }
    }
}
