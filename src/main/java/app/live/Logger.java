/*
 * Static helper that hands a warning format and its arguments unchanged to L.w.
 */
package app.live;

import com.nostra13.universalimageloader.utils.L;

/** Warnings of the image caches, through the image engine's log. */
public final class Logger {

	public static void warn(String message, Object... args) {
		L.w(message, args);
	}
}
