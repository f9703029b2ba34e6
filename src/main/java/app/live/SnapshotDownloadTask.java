/*
 * Tries each snapshot URL in order on its own thread and saves the first 200 response body to the
 * owner's filePath. Each outcome is posted to TIMSnapshot.mainHandler as a task that calls the
 * owner's TIMCallBack: success, code 6010 for a final non-200 status or a connect-stage exception,
 * and -1 for a failure during the transfer. At most one outcome is posted, because each report is
 * followed by a return.
 */
package app.live;

import com.tencent.TIMSnapshot;
import com.tencent.imsdk.QLog;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

final class SnapshotDownloadTask
implements Runnable {
    final SnapshotCallbackAdapter owner;
    private List urls;

    SnapshotDownloadTask(SnapshotCallbackAdapter owner, List urls) {
        this.owner = owner;
        this.urls = urls;
    }

    public final void run() {
        // n counts the URLs tried so far and is compared with the list size to detect the last
        // URL; with an empty list the loop never runs and no callback fires.
        int n = 0;
        for (String url : (List<String>) this.urls) {
            ++n;
            HttpURLConnection httpURLConnection;
            try {
                QLog.d("TIMSnapshot", 1, "downloading from url: " + url);
                httpURLConnection = (HttpURLConnection)new URL(url).openConnection();
                QLog.d("TIMSnapshot", 1, "http resp code: " + httpURLConnection.getResponseCode() + "|descr: " + httpURLConnection.getResponseMessage());
                if (httpURLConnection.getResponseCode() != 200) {
                    // try the next url; only the last one reports the HTTP error
                    if (n < this.urls.size()) continue;
                    // The status and its text are joined by a bar, so a 404 with the text Not
                    // Found gives 404|Not Found.
                    String message = httpURLConnection.getResponseCode() + "|" + httpURLConnection.getResponseMessage();
                    TIMSnapshot.mainHandler.post(new SnapshotHttpErrorTask(this, message));
                    return;
                }
            }
            catch (Exception exception) {
                // A connect or status-read exception ends the whole run without trying later URLs,
                // unlike a non-200 status.
                exception.printStackTrace();
                TIMSnapshot.mainHandler.post(new SnapshotExceptionTask(this, exception));
                return;
            }
            try {
                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                FileOutputStream fileOutputStream = new FileOutputStream(this.owner.filePath);
                byte[] buffer = new byte[10240];
                int count;
                do {
                    if ((count = inputStream.read(buffer)) < 0) break;
                    fileOutputStream.write(buffer, 0, count);
                } while (true);
                fileOutputStream.close();
                TIMSnapshot.mainHandler.post(new SnapshotSuccessTask(this));
                return;
            }
            catch (Exception exception) {
                // A transfer failure also ends the run, so later URLs are not tried.
                exception.printStackTrace();
                String message = exception.toString();
                TIMSnapshot.mainHandler.post(new SnapshotFailureTask(this, message));
                return;
            }
            finally {
                httpURLConnection.disconnect();
            }
        }
    }
}
