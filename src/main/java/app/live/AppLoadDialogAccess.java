/*
 * Its only constructor is private, so no instance can exist.
 */
package app.live;

/**
 * Only types the argument of AppLoadDialog's public constructor; callers pass null.
 */
public final class AppLoadDialogAccess {
	private AppLoadDialogAccess() {
	}
}
