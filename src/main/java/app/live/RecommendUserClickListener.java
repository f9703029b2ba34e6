/*
 * Opens UserDetailActivity for the tapped avatar, putting the item's room id in the userId extra
 * and starting it from the adapter's context.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import com.torrizo.live.activity.wode.UserDetailActivity;

class RecommendUserClickListener implements View.OnClickListener {
    final RecommendLiveAdapter adapter;
    final VideoRoomInfo item;

    RecommendUserClickListener(RecommendLiveAdapter adapter, VideoRoomInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserDetailActivity.class);
        intent.putExtra("userId", item.getRoomId());
        adapter.context.startActivity(intent);
    }
}
