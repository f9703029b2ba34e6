/*
 * Turns ApkDownloadThread messages into UI on the given looper. what=0 shows obj as a toast, 3
 * redraws the progress notification, and 4 cancels it. what=2 shows the completed state, resets
 * the progress, cancels the notification, calls install with the file and stops the service.
 * what=1 and any unknown code are ignored.
 */
package app.live;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.torrizo.live.R;
import com.torrizo.live.server.UpdateService;

import java.io.File;

public class UpdateHandler extends Handler {
	final UpdateService service;

	public UpdateHandler(final UpdateService service, final Looper looper,
			Context context) {
		super(looper);
		this.service = service;
		this.context = context;
	}

	private Context context;

	public void handleMessage(final Message msg) {

		super.handleMessage(msg);
		if (msg == null)
			return;

		switch (msg.what) {
		case 0:
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			UpdateService.getNotificationManager(service).cancel(UpdateService.getNotificationId(service));
			break;
		case 3:
			// The text and the bar read the service's stored progress, not msg.obj; the download
			// thread stores the value before sending, so the two match.
			UpdateService.getRemoteViews(service).setTextViewText(R.id.update_title, "已下载:"
					+ UpdateService.getProgress(service) + "%");
			UpdateService.getRemoteViews(service).setProgressBar(R.id.update_progress, 100,
					UpdateService.getProgress(service), false);
			UpdateService.getNotification(service).contentView = UpdateService.getRemoteViews(service);
			UpdateService.getNotificationManager(service).notify(UpdateService.getNotificationId(service),
					UpdateService.getNotification(service));

			break;
		case 2:
			UpdateService.getRemoteViews(service).setTextViewText(R.id.update_title, "下载完成");
			UpdateService.getRemoteViews(service).setProgressBar(R.id.update_progress, 100, 100,
					false);
			UpdateService.getNotification(service).contentView = UpdateService.getRemoteViews(service);
			// The completed view is posted and then cancelled right after, before install is
			// called.
			UpdateService.getNotification(service).flags = Notification.FLAG_AUTO_CANCEL;
			UpdateService.getNotificationManager(service).notify(UpdateService.getNotificationId(service),
					UpdateService.getNotification(service));
			UpdateService.setProgress(service, 0);
			UpdateService.getNotificationManager(service).cancel(UpdateService.getNotificationId(service));
			// msg.obj must be a File; the download thread sends the service's apk file.
			UpdateService.invokeInstall(service, (File) msg.obj, this.context);
			service.stopSelf();

			break;
		case 1:
			break;

		}
	}
}
