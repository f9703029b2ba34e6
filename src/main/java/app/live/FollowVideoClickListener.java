/*
 * Plays a replay when tapped. It reads the item from the adapter's list at click time by its
 * stored position, so it sees whatever list the adapter holds then. An empty cloud video id shows
 * a toast and stops. Otherwise the id goes to DataLoader, with the context cast to Activity.
 */
package app.live;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.torrizo.live.R;

class FollowVideoClickListener implements View.OnClickListener {
    final FollowReplayAdapter adapter;
    final int position;

    FollowVideoClickListener(FollowReplayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(adapter.items.get(position).getTxCloudVideoId())) {
            ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.no_video_url));
            return;
        }
        DataLoader.getInstance().loadReplayList((Activity) adapter.context,
                adapter.items.get(position).getTxCloudVideoId());
    }
}
