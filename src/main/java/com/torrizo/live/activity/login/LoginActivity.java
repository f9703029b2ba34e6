/*
 * Runs the QQ, WeChat and Weibo sign-in flows and completes any login whose reply arrives as
 * message 10000. onCreate registers the login protocol set, subscribes to EventBus and listens for
 * the WeChat code and cancel broadcasts; onDestroy undoes both. A click shows a loading dialog and
 * starts the chosen platform's authorization. The platform listeners and tasks call back into the
 * static helpers here and into the setters that hold the platform type, token and avatar.
 * saveLoginInfo queues the request, and the ResponseHolder handler then records the platform,
 * applies the login and can upload the avatar.
 */
package com.torrizo.live.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.live.AppConstants;
import app.live.FileUtil;
import app.live.LoadUserImgTask;
import app.live.LoginBroadcastReceiver;
import app.live.LoginDialogDismissListener;
import app.live.LoginJsonCallback;
import app.live.LoginMessageHandler;
import app.live.LoginRequest;
import app.live.MessageQueueManager;
import app.live.NameHolder;
import app.live.PostLoginEventTask;
import app.live.ProtocolRegistry;
import app.live.QqLoginListener;
import app.live.ResponseHolder;
import app.live.ThirdPartyLogin;
import app.live.ToastUtil;
import app.live.UserInfoResponse;
import app.live.ValidateUtil;
import app.live.WeiboLoginListener;
import app.live.WeiboRequestListener;
import app.live.WeixinTokenTask;
import app.live.WeixinUserInfoTask;
import de.greenrobot.event.EventBus;

