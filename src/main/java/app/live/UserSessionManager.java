/*
 * A singleton map of sessions by key. addSession creates a session with a null context, stores it,
 * and makes it the current session of MessageQueueManager, which the consumers check.
 */
package app.live;

import com.torrizo.live.net.usersession.ConnectState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserSessionManager {
	public static String defaultPassword = "123456";

	private static UserSessionManager INSTANCE = new UserSessionManager();

	private Map<String, UserSession> sessions;

	private UserSessionManager()
	{
		sessions = new ConcurrentHashMap<String, UserSession>();
	}

	public static UserSessionManager getInstance()
	{
		return INSTANCE;
	}

	public void addSession(final String key, final ConnectState ct)
	{
		UserSession session = new UserSession(null);
		session.setConnectState(ct);
		putSession(key, session);
		MessageQueueManager.getInstance().setSession(session);
	}

	public void putSession(final String key, final UserSession session)
	{
		// The first session under a key stays. If addSession("a", X) is followed by
		// addSession("a", Y), the map keeps the first session while the manager gets the second.
		if (!sessions.containsKey(key))
		{
			sessions.put(key, session);
		}
	}

	public void clearSessions()
	{
		// Only the map is cleared; the manager's current session is left as it was.
		sessions.clear();
	}

	public UserSession getSession(final String key)
	{
		return sessions.get(key);
	}
}
