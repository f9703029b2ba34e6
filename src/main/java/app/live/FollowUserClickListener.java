/*
 * Opens UserDetailActivity when an avatar is tapped, sending the item's room id under the userId
 * extra and starting it from the adapter's context.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import com.torrizo.live.activity.wode.UserDetailActivity;

class FollowUserClickListener implements View.OnClickListener {
    final FollowLiveAdapter adapter;
    final VideoRoomDetail user;

    FollowUserClickListener(FollowLiveAdapter adapter, VideoRoomDetail user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserDetailActivity.class);
        intent.putExtra("userId", user.getRoomId());
        adapter.context.startActivity(intent);
    }
}
