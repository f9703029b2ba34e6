/*
 * Builds the settings screen from its layout, fills in the cache size and a JSON version
 * descriptor, then routes every tap through onClick by view id to open a page, clear the cache,
 * start a version check or confirm sign-out. The update-check state (status, url, dialogs,
 * listener) lives in this activity's fields and is reached from outside only through the static
 * accessors, each of which takes the activity instance. onCreate must run initViews before
 * initData, because initData writes into the views that initViews looks up.
 */
package com.torrizo.live.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.setting.SecurityActivity;
import com.torrizo.live.activity.setting.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.CacheUtil;
import app.live.DeviceUtil;
import app.live.HttpHelper;
import app.live.LogoutClickListener2;
import app.live.ToastUtil;
import app.live.UpdateConfirmClickListener;
import app.live.VersionCheckTask;

/**
 * Settings: profile, account security, blacklist, push settings, cache clearing, the update check,
 * about, and signing out.
 */
public class WoDeSettingActivity extends BaseActivity {

	/**
	 * Set once in initData and again right after each cache clear.
	 */
	private TextView cacheSizeView;
	/**
	 * Only handed out through getUpdateFlagView; this class's own methods never change it.
	 */
	private View updateFlagView;
	private int sourceType;
	private String newVersion;
	/**
	 * updateStatus, updateUrl, updateDialog and loadingDialog are assigned by none of this class's
	 * own methods, only through the static setters, so they stay 0 or null until outside code sets
	 * them.
	 */
	private int updateStatus;
	private String updateUrl;
	private Dialog updateDialog;
	/**
	 * Kept so getExitDialog can return the sign-out confirmation; each logout tap builds a new
	 * dialog and replaces this reference.
	 */
	private Dialog exitDialog;
	private Dialog loadingDialog;
	private UpdateConfirmClickListener updateClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_setting);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		cacheSizeView = (TextView) findViewById(R.id.set_cache_size);
		updateFlagView = findViewById(R.id.set_update_flag);
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.set_title));
		cacheSizeView.setText(CacheUtil.getCacheSize(this));
		String code = DeviceUtil.getVersionCode(this);
		// A missing version code gives 0, while a non-numeric one makes parseInt throw
		// NumberFormatException inside onCreate. Example: "37" yields 37.
		sourceType = code == null ? 0 : Integer.parseInt(code);
		JSONObject param = new JSONObject();
		try {
			param.put("operating_system", "android");
			// Concatenating with "" stores the code as a JSON string, for example "37" rather than
			// the number 37.
			param.put("version_code", "" + sourceType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// newVersion keeps the serialized object with both keys, for example "android" and "37",
		// for getNewVersion to hand out.
		newVersion = param.toString();
		updateClickListener = new UpdateConfirmClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.set_person:
			openActivity(WoDePersonActivity.class);
			break;
		case R.id.set_security:
			openActivity(SecurityActivity.class);
			break;
		case R.id.set_black:
			openActivity(WoDeBlackActivity.class);
			break;
		case R.id.set_tuisong:
			openActivity(WoDeTuisongActivity.class);
			break;
		case R.id.set_cache:
			// The size label is re-read after clearing rather than set to a fixed value, so it
			// shows whatever CacheUtil still reports.
			CacheUtil.clearCache(this);
			cacheSizeView.setText(CacheUtil.getCacheSize(this));
			ToastUtil.showToast(this, getString(R.string.set_cache_done));
			break;
		case R.id.set_update:
			// Each tap starts its own thread with this activity, so the check runs off the UI
			// thread and can reach the activity's state through the static accessors.
			new Thread(new VersionCheckTask(this)).start();
			break;
		case R.id.set_about:
			// WebViewActivity receives the page title and address under the keys titleStr and
			// urlStr.
			Bundle bundle = new Bundle();
			bundle.putString("titleStr", getString(R.string.about_title));
			bundle.putString("urlStr", HttpHelper.host("http://www.liveapp.example/appview/about_app.html"));
			openActivity(WebViewActivity.class, bundle);
			break;
		case R.id.set_logout:
			// The listener is given this activity; the dialog is built, stored in exitDialog and
			// shown in one step.
			exitDialog = ToastUtil.createConfirmDialog(true, true, this, getString(R.string.set_logout_msg),
					new LogoutClickListener2(this)).build();
			exitDialog.show();
			break;
		}
	}

	/**
	 * The static accessors below take the activity as an argument and read or write its private
	 * fields directly, with no checks and no view updates, so callers must pass the live instance.
	 */
	public static String getNewVersion(WoDeSettingActivity activity) {
		return activity.newVersion;
	}

	/** The installed version code, which the offered version must exceed. */
	public static int getSourceType(WoDeSettingActivity activity) {
		return activity.sourceType;
	}

	public static int getUpdateStatus(WoDeSettingActivity activity) {
		return activity.updateStatus;
	}

	public static void setUpdateStatus(WoDeSettingActivity activity, int status) {
		activity.updateStatus = status;
	}

	public static String getUpdateUrl(WoDeSettingActivity activity) {
		return activity.updateUrl;
	}

	public static void setUpdateUrl(WoDeSettingActivity activity, String url) {
		activity.updateUrl = url;
	}

	/** True while an update dialog is already on screen, so a second check opens no other. */
	public static boolean isCheckingUpdate(WoDeSettingActivity activity) {
		return activity.updateDialog != null && activity.updateDialog.isShowing();
	}

	public static Dialog getUpdateDialog(WoDeSettingActivity activity) {
		return activity.updateDialog;
	}

	public static void setUpdateDialog(WoDeSettingActivity activity, Dialog dialog) {
		activity.updateDialog = dialog;
	}

	public static UpdateConfirmClickListener getUpdateClickListener(WoDeSettingActivity activity) {
		return activity.updateClickListener;
	}

	public static View getUpdateFlagView(WoDeSettingActivity activity) {
		return activity.updateFlagView;
	}

	public static Dialog getExitDialog(WoDeSettingActivity activity) {
		return activity.exitDialog;
	}

	public static Dialog getLoadingDialog(WoDeSettingActivity activity) {
		return activity.loadingDialog;
	}

	public static void setLoadingDialog(WoDeSettingActivity activity, Dialog dialog) {
		activity.loadingDialog = dialog;
	}

	public static void openPage(WoDeSettingActivity activity, Class<?> clazz) {
		activity.openActivity(clazz);
	}
}
