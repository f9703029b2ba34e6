/*
 * Handles the live-history delete confirmation. It closes the dialog if it is showing, and only
 * the confirm button sends a delete request for the activity's stored delete id.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDeLiveHistoryActivity;

public class LiveHistoryDialogClickListener implements View.OnClickListener {
    final WoDeLiveHistoryActivity activity;

    public LiveHistoryDialogClickListener(WoDeLiveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check lets a click arrive before any delete dialog exists.
        if (WoDeLiveHistoryActivity.getDeleteDialog(this.activity) != null && WoDeLiveHistoryActivity.getDeleteDialog(this.activity).isShowing()) {
            WoDeLiveHistoryActivity.getDeleteDialog(this.activity).dismiss();
        }

        switch (v.getId()) {
            case R.id.bscd_sure:
                WoDeLiveHistoryActivity.sendDeleteRequest(this.activity, WoDeLiveHistoryActivity.getDeleteId(this.activity));
                break;
        }
    }
}
