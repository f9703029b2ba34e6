/*
 * Immutable carrier of two ids, both final and set once in the constructor; only these two ids can
 * be read back.
 */
package app.live;

/**
 * Posted a moment after login when the user's last live room was still open.
 */
public class LoginEvent {
	private final long userId;
	private final long roomidLastLogout;

	public LoginEvent(long userId, long roomidLastLogout, String roomTxcaccname, String thumbImage) {
		this.userId = userId;
		this.roomidLastLogout = roomidLastLogout;
	}

	public long getUserId() {
		return userId;
	}

	public long getRoomidLastLogout() {
		return roomidLastLogout;
	}
}
