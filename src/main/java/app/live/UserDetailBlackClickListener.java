/*
 * Handles clicks in the user detail screen's block dialog. Any click dismisses the dialog if it is
 * showing, and only the bscd_sure view then calls onClickBlack with the shown user's id.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.UserDetailActivity;

public class UserDetailBlackClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    public UserDetailBlackClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserDetailActivity.getBlackDialog(activity) != null && UserDetailActivity.getBlackDialog(activity).isShowing()) {
            UserDetailActivity.getBlackDialog(activity).dismiss();
        }
        // Any other view id only closes the dialog.
        switch (v.getId()) {
            case R.id.bscd_sure:
                activity.onClickBlack(UserDetailActivity.getUserInfo(activity).getUserId());
                break;
        }
    }

}
