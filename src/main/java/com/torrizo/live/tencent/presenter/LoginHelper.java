package com.torrizo.live.tencent.presenter;

import android.content.Context;

import com.tencent.TIMManager;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.tencent.presenter.viewinface.LoginView;

import app.live.AvStopCallback;
import app.live.ImLoginCallback;

/**
 * Logs the user in to and out of the IM service; the AV side starts after the IM login.
 */
public class LoginHelper {
	public Context mContext;
	public LoginView mLoginView;

	public LoginHelper(Context context, LoginView loginView) {
		mContext = context;
		mLoginView = loginView;
	}

	public void imLogin(String identifier, String userSig) {
		TIMManager.getInstance().login(identifier, userSig, new ImLoginCallback(this));
	}

	public void imLogout() {
		TIMManager.getInstance().logout(new AvStopCallback(this));
	}

	public void startAVSDK() {
		BaseActivity.prefsUtil.setTencentLogin(true);
		if (mLoginView != null) {
			mLoginView.loginSucc();
		}
	}

	public void stopAVSDK() {
		BaseActivity.prefsUtil.setTencentLogin(false);
	}
}
