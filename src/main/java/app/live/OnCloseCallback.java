/*
 * Its single method takes no arguments and returns nothing, so any result must come through state
 * the callback holds.
 */
package app.live;

/**
 * Called once when a delay set through ToastUtil runs out.
 */
public interface OnCloseCallback {
	void onClose();
}
