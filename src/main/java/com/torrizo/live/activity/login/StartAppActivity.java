/*
 * Splash screen. It sets up screen layout data and protocol registrations, and starts a connection
 * task on a background thread. On first run it adds a home-screen shortcut and sends the install
 * statistic (type "4"). It then posts a delayed navigation task chosen by whether an account is
 * saved.
 */
package com.torrizo.live.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torrizo.live.R;

import app.live.AppConstants;
import app.live.ConnectOnStartTask;
import app.live.DeviceUtil;
import de.greenrobot.event.EventBus;
import app.live.GoToLoginTask;
import app.live.GoToMainTask;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.SessionManager;
import app.live.UserPrefs;
import app.live.ValidateUtil;

public class StartAppActivity extends Activity {

	private UserPrefs preferences;

	private String deviceId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_welcome);

		// All first-run and saved-account checks in this class read this prefs file.
		preferences = new UserPrefs(this, "YMLIVE_INFO");

		DeviceUtil.initScreenLayout(StartAppActivity.this, preferences);
		ProtocolRegistry.registerStartSet();

		EventBus.getDefault().register(this);

		new Thread(new ConnectOnStartTask(StartAppActivity.this)).start();

		// 首次启动软件创建快捷方式
		if (preferences.isFirstRun()) {

			createShortcut();
			// 获取手机唯一标识
			deviceId = DeviceUtil.getImei(StartAppActivity.this);

			// 发送广告统计请求
			LoginPhoneAcitivity.sendNotice(AppConstants.channelKey, "4",
					deviceId, "ANDROID");
		}

		// 已保存登录账号时1秒后跳转，否则1.5秒后跳转
		if (!ValidateUtil.isAnyEmpty(preferences.getPlatformAccount())) {
			startLoginDelayed(1000);
		} else {
			startMainDelayed(1500);
		}

		// These still run before either delayed task, which is queued on the main thread until
		// onCreate returns.
		ProtocolRegistry.registerLoginSet();
		ProtocolRegistry.addPhoneLoginSet();
		SessionManager.getInstance().init(this);

		System.out.println("----------------------StartAppActivity-onCreate------");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	public void startMainDelayed(int i) {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new GoToLoginTask(this), i);
	}

	public void startLoginDelayed(int i) {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new GoToMainTask(this), i);
	}

	/**
	 * Gives the EventBus registration in onCreate a subscriber method; it does nothing with the
	 * event.
	 */
	public void onEventMainThread(ResponseHolder event) {

	}

	/**
	 * 首次使用软件创建快捷方式
	 */
	public void createShortcut() {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式的名称
		String shortcutName = getResources().getString(R.string.app_name);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);

		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
				.fromContext(this, R.drawable.icon);
		// 快捷方式的图标
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		shortcut.putExtra("duplicate", false); // 不允许重复创建
		Intent intent = new Intent(this, StartAppActivity.class);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcut);
		// Cleared right after the broadcast, so the shortcut and the install statistic happen only
		// on the first run.
		preferences.setFirstRun(false);
	}

}