/**
 * 登录方式选择：手机号（LoginPhoneAcitivity）、QQ、微信、微博。第三方授权后取到的资料经 saveLoginInfo
 * 发送登录请求 10000，应答与手机登录一样处理。
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Sent as the secret parameter of the WeChat token request built by wxTokenParams.
	 */
	private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

	/** msg.what of the QQ profile, the WeChat token reply and the WeChat profile */
	private static final int QQ_USER_INFO = 1, WX_TOKEN = 2, WX_USER_INFO = 3;

	/**
	 * Public and built with this activity so callback classes can post messages to it.
	 */
	public Handler messageHandler = new LoginMessageHandler(this);

	private final ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin();
	private final WeiboRequestListener requestListener = new WeiboRequestListener(this);
	private final LoginBroadcastReceiver wxReceiver = new LoginBroadcastReceiver(this);
	private UsersAPI usersApi;
	private String accessToken; // 微信 access_token
	/**
	 * In the reply handler, 2 sets the QQ flag and 3 the WeChat flag. Any other value, including
	 * the default 0, takes the branch that sets the Weibo flag. This class changes it only through
	 * setLoginType.
	 */
	private int loginType; // 1 手机 2 QQ 3 微信 4 微博
	/**
	 * All three platform setters write this one field, so the last one called wins.
	 */
	private Bitmap avatar; // 第三方头像，登录后按需上传
	private Dialog dialog; // 服务器提示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ProtocolRegistry.registerLoginSet();
		EventBus.getDefault().register(this);
		IntentFilter filter = new IntentFilter(AppConstants.weixinCodeAction);
		filter.addAction(AppConstants.wechatLoginCancelAction);
		registerReceiver(wxReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wxReceiver);
		EventBus.getDefault().unregister(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.login_phone) {
			// Phone login replaces this screen, so no loading dialog is created for it.
			openActivity(LoginPhoneAcitivity.class);
			finish();
			return;
		}
		// loadDialog is inherited. It is created before the branches so every third-party path has
		// a dialog for the reply handler to dismiss.
		loadDialog = ToastUtil.createLoadingDialog(this, "正在登录").build();
		loadDialog.show();
		if (v.getId() == R.id.login_qq) {
			thirdPartyLogin.loginQq(this, new LoginJsonCallback(this));
		} else if (v.getId() == R.id.login_wx) {
			thirdPartyLogin.loginWeChat();
		} else {
			// Any view other than the phone, QQ and WeChat buttons is treated as the Weibo button.
			authorizeWeibo(this, new WeiboLoginListener(this));
		}
	}

	public void onEventMainThread(ResponseHolder event) {
		// Every ResponseHolder on the bus reaches this method, so replies to other commands are
		// dropped here.
		if (10000 != event.getResponse().getMsgId()) {
			return;
		}
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
		UserInfoResponse regist = (UserInfoResponse) event.getResponse();
		// Only result 1 counts as success. The dialog is already dismissed, so a failure leaves
		// the user on this screen to try again.
		if (regist.getResult() != 1) {
			ToastUtil.showToast(this, "登录失败");
			return;
		}
		if (loginType == 2) {
			prefsUtil.setQqLogin("qq");
		} else if (loginType == 3) {
			prefsUtil.setWxLogin("wx");
		} else {
			prefsUtil.setXlLogin("xl");
		}
		// Shares the phone login's post-login handling, so both paths leave the same state.
		LoginPhoneAcitivity.applyLogin(this, regist);
		// 上次退出时所在房间有效时延迟处理
		if (regist.getRoomidLastLogout() > 0) {
			// new Handler() binds to the main looper, because EventBus calls onEventMainThread
			// there. PostLoginEventTask runs 3000 ms later.
			new Handler().postDelayed(new PostLoginEventTask(this, regist), 3000);
		}
		// 服务器要求上传头像时，把第三方头像存为本地头像再上传
		if (regist.getNeedUploadAvatar() == 1 && avatar != null) {
			try {
				// The avatar is written to headImageDir under the user id, for example file "42"
				// for user 42, before LoadUserImgTask starts on its own thread. An IOException
				// while saving skips the upload.
				FileUtil.ensureNoMediaDir(AppConstants.headImageDir);
				FileUtil.saveBitmap(avatar, AppConstants.headImageDir, "" + regist.getUserId());
				new Thread(new LoadUserImgTask(this)).start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onEventMainThread(NameHolder event) {
		// Empty names show nothing. Otherwise the server text appears in a confirm dialog that
		// closes itself after 3000 ms.
		if (!ValidateUtil.isAnyEmpty(event.getName())) {
			dialog = ToastUtil.createConfirmDialog(true, false, this, event.getName(),
					new LoginDialogDismissListener(this)).build();
			dialog.show();
			ToastUtil.dismissDelayed(dialog, 3000);
		}
	}

	@Override
	public void onLoginRefresh() {
		// Called after a successful login: opens the main tabs and removes this screen from the
		// back stack.
		openActivity(TabBaseActivity.class);
		finish();
	}

	/** 第三方资料取到后发送登录请求，并记下登录平台和账号（自动登录用） */
	public static void saveLoginInfo(LoginActivity activity, int platform, String account, String nickName,
			String avatarUrl, short sex, String verifiedInfo, String token, short osType, String birthday,
			String location1, String location2) {
		// The request is built by ProtocolRegistry for command 10000 and cast to LoginRequest.
		LoginRequest loginReq = (LoginRequest) ProtocolRegistry.createRequest(10000);
		loginReq.setPlatform(platform);
		loginReq.setPlatformAccount(account);
		loginReq.setNickName(nickName);
		loginReq.setAvatar(avatarUrl);
		loginReq.setSex(sex);
		loginReq.setVerifiedInfo(verifiedInfo);
		loginReq.setToken(token);
		loginReq.setOsType(osType);
		loginReq.setBirthday(birthday);
		loginReq.setLocation1(location1);
		loginReq.setLocation2(location2);
		// Platform, account and osType are saved before any reply arrives.
		// TabLiveActivity.autoLogin later reads the saved platform and account to log in again.
		prefsUtil.setPlatform(platform);
		prefsUtil.setPlatformAccount(account);
		prefsUtil.setOsType(osType);
		MessageQueueManager.getInstance().addRequest(loginReq);
	}

	/** 保存 QQ 登录返回的 openid、access_token 和有效期 */
	public void saveQqToken(JSONObject json) {
		// A missing key throws at that point: keys written before it stay saved and later ones are
		// skipped. For example, a reply without expires_in still saves openid and access_token.
		try {
			prefsUtil.setQqOpenId(json.getString("openid"));
			prefsUtil.setQqAccessToken(json.getString("access_token"));
			prefsUtil.setQqExpires(json.getString("expires_in"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void fetchQqUserInfo(LoginActivity activity) {
		// QqLoginListener receives the access token stored in prefs, so saveQqToken is expected to
		// have run first.
		new UserInfo(activity, MyApplication.mTencent.getQQToken())
				.getUserInfo(new QqLoginListener(activity, prefsUtil.getQqAccessToken()));
	}

	/** 微信授权码换 access_token 的参数（登录和绑定共用） */
	public static List<NameValuePair> wxTokenParams(String code) {
		// Standard WeChat OAuth exchange: app id, secret, the code from the broadcast, and the
		// authorization_code grant.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", AppConstants.wxAppId));
		params.add(new BasicNameValuePair("secret", WX_APP_SECRET));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("grant_type", "authorization_code"));
		return params;
	}

	public void requestWxAccessToken(String code) {
		new WeixinTokenTask(this, wxTokenParams(code)).execute();
	}

	public void requestWxUserInfo(String token, String openId) {
		// The token and openid come from the token reply handled by WeixinTokenTask.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token", token));
		params.add(new BasicNameValuePair("openid", openId));
		new WeixinUserInfoTask(this, params).execute();
	}

	/** 微博授权（登录和绑定共用） */
	public static void authorizeWeibo(Activity activity, WeiboAuthListener listener) {
		// The redirect URL and the "all" scope are passed to Weibo's AuthInfo together with the
		// app key.
		new SsoHandler(activity, new AuthInfo(activity, AppConstants.weiboAppKey,
				"https://api.weibo.com/oauth2/default.html", "all")).authorize(listener);
	}

	public static Bitmap downloadBitmap(String url) {
		try {
			// The stream is closed in finally even if decoding fails. An IOException from opening
			// or closing gives null, and decodeStream also returns null for data it cannot decode.
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * These getters return the msg.what constants under different names: getDefaultLoginType gives
	 * QQ_USER_INFO (1), getQqLoginType gives WX_TOKEN (2) and getWxLoginType gives WX_USER_INFO
	 * (3).
	 */
	public static int getDefaultLoginType() {
		return QQ_USER_INFO;
	}

	public static int getQqLoginType() {
		return WX_TOKEN;
	}

	public static int getWxLoginType() {
		return WX_USER_INFO;
	}

	public static int getLoginType(LoginActivity activity) {
		return activity.loginType;
	}

	/**
	 * The only writer of loginType in this class. Callers are expected to set it before the 10000
	 * reply arrives.
	 */
	public static void setLoginType(LoginActivity activity, int loginType) {
		activity.loginType = loginType;
	}

	public static String getAccessToken(LoginActivity activity) {
		return activity.accessToken;
	}

	public static void setAccessToken(LoginActivity activity, String accessToken) {
		activity.accessToken = accessToken;
	}

	public static void setQqAvatar(LoginActivity activity, Bitmap bitmap) {
		activity.avatar = bitmap;
	}

	public static void setWxAvatar(LoginActivity activity, Bitmap bitmap) {
		activity.avatar = bitmap;
	}

	public static void setWbAvatar(LoginActivity activity, Bitmap bitmap) {
		activity.avatar = bitmap;
	}

	public static UsersAPI getUsersApi(LoginActivity activity) {
		return activity.usersApi;
	}

	public static void setUsersApi(LoginActivity activity, UsersAPI usersApi) {
		activity.usersApi = usersApi;
	}

	public static WeiboRequestListener getRequestListener(LoginActivity activity) {
		return activity.requestListener;
	}

	public static Dialog getDialog(LoginActivity activity) {
		return activity.dialog;
	}
}
