/*
 * Plays a replay when its video area is tapped. It reads the item at the stored position when the
 * click happens. An empty video URL shows a toast and stops. Otherwise the URL goes to DataLoader,
 * with the context cast to Activity.
 */
package app.live;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.torrizo.live.R;

class ReplayVideoClickListener implements View.OnClickListener {

    final ReplayAdapter adapter;
    final int position;

    ReplayVideoClickListener(ReplayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(adapter.items.get(position).getVideoUrl())) {
            ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.no_video_url));
            return;
        }
        DataLoader.getInstance().loadReplayList((Activity) adapter.context, adapter.items.get(position).getVideoUrl());
    }
}
