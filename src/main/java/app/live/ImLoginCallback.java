/*
 * Handles the IM login result. Success moves on to LoginHelper.startAVSDK. Failure shows a short
 * toast with the error code and message, and tells the login view, if one is set, that login
 * failed.
 */
package app.live;

import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.torrizo.live.tencent.presenter.LoginHelper;

public class ImLoginCallback implements TIMCallBack {
	final LoginHelper loginHelper;

	public ImLoginCallback(LoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	@Override
	public void onError(int i, String s) {
		Toast.makeText(loginHelper.mContext, "IMLogin fail ：" + i + " msg " + s, Toast.LENGTH_SHORT).show();
		if (loginHelper.mLoginView != null) {
			loginHelper.mLoginView.loginFail();
		}
	}

	@Override
	public void onSuccess() {
		loginHelper.startAVSDK();
	}
}
