/*
 * Runs a second service that, on each start, discards any earlier timer and task and schedules a
 * PushServiceTwoWatchdog to run at once and then every second. isServiceRunning is a static lookup
 * that works from any Context.
 */
package com.torrizo.live.server;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.live.PushServiceTwoWatchdog;

public class PushServiceTwo extends Service {


	private Timer timer;

	private TimerTask task;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();

		if (task != null) {
			task.cancel();
			task = null;
		}
		task = new PushServiceTwoWatchdog(this);
		timer.schedule(task, 0L, 1 * 1000L);

		// START_REDELIVER_INTENT asks the system to restart the service with its last intent if
		// the process is killed.
		return Service.START_REDELIVER_INTENT;
	}
	
	// 判断一个服务是否还在工作
	public static boolean isServiceRunning(Context context,
			String serviceClassName) {
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final List<RunningServiceInfo> services = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		boolean isRunning = false;
		// Linear scan that matches the exact class name, stops at the first hit and returns false
		// when no service matches.
		for (int i = 0; i < services.size(); i++) {

			if (services.get(i).service.getClassName().toString()
					.equals(serviceClassName)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
}
