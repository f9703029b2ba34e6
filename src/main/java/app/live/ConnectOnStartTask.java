/*
 * Adds a user session with the default password and the default connection type, then connects to
 * the server at HttpHelper's host and port; the session is added before connect is called.
 */
package app.live;

import com.torrizo.live.activity.login.StartAppActivity;
import com.torrizo.live.net.usersession.ConnectState;

public class ConnectOnStartTask implements Runnable {

    final StartAppActivity activity;

    public ConnectOnStartTask(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSessionManager.getInstance().addSession(
                UserSessionManager.defaultPassword,
                ConnectState.CONNECT_DF);//连接类型--默认

        ServerRequestManager.getInstance().connect(HttpHelper.serverHost, HttpHelper.serverPort);
    }
}
