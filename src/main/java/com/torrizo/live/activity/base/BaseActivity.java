/*
 * Shared base for screens: it ensures the static UserPrefs exists, creates a LoginHelper with
 * itself as view, and offers helpers that sign HTTP requests, queue socket requests through
 * MessageQueueManager and open activities. Sign strings, the image type and dialogs live in
 * private fields exposed by static getters for the helper classes it starts. Both IM login
 * outcomes arrive as loginSucc or loginFail and post the same DismissAndRefreshTask to the UI
 * thread.
 */
package com.torrizo.live.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.server.PushServiceOne;
import com.torrizo.live.tencent.presenter.LoginHelper;
import com.torrizo.live.tencent.presenter.viewinface.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import app.live.AppConstants;
import app.live.AvatarUploadTask;
import app.live.CreateRoomClickListener;
import app.live.DialogDismissClickListener;
import app.live.DismissAndRefreshTask;
import app.live.DisplayOptions;
import app.live.EmptyRequest13112;
import app.live.ImLoginTask;
import app.live.ImageLoader;
import app.live.LoginEvent;
import app.live.Md5Util;
import app.live.MessageQueueManager;
import app.live.PingRequest;
import app.live.ProtocolRegistry;
import app.live.SessionManager;
import app.live.ToastUtil;
import app.live.TxCloudSaveRequest;
import app.live.UserPrefs;

/**
 * Base of the app's screens: the shared prefs, the title bar views, the IM login after a socket
 * login, the avatar upload and the logout.
 */
public class BaseActivity extends Activity implements LoginView {

	/**
	 * Static, so every activity shares one instance; it starts as MyApplication.util and is
	 * replaced in onCreate only when that was null.
	 */
	public static UserPrefs prefsUtil = MyApplication.util;

	public Dialog loadDialog;
	public LoginHelper loginHelper;
	public Handler mainHandler;

	protected TextView titleView;
	protected TextView rightTextView;
	protected TextView subtitleView;
	protected LinearLayout contentLayout;
	protected ImageLoader imageLoader;
	protected DisplayOptions avatarOptions;

	private String userSigSign;
	private String headImgSign;
	private String imgType;
	private Dialog continueDialog;
	private Dialog messageDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (prefsUtil == null) {
			// The first activity to find it null creates it on prefs file YMLIVE_INFO for all
			// later ones.
			prefsUtil = new UserPrefs(this, "YMLIVE_INFO");
		}
		loginHelper = new LoginHelper(this, this);
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	public void openActivity(Class<?> clazz) {
		openActivity(clazz, null);
	}

	public void openActivity(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/** 登录成功后刷新界面（子类覆盖） */
	public void onLoginRefresh() {
	}

	/** 取得用户签名后登录腾讯云 */
	public void requestUserSig(String identifier) {
		// Stored before the thread starts, so the value is in place for getUserSigSign by the time
		// ImLoginTask runs.
		userSigSign = sign(null);
		loadDialog = ToastUtil.createLoadingDialog(this, "正在登录").build();
		loadDialog.show();
		new Thread(new ImLoginTask(this, identifier)).start();
	}

	/** 上传头像或背景图（imgType 为 "userImg" 时是头像） */
	public void uploadHeadImage(String imgType) {
		this.imgType = imgType;
		// The sign and type stay in fields that getHeadImgSign and getImgType expose.
		headImgSign = sign(imgType);
		// Example: user id 42 uploads 42.png for userImg and 42zbbj.png for any other type, from
		// AppConstants.headImageDir.
		String name = prefsUtil.getUserId() + ("userImg".equals(imgType) ? "" : "zbbj");
		new AvatarUploadTask(this, null).execute(new File(AppConstants.headImageDir + name + ".png"));
	}

	/** 登录后开启推送服务 */
	public void startPushService() {
		startService(new Intent(this, PushServiceOne.class));
	}

	/** 提示后退出登录（如账号在别处登录） */
	public void showMessage(String message) {
		messageDialog = ToastUtil.createConfirmDialog(true, true, this, message,
				new DialogDismissClickListener(this)).build();
		messageDialog.show();
	}

	public void logout() {
		// Queues request 10007 first, then clears prefs, the cached user and the session before
		// opening LoginActivity and finishing this screen.
		PingRequest request = (PingRequest) ProtocolRegistry.createRequest(10007);
		MessageQueueManager.getInstance().addRequest(request);
		prefsUtil.clearAll();
		prefsUtil.clearLoginInfo(prefsUtil);
		MyApplication.userDTO = null;
		SessionManager.getInstance().logout(this);
		openActivity(LoginActivity.class);
		finish();
	}

	/** 上次退出时直播间仍在：询问是否回到直播间（由直播页一处询问） */
	public void showContinueDialog(LoginEvent event) {
		continueDialog = ToastUtil.createConfirmDialog(true, true, this, "是否回到上次的直播间？",
				new CreateRoomClickListener(this, event.getRoomidLastLogout(), event.getUserId())).build();
		continueDialog.show();
	}

	/** 不回到自己的直播间：关闭它（不保存视频） */
	public void sendCommand(String txCloudId, int minTimeLenForSave) {
		ProtocolRegistry.registerRoomSet();
		// The cast assumes the registry maps 13102 to TxCloudSaveRequest; any other mapping throws
		// ClassCastException.
		TxCloudSaveRequest request = (TxCloudSaveRequest) ProtocolRegistry.createRequest(13102);
		request.setTxCloudID(txCloudId);
		request.setMinTimeLenForSave(minTimeLenForSave);
		MessageQueueManager.getInstance().addRequest(request);
	}

	/** 不回到别人的直播间：退出它 */
	public void sendStatusRequest() {
		ProtocolRegistry.registerRoomSet();
		EmptyRequest13112 request = (EmptyRequest13112) ProtocolRegistry.createRequest(13112);
		MessageQueueManager.getInstance().addRequest(request);
	}

	@Override
	public void loginSucc() {
		// Success and failure post the same task, so the outcome itself is not passed on.
		triggerLoginUpdate(this);
	}

	@Override
	public void loginFail() {
		triggerLoginUpdate(this);
	}

	/** The request sign the HTTP API reads: user id, timestamp and their md5, plus an image type. */
	protected String sign(String type) {
		long userId = prefsUtil.getUserId();
		// Whole seconds since the epoch as decimal text; for example 123456789 ms becomes 123456.
		String timestamp = "" + System.currentTimeMillis() / 1000;
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", "" + userId);
			json.put("timestamp", timestamp);
			// The md5 input is the fixed prefix followed by the user id and the timestamp as
			// decimal text.
			json.put("md5", Md5Util.md5("YOUR_API_SECRET" + userId + timestamp));
			// A null type, as requestUserSig passes, leaves the key out entirely.
			if (type != null) {
				json.put("type", type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * These static accessors let helper classes read a given activity's private fields.
	 */
	public static String getUserSigSign(BaseActivity activity) {
		return activity.userSigSign;
	}

	public static String getHeadImgSign(BaseActivity activity) {
		return activity.headImgSign;
	}

	public static String getImgType(BaseActivity activity) {
		return activity.imgType;
	}

	public static Dialog getContinueDialog(BaseActivity activity) {
		return activity.continueDialog;
	}

	public static Dialog getMessageDialog(BaseActivity activity) {
		return activity.messageDialog;
	}

	public static void triggerLoginUpdate(BaseActivity activity) {
		// runOnUiThread runs the task at once when already on the UI thread, otherwise posts it.
		activity.runOnUiThread(new DismissAndRefreshTask(activity));
	}
}
