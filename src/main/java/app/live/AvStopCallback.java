/*
 * Reacts to the end of a TIMCallBack operation: on success it has the LoginHelper stop the AV SDK,
 * and errors are ignored.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.torrizo.live.tencent.presenter.LoginHelper;

public class AvStopCallback implements TIMCallBack {
	final LoginHelper loginHelper;

	public AvStopCallback(LoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	@Override
	public void onError(int i, String s) {

	}

	@Override
	public void onSuccess() {
		loginHelper.stopAVSDK();
	}
}
