/*
 * Has no screen of its own: it reads the incoming intent's code extra and broadcasts either the
 * cancel action or the code action limited to this package, then finishes at once; a missing or
 * empty code counts as cancelled.
 */
package com.torrizo.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.live.AppConstants;

/**
 * WeChat opens this screen with the answer to a sign-in request (SendAuth): it passes the
 * authorisation code on to the waiting login or binding screen (or tells it the user cancelled) and
 * closes.
 */
public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = getIntent().getStringExtra("code");
		if (TextUtils.isEmpty(code)) {
			sendBroadcast(new Intent(AppConstants.wechatLoginCancelAction));
		} else {
			sendBroadcast(new Intent(AppConstants.weixinCodeAction).setPackage(getPackageName()).putExtra("code", code));
		}
		finish();
	}
}
