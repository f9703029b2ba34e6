/*
 * Runs an app update as a start-only service. Each start posts an ongoing notification built on a
 * custom RemoteViews layout, creates an UpdateHandler on the calling thread's looper, sends it an
 * initial message carrying 0, and starts an ApkDownloadThread for the "updateurl" extra.
 * Notification parts, progress and the downloaded file live in private fields reached only through
 * static accessors that take the service instance. invokeInstall hands a file to the system
 * package installer.
 */
package com.torrizo.live.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.torrizo.live.R;
import com.torrizo.live.activity.message.MessageActivity;

import java.io.File;

import app.live.ApkDownloadThread;
import app.live.UpdateHandler;

public class UpdateService extends Service{
	private File apkFile = null;
	private boolean downloading = false;
	private int progress = 0;
	private UpdateHandler updateHandler;
	private RemoteViews remoteViews;
	private Notification  notification;
	/**
	 * One fixed id means every notify with it replaces the same notification instead of adding a
	 * new one.
	 */
	private int notificationId = 1234;
	private NotificationManager notificationManager;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//远程views
		notificationManager=(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(); 
		notification.icon = R.drawable.icon;//图标
		notification.tickerText = this.getString(R.string.app_name)+"更新";
		notification.when = System.currentTimeMillis();
		notification.defaults=Notification.DEFAULT_LIGHTS;//设置默认的指示灯
		// The ongoing flag stops the user from clearing the notification while the update is in
		// progress.
		notification.flags |=Notification.FLAG_ONGOING_EVENT;					
		remoteViews = new RemoteViews(this.getPackageName(),R.layout.softupdate_progress);
		notification.contentView = remoteViews;
		// Tapping the notification opens MessageActivity.
		PendingIntent intentg = PendingIntent.getActivity(this,0,new Intent(this, MessageActivity.class),0);
		notification.setLatestEventInfo(this,"", "", intentg);
		notificationManager.notify(notificationId, notification);
		
		// Service callbacks run on the main thread, so this handler processes its messages there,
		// whichever thread sends them.
		updateHandler = new UpdateHandler(this,Looper.myLooper(),this);
		// This message is queued before the download thread starts, so it is ahead of any message
		// that thread sends.
		Message m = updateHandler.obtainMessage(3, Integer.valueOf(0));
        updateHandler.sendMessage(m);
		// A missing extra reaches the thread as null.
		startDownload(intent.getStringExtra("updateurl"));
		// 进程被杀后重启时重新送回原 intent（不会是 null），下载重新开始
		return START_REDELIVER_INTENT;
	}

	public void onDestroy() {
		super.onDestroy();
	}
	
	//下载安装包
		private void startDownload(String downloadURL){
			ApkDownloadThread apkThread = new ApkDownloadThread(this,downloadURL);
			apkThread.start();
		}
		
		//安装apk
		private void installApk(File file, Context context){
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			// This flag is required because the activity is started from a context that is not an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// This MIME type makes the system route the file to the package installer.
			intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
		
		/**
		 * The static accessors below read or write the given instance's private fields and do no
		 * extra work.
		 */
		public static void invokeInstall(UpdateService updateService, File file, Context context){
			updateService.installApk(file,context);
		}
		public static boolean isDownloading(UpdateService updateService){
			return updateService.downloading;
		}
		public static RemoteViews getRemoteViews(UpdateService updateService) {
			return updateService.remoteViews;
		}
		public static Notification getNotification(UpdateService updateService){		
			return updateService.notification;
		}
		public static NotificationManager getNotificationManager(UpdateService updateService){
			return updateService.notificationManager;
		}
		public static int getNotificationId(UpdateService updateService){
			return updateService.notificationId;
		}
		public static int getProgress(UpdateService updateService) {
			return updateService.progress;
		}
		/**
		 * It returns the value it stored, so callers can use it in the same expression.
		 */
		public static int setProgress(UpdateService updateService,int progress) {
			updateService.progress = progress;
			return progress;
		}
		
		public static UpdateHandler getUpdateHandler(UpdateService updateservice){
			return updateservice.updateHandler;
		}
		
		public static File getApkFile(UpdateService updateService) {
			return updateService.apkFile;
		}
		
		public static File setApkFile(UpdateService updateService, File file) {
			updateService.apkFile = file;
			return file;
		}
}
