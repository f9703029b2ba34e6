/*
 * Shows the bound phone, QQ, WeChat and Weibo accounts from prefsUtil and starts binding for rows
 * that are still unbound. A tap on an unbound third-party row records platformType and starts that
 * platform's sign-in. QQ token JSON goes to parseTokenViaActivity, which calls bindViaActivity;
 * that method records bindAccount and queues 10004. The 10004 reply on the event bus saves the
 * account for the recorded platform and redraws the rows. WeChat codes come back as broadcasts to
 * codeReceiver, and phone binding returns as a NamedItem event.
 */
package com.torrizo.live.activity.setting;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.login.LoginPhoneAcitivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.AppConstants;
import app.live.AuthCodeReceiver;
import app.live.MessageQueueManager;
import app.live.NamedItem;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ResultResponse;
import app.live.SecurityQqBindListener;
import app.live.ThirdPartyLogin;
import app.live.ThirdPartyLoginRequest;
import app.live.ToastUtil;
import app.live.ValidateUtil;
import app.live.WeiboBindListener;
import app.live.WxLoginTask;
import de.greenrobot.event.EventBus;

/**
 * 账号与安全：显示已绑定的手机号、QQ、微信、微博；未绑定的点击后绑定（手机号经 LoginPhoneAcitivity，第三方账号授权后发 10004）。
 */
public class SecurityActivity extends BaseActivity {

	private int platformType; // 2 QQ 3 微信 4 微博
	private String bindAccount; // 已发出 10004、等待应答的第三方账号
	private TextView phoneText, qqText, wxText, wbText;
	private final ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin();
	/**
	 * Registered in onCreate and unregistered in onDestroy, using this same instance both times.
	 */
	private final AuthCodeReceiver codeReceiver = new AuthCodeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security);
		initViews();
		initData();
		ProtocolRegistry.registerSecuritySet();
		EventBus.getDefault().register(this);
		// Listens for the WeChat code action for as long as the screen exists.
		registerReceiver(codeReceiver, new IntentFilter(AppConstants.weixinCodeAction));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(codeReceiver);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		phoneText = (TextView) findViewById(R.id.security_phone_txt);
		qqText = (TextView) findViewById(R.id.security_qq_txt);
		wxText = (TextView) findViewById(R.id.security_wx_txt);
		wbText = (TextView) findViewById(R.id.security_wb_txt);
	}

	@Override
	protected void initData() {
		titleView.setText(R.string.security_title);
		showBindings();
	}

	private void showBindings() {
		// Both arrays must stay in the same order: 0 phone, 1 QQ, 2 WeChat, 3 Weibo.
		String[] accounts = {prefsUtil.getPhoneBing(), prefsUtil.getQqBing(), prefsUtil.getWxBing(), prefsUtil.getXlBing()};
		TextView[] views = {phoneText, qqText, wxText, wbText};
		for (int i = 0; i < views.length; i++) {
			// An empty account shows the security_unbound string; otherwise the account itself is
			// shown.
			views[i].setText(ValidateUtil.isAnyEmpty(accounts[i]) ? getString(R.string.security_unbound) : accounts[i]);
		}
	}

	/**
	 * Returns true and shows a toast when the account is already bound, so a tap on a bound row
	 * only informs the user.
	 */
	private boolean isBound(String account) {
		boolean bound = !ValidateUtil.isAnyEmpty(account);
		if (bound) {
			ToastUtil.showToast(this, "已绑定");
		}
		return bound;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		case R.id.security_phone:
			if (!isBound(prefsUtil.getPhoneBing())) {
				Bundle bundle = new Bundle();
				bundle.putString("activityType", "phoneBD");
				openActivity(LoginPhoneAcitivity.class, bundle);
			}
			break;
		case R.id.security_qq:
			if (!isBound(prefsUtil.getQqBing())) {
				// Set before sign-in starts, because parseTokenViaActivity and the 10004 reply
				// read it later.
				platformType = 2;
				thirdPartyLogin.loginQq(this, new SecurityQqBindListener(this));
			}
			break;
		case R.id.security_wx:
			if (!isBound(prefsUtil.getWxBing())) {
				platformType = 3;
				thirdPartyLogin.loginWeChat();
			}
			break;
		case R.id.security_wb:
			if (!isBound(prefsUtil.getXlBing())) {
				platformType = 4;
				LoginActivity.authorizeWeibo(this, new WeiboBindListener(this, null));
			}
			break;
		}
	}

	/** 第三方账号绑定的应答（手机号绑定的应答由 LoginPhoneAcitivity 处理，结果经 NamedItem 回来） */
	public void onEventMainThread(ResponseHolder event) {
		// bindAccount is null unless a bind request is outstanding, so a 10004 reply with no bind
		// pending is ignored.
		if (10004 != event.getResponse().getMsgId() || bindAccount == null) {
			return;
		}
		short result = ((ResultResponse) event.getResponse()).getResult();
		// Saved under the platform recorded at tap time: 2 is QQ, 3 is WeChat, and any other value
		// is stored as Weibo. result 2 and other failures show different toasts.
		if (result == 1) {
			if (platformType == 2) {
				prefsUtil.setQqBing(bindAccount);
			} else if (platformType == 3) {
				prefsUtil.setWxBing(bindAccount);
			} else {
				prefsUtil.setXlBing(bindAccount);
			}
			showBindings();
			ToastUtil.showToast(this, "绑定成功");
		} else {
			ToastUtil.showToast(this, result == 2 ? "该账号已被绑定" : "绑定失败");
		}
		// Cleared after every reply, success or not, so another 10004 reply for the same bind is
		// ignored.
		bindAccount = null;
	}

	/** 手机号绑定结果：绑定的号码，或 "5" 表示失败 */
	public void onEventMainThread(NamedItem event) {
		if ("5".equals(event.getName())) {
			ToastUtil.showToast(this, "绑定失败");
		} else {
			prefsUtil.setPhoneBing(event.getName());
			showBindings();
		}
	}

	public void requestWxToken(String code) {
		// Builds the token parameters from the code with LoginActivity.wxTokenParams and runs a
		// WxLoginTask with them.
		new WxLoginTask(this, LoginActivity.wxTokenParams(code)).execute();
	}

	/** 发送第三方账号绑定请求 10004 */
	public static void bindViaActivity(SecurityActivity activity, int platform, String account, String verifiedInfo,
			String token) {
		ThirdPartyLoginRequest request = (ThirdPartyLoginRequest) ProtocolRegistry.createRequest(10004);
		request.setPlatform(platform);
		request.setPlatformAccount(account);
		request.setVerifiedInfo(verifiedInfo);
		request.setToken(token);
		// Set before the request is queued, so even a reply that arrives quickly finds the account
		// to save.
		activity.bindAccount = account;
		MessageQueueManager.getInstance().addRequest(request);
	}

	/** QQ 授权结果：用 openid 和 access_token 绑定 */
	public static void parseTokenViaActivity(SecurityActivity activity, JSONObject json) {
		try {
			// QQ sends an empty verifiedInfo. If openid or access_token is missing, JSONException
			// is only logged and no request is queued.
			bindViaActivity(activity, activity.platformType, json.getString("openid"), "", json.getString("access_token"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static int getPlatformType(SecurityActivity activity) {
		return activity.platformType;
	}
}
