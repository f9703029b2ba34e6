/*
 * Tencent SDK share callback: completion and errors are ignored, and a user cancel shows a short
 * toast on the activity that the share window returns.
 */
package app.live;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torrizo.live.view.window.UserDetailShareWindow;

/**
 * QQ and QZone share callback of the share sheet; only cancel shows a toast.
 */
public class QZoneShareListener implements IUiListener {
	final UserDetailShareWindow window;

	public QZoneShareListener(UserDetailShareWindow window) {
		this.window = window;
	}

	@Override
	public void onComplete(Object o) {
	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
		ToastUtil.showToast(UserDetailShareWindow.getActivity(window), "取消");
	}
}
