/*
 * Handles clicks in the user detail screen's delete dialog. Any click dismisses the dialog if it
 * is showing, and only bscd_sure then sends the delete request.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.UserDetailActivity;

public class UserDetailSureClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    public UserDetailSureClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserDetailActivity.getDeleteDialog(activity) != null && UserDetailActivity.getDeleteDialog(activity).isShowing()) {
            UserDetailActivity.getDeleteDialog(activity).dismiss();
        }
        switch (v.getId()) {
            case R.id.bscd_sure:
                // The id sent is the pending delete id stored on the activity, not one taken from
                // the clicked view.
                UserDetailActivity.sendDeleteRequest(activity, UserDetailActivity.getPendingDeleteId(activity));
                break;
        }
    }

}
