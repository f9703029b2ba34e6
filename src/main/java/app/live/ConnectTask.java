/*
 * Registers a session with the default password in state CONNECT_DF, then opens the server
 * connection to the configured host and port.
 */
package app.live;

import com.torrizo.live.activity.main.TabLiveActivity;
import com.torrizo.live.net.usersession.ConnectState;

/**
 * 重新连接服务器
 */
public class ConnectTask implements Runnable {

	final TabLiveActivity activity;

	public ConnectTask(TabLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserSessionManager.getInstance().addSession(UserSessionManager.defaultPassword, ConnectState.CONNECT_DF);
		ServerRequestManager.getInstance().connect(HttpHelper.serverHost, HttpHelper.serverPort);
	}

}
