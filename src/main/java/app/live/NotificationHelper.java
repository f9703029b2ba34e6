/*
 * Posts a notification with the given text whose tap opens the app's launcher activity by explicit
 * component, carrying the room and target ids as extras. The manager and builder are static but
 * rebuilt on every call, so no settings carry over between notifications. Posting again with the
 * same notificationId replaces the notification already shown under that id.
 */
package app.live;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torrizo.live.R;

/**
 * Android系统通知栏消息推送（Notification）
 */
public class NotificationHelper {
	private static NotificationManager notificationManager;
	private static Notification.Builder builder;

	@SuppressLint("NewApi")
	public static void showNotification(Context context, String roomId, String tarId, String contentText, int notificationId) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new Notification.Builder(context.getApplicationContext());
		builder.setDefaults(16);
		builder.setAutoCancel(true);
		// 通知栏点击事件用PendingIntent.getActivity方法
		Intent intent = new Intent();
		ComponentName componentName = new ComponentName("com.torrizo.live", "com.torrizo.live.activity.login.StartAppActivity");
		// The new-task flag lets the activity start from a context that is not itself an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(componentName);
		intent.setAction(Intent.ACTION_MAIN);
		intent.putExtra("room_id", roomId);
		intent.putExtra("tar_id", tarId);

		// The notification id is the request code, so each notification keeps its own PendingIntent,
		// and FLAG_UPDATE_CURRENT replaces its extras (room and target ids) on later calls.
		PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		builder.setSmallIcon(R.drawable.icon);
		builder.setContentTitle("极光秀场");
		builder.setContentText(contentText);
		// 发送该通知栏
		notificationManager.notify(notificationId, builder.build());
	}
}
