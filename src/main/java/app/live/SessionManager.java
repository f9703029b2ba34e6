/*
 * Eagerly created process-wide singleton: init starts the message queue consumers at most once,
 * and logout resets the login fields on MyApplication before logging out of IM through a new
 * LoginHelper.
 */
package app.live;

import android.content.Context;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.tencent.presenter.LoginHelper;

/**
 * The app's login session: starts the message queues once, and ends the login and the IM login (the
 * socket stays connected).
 */
public class SessionManager {

	private static final SessionManager INSTANCE = new SessionManager();

	private boolean started;

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized together with the flag, so concurrent first calls start the consumers only
	 * once.
	 */
	public synchronized void init(Context context) {
		if (!started) {
			MessageQueueManager.getInstance().startConsumers();
			started = true;
		}
	}

	public void logout(Context context) {
		if (MyApplication.netWorkState == "CONNECT_LG") {
			MyApplication.netWorkState = "CONNECT_ZC";
		}
		MyApplication.livIngUserDTO = null;
		MyApplication.isAutoLogin = false;
		new LoginHelper(context, null).imLogout();
	}
}
