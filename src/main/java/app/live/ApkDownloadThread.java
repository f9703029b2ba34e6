/*
 * Downloads a file from a URL over HTTP on its own thread into the "ymaoLivepkg" folder on
 * external storage and reports each stage to the UpdateService handler. Progress goes out as
 * what=3 messages, completion as what=2 carrying the File, and any exception as what=4 with a
 * text. The target file, the last reported progress and the downloading flag all live in the
 * service and are read and written through its static accessors. The handler consumes these
 * messages on its own looper.
 */
package app.live;

import android.os.Environment;
import android.os.Message;

import com.torrizo.live.server.UpdateService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkDownloadThread extends Thread {
	final String url;
	final UpdateService service;

	public ApkDownloadThread(final UpdateService service, final String url) {
		super();
		this.service = service;
		this.url = url;
	}

	public void run() {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			// When the server sends no length this is -1, so the computed progress is negative and
			// no progress message is ever sent.
			long length = entity.getContentLength();
			InputStream is = entity.getContent();
			if (is != null) {
				File file = new File(Environment.getExternalStorageDirectory(),
						"/ymaoLivepkg");
				// Creates the folder only when it is absent; mkdir makes a single level under the
				// storage root.
				if (!file.exists() && !file.isDirectory()) {
					file.mkdir();

				}
				// The name is the text after the last '/'. For example, ".../app-1.apk" gives
				// "app-1.apk". With no '/', lastIndexOf is -1 and the whole URL is used.
				UpdateService.setApkFile(service, new File(Environment.getExternalStorageDirectory(), "/ymaoLivepkg/"
						+ url.substring(url.lastIndexOf("/") + 1)));

				// An older file with the same name is removed so the write starts from an empty
				// file.
				if (UpdateService.getApkFile(service).exists()) {
					UpdateService.getApkFile(service).delete();
				}

				UpdateService.getApkFile(service).createNewFile();

				BufferedInputStream bis = new BufferedInputStream(is);

				FileOutputStream fos = new FileOutputStream(
						UpdateService.getApkFile(service));
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				byte[] buffer = new byte[1024];
				int ch = 0;
				long count = 0;
				// Copies in 1 KB chunks and stops at end of stream or as soon as isDownloading
				// reports true.
				while ((ch = bis.read(buffer)) != -1
						&& !UpdateService.isDownloading(service)) {
					bos.write(buffer, 0, ch);

					count += ch;
					// Example: count 512000 of length 1024000 gives (0.5 * 100) = 50.
					int progress = (int) (((double) count / length) * 100);
					// A message goes out only after a rise of at least five points: with 10
					// stored, 14 is skipped and 15 is sent and stored.
					if (progress - UpdateService.getProgress(service) >= 5) {
						UpdateService.setProgress(service, progress);
						Message message = UpdateService.getUpdateHandler(service).obtainMessage(3,
								progress);
						UpdateService.getUpdateHandler(service).sendMessage(message);
					}
				}
				bos.flush();
				bos.close();
				fos.flush();
				fos.close();
				is.close();
				bis.close();
			}
			// If the flag still reads false, the file is handed over as complete; otherwise the
			// partial file is deleted.
			if (!UpdateService.isDownloading(service)) {
				Message message = UpdateService.getUpdateHandler(service).obtainMessage(2,
						UpdateService.getApkFile(service));
				UpdateService.getUpdateHandler(service).sendMessage(message);
			} else {
				UpdateService.getApkFile(service).delete();
			}
		} catch (ClientProtocolException e) {
			Message message = UpdateService.getUpdateHandler(service).obtainMessage(4, "下载更新文件失败");
			UpdateService.getUpdateHandler(service).sendMessage(message);
		} catch (IOException e) {
			Message message = UpdateService.getUpdateHandler(service).obtainMessage(4, "下载更新文件失败");
			UpdateService.getUpdateHandler(service).sendMessage(message);
		} catch (Exception e) {
			Message message = UpdateService.getUpdateHandler(service).obtainMessage(4, "下载更新文件失败");
			UpdateService.getUpdateHandler(service).sendMessage(message);
		}
	}

}
