/*
 * Streams an image from an already opened HttpURLConnection into the file at filePath, then
 * reports through TIMImage.mainHandler. It posts FileDownloadSuccessTask after the file is closed,
 * or FileDownloadErrorTask with the exception text if opening, reading or writing fails.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMImage;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ImageFileDownloadTask
implements Runnable {
    final TIMCallBack back;
    private HttpURLConnection connection;
    private String filePath;

    public ImageFileDownloadTask(TIMImage tIMImage, HttpURLConnection httpURLConnection, String filePath, TIMCallBack tIMCallBack) {
        this.connection = httpURLConnection;
        this.filePath = filePath;
        this.back = tIMCallBack;
    }

    public final void run() {
        try {
            InputStream inputStream = new BufferedInputStream(this.connection.getInputStream());
            // Creates or truncates the target file before any byte is read.
            FileOutputStream fileOutputStream = new FileOutputStream(this.filePath);
            byte[] buffer = new byte[10240];
            int n;
            do {
                if ((n = inputStream.read(buffer)) < 0) break;
                fileOutputStream.write(buffer, 0, n);
            } while (true);
            // Closed before success is posted so the callback sees the complete file.
            fileOutputStream.close();
            TIMImage.mainHandler.post(new FileDownloadSuccessTask(this));
        }
        catch (Exception exception) {
            exception.printStackTrace();
            String message = exception.toString();
            TIMImage.mainHandler.post(new FileDownloadErrorTask(this, message));
        }
        finally {
            // The connection is dropped whichever path was taken.
            this.connection.disconnect();
        }
    }
}
