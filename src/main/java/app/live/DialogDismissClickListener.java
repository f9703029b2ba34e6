/*
 * Closes the activity's message dialog if it is showing. Pressing either its sure or its cancel
 * button then logs the user out, while clicks from other view ids only close the dialog.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;

public class DialogDismissClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public DialogDismissClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (BaseActivity.getMessageDialog(activity) != null
				&& BaseActivity.getMessageDialog(activity).isShowing()) {
			BaseActivity.getMessageDialog(activity).dismiss();
		}
		// Both buttons lead to logout.
		switch (v.getId()) {

		case R.id.bscd_sure:
			activity.logout();
			break;
		case R.id.bscd_cannel:
			activity.logout();
			break;
		default:
			break;
		}
	}
}
