/*
 * Posts a SinaShareEvent on EventBus when created and finishes at once, so it never stays on
 * screen. If an intent is re-delivered while it is alive, it passes that intent to the shared
 * Weibo API with itself as the response handler.
 */
package com.torrizo.live.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;

import de.greenrobot.event.EventBus;
import app.live.SinaShareEvent;

/**
 * 微博新浪分享Activity
 */
public class SiNaShareActivity extends Activity implements IWeiboHandler.Response {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sina_share);
		EventBus.getDefault().post(new SinaShareEvent());
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.print("---------intent------");
		MyApplication.mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		System.out.print("---------baseResponse------");
		// Every error code takes the default branch and returns without action.
		switch (baseResponse.errCode) {
		default:
			return;
		}
	}

}
