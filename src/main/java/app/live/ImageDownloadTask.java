/*
 * Reads an image body from an already opened HttpURLConnection into memory and reports through
 * TIMImage.mainHandler, so the callback runs on that handler's thread. ImageBytesSuccessTask
 * carries the bytes and ImageDownloadErrorTask carries the exception text.
 */
package app.live;

import com.tencent.TIMImage;
import com.tencent.TIMValueCallBack;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ImageDownloadTask
implements Runnable {
    /**
     * Package-visible so the posted result tasks can call it.
     */
    final TIMValueCallBack back;
    private HttpURLConnection connection;

    public ImageDownloadTask(TIMImage tIMImage, HttpURLConnection httpURLConnection, TIMValueCallBack tIMValueCallBack) {
        this.connection = httpURLConnection;
        this.back = tIMValueCallBack;
    }

    public final void run() {
        try {
            InputStream inputStream = new BufferedInputStream(this.connection.getInputStream());
            // Copies chunks of up to 10,240 bytes until read returns -1; for example, a
            // 25,000-byte body needs at least three reads.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(10240);
            byte[] buffer = new byte[10240];
            int n;
            do {
                if ((n = inputStream.read(buffer)) < 0) break;
                byteArrayOutputStream.write(buffer, 0, n);
            } while (true);
            byte[] data = byteArrayOutputStream.toByteArray();
            TIMImage.mainHandler.post(new ImageBytesSuccessTask(this, data));
        }
        catch (Exception exception) {
            exception.printStackTrace();
            String message = exception.toString();
            TIMImage.mainHandler.post(new ImageDownloadErrorTask(this, message));
        }
        finally {
            // Disconnects on both paths, after the result task has been posted.
            this.connection.disconnect();
        }
    }
}
