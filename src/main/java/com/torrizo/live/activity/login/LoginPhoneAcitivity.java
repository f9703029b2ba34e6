/*
 * Lets a user log in, or bind a phone number, by SMS verification code. The code button checks the
 * number and queues request 10001. The main button queues either a bind request (10004), when the
 * activity was opened with activityType "phoneBD", or a phone login request (10000). Replies
 * arrive through EventBus on the main thread in onEventMainThread, which branches on the message
 * id. A successful login runs the static applyLogin. The SMS content observer and the EventBus
 * registration are set up in onCreate and removed in onDestroy.
 */
package com.torrizo.live.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.db.UserDao;
import com.torrizo.live.dto.UserDTO;
import com.torrizo.live.paramater.NoticeReq;
import com.torrizo.live.tencent.model.MySelfInfo;
import com.torrizo.live.view.heartview.HeartLayout;

import java.util.HashMap;

import app.live.AdStatsTask;
import app.live.AppConstants;
import app.live.CodeNotifyResponse;
import app.live.CodeRequest;
import app.live.DeviceUtil;
import app.live.DismissDialogClickListener;
import de.greenrobot.event.EventBus;
import app.live.GsonUtil;
import app.live.LoginRequest;
import app.live.MessageQueueManager;
import app.live.NameHolder;
import app.live.NamedItem;
import app.live.PostPhoneLoginEventTask;
import app.live.ProtocolRegistry;
import app.live.ResponseHolder;
import app.live.ResultCodeResponse;
import app.live.ResultResponse;
import app.live.ShareStats;
import app.live.SmsInboxObserver;
import app.live.ThirdPartyLoginRequest;
import app.live.ToastUtil;
import app.live.UserInfoResponse;
import app.live.UserMapper;
import app.live.ValidateUtil;
import app.live.VerifyCodeTimer;

/**
 * 描述：   逻辑过程： 第一次进入填写手机号页面---其后 得先发送验证码请求--- 当获取验证码成功后--（发送登录请求--此为流程的开始）---
 * 当登录失败后--（不用发送登录请求--只需提示一遍即可） 进行了一个短信验证接口-再次更新界面
 */
