/*
 * Click handler for a row in the follow list. It reads the adapter's followStates entry for the
 * user and asks the WoDeFollowActivity context to unfollow when that entry is true, and to follow
 * otherwise, so the adapter's context must be that activity.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.wode.WoDeFollowActivity;

class FollowClickListener implements View.OnClickListener {

    final FollowListAdapter adapter;
    final UserProfile item;

    FollowClickListener(FollowListAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        WoDeFollowActivity activity = (WoDeFollowActivity) adapter.context;

        if (adapter.followStates.get(item.getUserId())) {

            activity.requestUnfollow(item.getUserId());

        } else {

            activity.requestFollow(item.getUserId());
        }
    }

}
