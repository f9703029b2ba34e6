/*
 * Receives QQ login callbacks for the login screen. On completion it forwards the SDK result to
 * the activity's message handler under the default login type. It also starts the avatar download
 * from the same object. Errors and cancellations both close the loading dialog by running
 * QqCancelTask through MyApplication.runAsync.
 */
package app.live;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.login.LoginActivity;

public class QqLoginListener implements IUiListener {
	private String accessToken;
	final LoginActivity activity;

	public QqLoginListener(LoginActivity activity, String accessToken) {
		this.activity = activity;
		this.accessToken = accessToken;
	}

	@Override
	public void onError(UiError e) {
		System.out.println("-----qq-----" + e.toString());
		// Release the loading dialog the same way as a cancelled login.
		MyApplication.runAsync(new QqCancelTask(this));
	}

	@Override
	public void onComplete(final Object object) {
		// The message is queued before the avatar thread starts, but the two then run
		// independently. The avatar may therefore be set before or after the handler saves the
		// login.
		Message msg = new Message();
		msg.obj = object;
		msg.what = LoginActivity.getDefaultLoginType();
		activity.messageHandler.sendMessage(msg);
		new QqAvatarLoader(this, object).start();
	}

	@Override
	public void onCancel() {
		System.out.println("--------qq---cancel-----");
		MyApplication.runAsync(new QqCancelTask(this));
	}
}