public class LoginPhoneAcitivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneEdit;
	private EditText codeEdit; // 验证码

	private TextView codeBtn, loginBtn;
	private TextView countryFlag, countryText;// 国家标识和名称

	private ContentObserver smsObserver;
	private String deviceId;

	private LinearLayout xyLayout; // 用户协议
	/**
	 * Non-null only when the intent extra activityType equals "phoneBD"; every login-or-bind
	 * decision tests only whether it is empty.
	 */
	private String bindType; // 区分进入该页面时的用途

	/**
	 * Re-read from the fields on each code request and login click; the bind-success branch posts
	 * this phone value.
	 */
	private String phone, code;

	private Dialog loadingDialog;
	private Dialog progressDialog; // 进度框

	private View.OnClickListener dialogListener = new DismissDialogClickListener(
			this);

	/**
	 * Static accessors give other classes the private dialog and code field of a given instance.
	 */
	public static Dialog getLoadingDialog(LoginPhoneAcitivity activity) {
		return activity.loadingDialog;
	}

	public static EditText getCodeEdit(LoginPhoneAcitivity activity) {
		return activity.codeEdit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_logo_phone);

		String iType = getIntent().getStringExtra("activityType");

		if (!ValidateUtil.isAnyEmpty(iType) && iType.equals("phoneBD")) {
			bindType = iType;
		}

		// Must exist before registerSmsObserver at the end of onCreate, which registers this same
		// instance.
		smsObserver = new SmsInboxObserver(this, new Handler(), this);

		initViews();
		initData();
		ProtocolRegistry.addPhoneLoginSet();
		// Needed for both onEventMainThread overloads to receive events; balanced by the
		// unregister in onDestroy.
		EventBus.getDefault().register(this);

		registerSmsObserver();

	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.title_btn_center);
		phoneEdit = (EditText) findViewById(R.id.logo_phone);
		codeEdit = (EditText) findViewById(R.id.logo_code);
		codeBtn = (TextView) findViewById(R.id.logo_code_btn);
		loginBtn = (TextView) findViewById(R.id.logo_btn);
		countryFlag = (TextView) findViewById(R.id.logo_country_flag);
		countryText = (TextView) findViewById(R.id.logo_country);

		xyLayout = (LinearLayout) findViewById(R.id.logo_xy_lin);

		// Bind mode hides the user agreement row.
		if (!ValidateUtil.isAnyEmpty(bindType)) { // 手机绑定
			xyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {

		if (!ValidateUtil.isAnyEmpty(bindType)) { // 手机绑定
			titleView.setText(R.string.logo_phonebd);
			loginBtn.setText(R.string.logo_phonebd_btn);
		} else {
			titleView.setText(R.string.logo_btn);
			loginBtn.setText(R.string.logo_btn);
		}

		// 验证码输入EditText
		codeEdit.setTag(-1);

		// setOnClickListener
		countryText.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);

		// Read once here; it is used only for the ad statistics notice after a successful login,
		// and is skipped when empty.
		deviceId = DeviceUtil.getImei(LoginPhoneAcitivity.this);

	}

	public void onClickProtocol(View v) {

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// A dialog still showing when its activity is destroyed leaks its window, so the login
		// progress dialog is closed first.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		unregisterSmsObserver();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ResponseHolder event) {
		// Each branch casts the response to the type that belongs to that message id, so a
		// mismatched type would throw ClassCastException.
		if (10001 == event.getResponse().getMsgId()) {// 获取短信验证码

			ResultCodeResponse response = (ResultCodeResponse) event
					.getResponse();
			// Only code 1 counts as sent; any other value shows the failure toast.
			if (response.getCode() == 1) {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "验证码发送成功");
			} else {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "验证码发送失败");
			}

		} else if (10000 == event.getResponse().getMsgId()) {// -----------验证码校验
			// (手机登录状态下)

			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
			}
			final UserInfoResponse regist = (UserInfoResponse) event
					.getResponse();

			/**
			 * 1：成功
			 * 0：失败
			 * 2.帐号存在
			 * 3.验证失败
			 */
			System.out.println("---------------------------手机登录成功------------"
					+ regist.toString());
			// Result 1 is success; any value outside 0 to 3 shows no toast, and the progress
			// dialog is already closed.
			if (regist.getResult() == 1) {

				// --发送广告统计请求
				if (!ValidateUtil.isAnyEmpty(deviceId)) {
					sendNotice(AppConstants.channelKey, "5", deviceId,
							"ANDROID");
				}
				// Phone login is marked in prefs before applyLogin writes the rest of the login
				// state.
				prefsUtil.setPhoneLogin("phone");
				applyLogin(this, regist);

				// 上次退出时所在房间有效时延迟处理
				if (regist.getRoomidLastLogout() > 0) {
					// This runs on the main thread, so the new Handler posts to it; with a
					// last-logout room id of 0 or less, no delayed task is posted.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new PostPhoneLoginEventTask(
							LoginPhoneAcitivity.this, regist), 3000);
				}

			} else if (regist.getResult() == 0) {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "失败");
			} else if (regist.getResult() == 2) {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "账号已存在");
			} else if (regist.getResult() == 3) {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "验证失败");
			}
		} else if (10004 == event.getResponse()
				.getMsgId()) {// ---手机号绑定第三方

			ResultResponse response = (ResultResponse) event.getResponse();

			// Result 1 posts the phone, 2 only toasts, and any other value posts "5"; the activity
			// finishes in every case.
			if (response.getResult() == 1) {
				EventBus.getDefault().post(new NamedItem(phone));

			} else if (response.getResult() == 2) {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "用户已存在，请退出后再登陆");

			} else {
				EventBus.getDefault().post(new NamedItem("5"));
			}
			finish();

		} else if (10012 == event.getResponse().getMsgId()) {// 信息结果提示

			CodeNotifyResponse response = (CodeNotifyResponse) event
					.getResponse();
			if (response.getCode() == 1) {
			}

		}
	}

	/**
	 * Events with an empty name are ignored; others open a self-closing tip dialog.
	 */
	public void onEventMainThread(NameHolder event) {
		if (!ValidateUtil.isAnyEmpty(event.getName())) {
			showTipDialog(event.getName());
		}
	}

	/**
	 * The steps every successful login takes (phone, third party and auto login): login state,
	 * user record, statistics, push and the IM login.
	 */
	public static void applyLogin(BaseActivity activity, UserInfoResponse regist) {
		// Picks the heart images by privilege, e.g. privilege 2 gives drawableId10_69, 4 gives
		// drawableId70, and 0, 5 or a negative value fall back to drawableId1_9.
		if (regist.getPrivilege() == 0)
			HeartLayout.drawableIds = HeartLayout.drawableId1_9;
		else if (regist.getPrivilege() == 1
				|| regist.getPrivilege() == 2)
			HeartLayout.drawableIds = HeartLayout.drawableId10_69;
		else if (regist.getPrivilege() == 3
				|| regist.getPrivilege() == 4)
			HeartLayout.drawableIds = HeartLayout.drawableId70;
		else
			HeartLayout.drawableIds = HeartLayout.drawableId1_9;

		MyApplication.netWorkState = "CONNECT_LG";

		// Writes the login flag, ids, cookie and bound-account fields to prefs before the user
		// record is built.
		prefsUtil.setLogin(true);
		prefsUtil.setUserId(regist.getUserId());
		prefsUtil.setLoginCookie(regist.getLoginCookie());

		prefsUtil.setCreateTime(regist.getCreatetime());

		// 记载用户id
		prefsUtil.setLastUserId(regist.getUserId());

		prefsUtil.setPhoneBing(regist.getPhone());
		prefsUtil.setQqBing(regist.getQq());
		prefsUtil.setWxBing(regist.getWeixin());
		prefsUtil.setXlBing(regist.getWeibo());

		// Reuses the existing user object if there is one and overwrites its fields from the
		// response before saving it.
		if (MyApplication.userDTO == null)
			MyApplication.userDTO = new UserDTO();
		UserMapper.fillUserDto(regist, MyApplication.userDTO);
		// 保存当前用户信息到数据库
		UserDao.saveUser(MyApplication.userDTO);

		if (MyApplication.userDTO == null)
			MyApplication.userDTO = UserDao
					.findUserDTOById(prefsUtil.getUserId());
		// Sends the new-user statistics event with the user's id, level, sex, fan count and
		// charge.
		if (MyApplication.userDTO != null) {
			// 友盟注册新用户的统计
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userID", "" + MyApplication.userDTO.getUserId());
			map.put("lv", "" + MyApplication.userDTO.getLv());
			map.put("sex", "" + MyApplication.userDTO.getSex());
			map.put("fsnum", "" + MyApplication.userDTO.getFansNum());
			map.put("Charge_fen",
					"" + MyApplication.userDTO.getCharge_fen());
			ShareStats share = new ShareStats();
			share.trackEventWithMap(activity, "newUser",
					map);
		}

		// Push starts first; then the IM signature is requested with the cloud account name, and
		// the same name becomes the MySelfInfo id.
		activity.startPushService();

		/** 监听腾讯聊天的登陆 */
		activity.requestUserSig(regist.getTxcloudAccname());
		MySelfInfo.getInstance().setId(regist.getTxcloudAccname());
		// The cast keeps only the low 32 bits of the user id as the room number.
		MySelfInfo.getInstance().setMyRoomNum((int) regist.getUserId());

		/** 友盟新ID ***/
		MobclickAgent.onProfileSignIn(regist.getUserId() + "");
	}

	/**
	 * Each call replaces the loadingDialog reference; the dialog closes itself after 3000 ms.
	 */
	private void showTipDialog(String c) {
		loadingDialog = ToastUtil.createConfirmDialog(true, false, this, c,
				dialogListener).build();
		loadingDialog.show();

		ToastUtil.dismissDelayed(loadingDialog, 3000);
	}

	/**
	 * 获取短信验证码
	 * */
	public void requestVerifyCode() {
		// Validation runs in order: empty, then phone format. Only a valid number starts the
		// resend timer, enables the code field and queues the request.
		phone = phoneEdit.getText().toString();
		if (ValidateUtil.isAnyEmpty(phone)) {
			ToastUtil.showToast(LoginPhoneAcitivity.this, "请输入手机号");

		} else if (!ValidateUtil.isPhoneNumber(phone)) {
			ToastUtil.showToast(LoginPhoneAcitivity.this, "请输入正确手机号");

		} else {

			new VerifyCodeTimer(LoginPhoneAcitivity.this, codeBtn,
					R.string.logo_code_again).start();
			codeEdit.setEnabled(true);

			// 验证码请求
			CodeRequest codeReq = (CodeRequest) ProtocolRegistry
					.createRequest(10001);
			codeReq.setCode(phone);
			MessageQueueManager.getInstance().addRequest(codeReq);
		}
	}

	/**
	 * onClick always passes type 1 and an empty token, with the typed code as the verified info.
	 */
	private void sendPhoneBind(int type, String phoneNumber,
			String validateCode, String token) {

		ThirdPartyLoginRequest thirdRequest = (ThirdPartyLoginRequest) ProtocolRegistry
				.createRequest(10004);
		thirdRequest.setPlatform(type);
		thirdRequest.setPlatformAccount(phoneNumber);
		thirdRequest.setVerifiedInfo(validateCode);
		thirdRequest.setToken(token);

		MessageQueueManager.getInstance().addRequest(thirdRequest);
	}

	/**
	 * 发送登录请求
	 * 
	 * @param token
	 *            验证码
	 */
	public void sendLogin(String token) {

		// Kept in the field so the login reply and onDestroy can close it; it also closes itself
		// after 3000 ms.
		progressDialog = ToastUtil.createLoadingDialog(
				LoginPhoneAcitivity.this, "正在验证").build();
		ToastUtil.dismissDelayed(progressDialog, 3000);

		LoginRequest loginReq = (LoginRequest) ProtocolRegistry
				.createRequest(10000);
		// Phone login fills only the platform, the account and the code; the profile fields go out
		// empty and the OS type is 2.
		loginReq.setPlatform(1); // 1：手机
		loginReq.setPlatformAccount(phone); // 账号
		loginReq.setNickName("");
		loginReq.setAvatar("");

		loginReq.setSex((short) 0);
		loginReq.setVerifiedInfo(token); // 手机平台:传验证码
		loginReq.setToken("");
		loginReq.setOsType((short) 2); // 2表示android用户
		loginReq.setBirthday("");
		loginReq.setLocation1("");
		loginReq.setLocation2("");

		// The account is stored before the request is queued, so it stays saved even if the login
		// later fails.
		prefsUtil.setPlatform(1);
		prefsUtil.setPlatformAccount(loginReq.getPlatformAccount());
		prefsUtil.setOsType(2);

		System.out.println(loginReq.getPlatformAccount() + "---------------------");

		MessageQueueManager.getInstance().addRequest(loginReq);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			// In login mode, going back reopens LoginActivity; in bind mode it just finishes.
			if (ValidateUtil.isAnyEmpty(bindType)) {
				openActivity(LoginActivity.class);
			}
			finish();
			break;

		case R.id.logo_country: // 手机号国家修改
			Intent intent = new Intent();
			intent.setClass(LoginPhoneAcitivity.this, CountryActivity.class);
			// 168 is the request code that onActivityResult matches.
			startActivityForResult(intent, 168);
			break;
		case R.id.logo_code_btn: // 获取验证码
			requestVerifyCode();
			break;

		// -------------------------------验证码校验--------------------------------------------------------
		case R.id.logo_btn:
			// Both fields are read again because the number may have been edited since the code
			// was requested.
			phone = phoneEdit.getText().toString();
			code = codeEdit.getText().toString();
			if (ValidateUtil.isAnyEmpty(phone)) {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "请输入手机号");
			} else if (ValidateUtil.isAnyEmpty(code)) {
				ToastUtil.showToast(LoginPhoneAcitivity.this, "验证码不能为空");
			} else if (!ValidateUtil.isAnyEmpty(bindType)) {
				// 手机绑定：传入验证码
				sendPhoneBind(1, phone, code, "");
			} else {
				hideKeyboard();
				sendLogin(code); // 登录
			}

			break;
		}
	}

	/* 国家选择 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed; a cancelled picker leaves the country views unchanged.
		if (requestCode == 168
				&& resultCode == RESULT_OK) { // 只处理国家选择页返回的成功结果
			Bundle bd = data.getExtras();
			String country = bd.getString("countryName");
			String flag = bd.getString("countryNumber");
			countryFlag.setText(flag);
			countryText.setText(country);
		}
	}

	/**
	 * 隐藏软键盘的方法
	 */
	public void hideKeyboard() {
		// If no view has focus, getCurrentFocus returns null and the resulting exception is
		// swallowed here.
		try {
			InputMethodManager im = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(LoginPhoneAcitivity.this
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

		} catch (Exception ex) {
			ex.getStackTrace();
		}
	}

	// 短信内容的监听
	private void registerSmsObserver() {
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	private void unregisterSmsObserver() {
		getContentResolver().unregisterContentObserver(smsObserver); // 注销监听
	}

	/**
	 * 
	 * @param entry_id
	 *            渠道标识
	 * @param type
	 *            --------安装初次启动传入 4，手机登录成功传入 5
	 * @param dev_id
	 *            -----设备标识
	 * @param operating_system
	 *            -----系统，如 ANDROID
	 */
	public static void sendNotice(String entry_id, String type, String dev_id,
			String operating_system) {

		NoticeReq noticeReq = new NoticeReq();
		// Unix time in whole seconds, e.g. 12345678 ms becomes "12345".
		String timestamp = "" + System.currentTimeMillis() / 1000;

		noticeReq.setEntry_id(entry_id);
		noticeReq.setType(type);
		noticeReq.setDev_id(dev_id);
		noticeReq.setOperating_system(operating_system);
		noticeReq.setTimestamp(timestamp);

		String adListInfo = GsonUtil.toJson(noticeReq);
		// The JSON is sent off the calling thread, so this can be called from activity code
		// without blocking the UI.
		if (!ValidateUtil.isAnyEmpty(adListInfo)) {
			new Thread(new AdStatsTask(adListInfo)).start();
		}
	}

	@Override
	public void onLoginRefresh() {

		// Opens the main tab screen and closes this one.
		openActivity(TabBaseActivity.class);
		finish();
	}
}
