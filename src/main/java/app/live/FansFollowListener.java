/*
 * Click handler for a fan row's follow area. It casts the adapter's context to WoDeFansActivity
 * and asks it to unfollow the user when getHasConcerned is 1, and to follow otherwise, so that
 * context must be that activity.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.wode.WoDeFansActivity;

class FansFollowListener implements View.OnClickListener {

    final FansListAdapter adapter;
    final UserInfo2 item;

    FansFollowListener(FansListAdapter adapter, UserInfo2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        WoDeFansActivity activity = (WoDeFansActivity) adapter.context;

        if (1 == item.getHasConcerned()) {

            activity.requestUnfollow(item.getUserId());

        } else {

            activity.requestFollow(item.getUserId());
        }
    }

}
