/*
 * Reports whether a call comes within interval milliseconds after the last accepted call; only
 * accepted calls store the new time.
 */
package app.live;

public class ClickThrottle {
	private static long lastClickTime;

	public static boolean isRapidRepeat(int interval) {
		long time = System.currentTimeMillis();
		long timeDiff = time - lastClickTime;
		if (0 < timeDiff && timeDiff < interval) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
