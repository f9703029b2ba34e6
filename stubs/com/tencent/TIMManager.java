// Stand-in for the Tencent IM SDK's com.tencent.TIMManager: IM login and logout always succeed,
// reported on the main thread as the SDK does; one manager per identification.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
	private static final Map<String, TIMManager> managers = new HashMap<String, TIMManager>();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public final String identification;
	// No listener is registered through the stand-in, so friendship changes are dropped here.
	private final TIMFriendshipProxyListener friendshipProxyListener = new TIMFriendshipProxyListener() {
		public void OnAddFriends(List friends) {
		}

		public void OnProxyStatusChange(TIMFriendshipProxyStatus status) {
		}
	};

	private TIMManager(String identification) {
		this.identification = identification;
	}

	public static TIMManager getInstance() {
		return getInstanceById("");
	}

	public static synchronized TIMManager getInstanceById(String identification) {
		TIMManager manager = managers.get(identification);
		if (manager == null) {
			manager = new TIMManager(identification);
			managers.put(identification, manager);
		}
		return manager;
	}

	public TIMFriendshipProxyListener getFriendshipProxyListener() {
		return friendshipProxyListener;
	}

	/**
	 * The identifier and userSig are never checked, and no server is contacted, so login cannot
	 * fail with an error code as the SDK's can.
	 */
	public void login(String identifier, String userSig, TIMCallBack callBack) {
		succeed(callBack);
	}

	public void logout(TIMCallBack callBack) {
		succeed(callBack);
	}

	private static void succeed(final TIMCallBack callBack) {
		mainHandler.post(new Runnable() {
			public void run() {
				callBack.onSuccess();
			}
		});
	}
}
