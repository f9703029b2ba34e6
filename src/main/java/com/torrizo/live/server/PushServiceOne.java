/*
 * Runs a background service that, on every start, swaps in a fresh timer and a
 * PushServiceOneWatchdog task that fires at once and then every 30 seconds. sendPushRequest builds
 * the request. It signs the last user id plus a seconds timestamp with an MD5 digest, serializes
 * the PushReq to JSON and hands it to a PushMessageTask as a single "param" form pair. The static
 * helpers let the watchdog in another package reach the private request method, the preferences
 * store and the two interval counters.
 */
package com.torrizo.live.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torrizo.live.paramater.PushReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.live.PushServiceOneWatchdog;
import app.live.PushMessageTask;
import app.live.ValidateUtil;
import app.live.GsonUtil;
import app.live.Md5Util;
import app.live.UserPrefs;

public class PushServiceOne extends Service {
	private Timer pushTimer;
	private TimerTask pushTask;
	private UserPrefs infoStore;

	private int minInterval = 1000;
	private int maxInterval = 2000;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Created in onCreate, which runs before any start command, so the watchdog can read it
		// through getInfoStore.
		infoStore = new UserPrefs(this, "YMLIVE_INFO");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Cancelling the old timer first keeps repeated starts from stacking several 30-second
		// schedules on one service.
		if (pushTimer != null) {
			pushTimer.cancel();
			pushTimer = null;
		}
		pushTimer = new Timer();

		if (pushTask != null) {
			pushTask.cancel();
			pushTask = null;
		}
		pushTask = new PushServiceOneWatchdog(this);
		pushTimer.schedule(pushTask, 0L, 30000L);

		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}


	// 发送轮询http请求
	private void sendPushRequest() {
		PushReq pushreq = new PushReq();
		// Whole seconds as text, for example 12345678 ms becomes "12345".
		String timestamp = System.currentTimeMillis() / 1000 + "";
		String userId = (new UserPrefs(this, "YMLIVE_INFO")).getLastUserId() + "";
		if (!ValidateUtil.isAnyEmpty(userId)) {
			String md5 = Md5Util.md5("YOUR_PUSH_SIGN_KEY" + userId + timestamp);
			// 字符串转json对象并转str
			pushreq.setUser_id(userId);
			pushreq.setTimestamp(timestamp);
			pushreq.setMd5(md5);
			String push = GsonUtil.toJson(pushreq);
			if (!ValidateUtil.isAnyEmpty(push)) {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("param", push));
				new PushMessageTask(PushServiceOne.this, null)
						.execute(pairs);
			}
		}
	}

	public static void triggerPush(PushServiceOne pushServiceOne) {
		pushServiceOne.sendPushRequest();
	}

	public static UserPrefs getInfoStore(PushServiceOne pushServiceOne) {
		return pushServiceOne.infoStore;
	}

	public static int getMaxInterval(PushServiceOne pushServiceOne) {
		return pushServiceOne.maxInterval;
	}

	/**
	 * Post-increment returns the current value and then raises the field by one, so 2000 is
	 * returned and 2001 is stored.
	 */
	public static int getMaxIntervalAndIncrement(PushServiceOne pushServiceOne) {
		return pushServiceOne.maxInterval++;
	}

	public static int getMinInterval(PushServiceOne pushServiceOne) {
		return pushServiceOne.minInterval;
	}

	public static int getMinIntervalAndIncrement(PushServiceOne pushServiceOne) {
		return pushServiceOne.minInterval++;
	}

}
