// Stand-in for the Weibo SDK's factory com.sina.weibo.sdk.api.share.WeiboShareSDK. The handle acts
// as an installed Weibo client that accepts every share: sendRequest answers at once the way the
// client does, with an intent of the SDK's action (ACTION_SDK_REQ_ACTIVITY) to the sending app,
// carrying errCode 0; whichever activity the app declares for that action takes it, and
// handleWeiboResponse turns it into onResponse.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
	private static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
	private static final String ERRCODE = "_weibo_resp_errcode";
	private static final String ERRMSG = "_weibo_resp_errstr";
	private static final String TRANSACTION = "_weibo_transaction";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean isWeiboAppSupportAPI() {
				// This is always true, as if a supporting Weibo client were installed.
				return true;
			}

			@Override
			public int getWeiboAppSupportAPI() {
				return 10351;
			}

			@Override
			public boolean sendRequest(Activity activity, BaseRequest request) {
				// The shared message is never read, and no Weibo client is opened. Only the
				// transaction is echoed back.
				Intent answer = new Intent(ACTION_SDK_REQ_ACTIVITY).setPackage(activity.getPackageName())
						.putExtra(ERRCODE, 0).putExtra(ERRMSG, "").putExtra(TRANSACTION, request.transaction);
				try {
					activity.startActivity(answer);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra(ERRCODE)) return false;
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra(ERRCODE, 2);
				response.errMsg = intent.getStringExtra(ERRMSG);
				handler.onResponse(response);
				return true;
			}
		};
	}
}
