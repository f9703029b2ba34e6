/*
 * Opens the delete confirmation for one replay. It calls showDeleteDialog with the item's video id
 * on the hosting screen, when that screen is a WoDeLiveHistoryActivity or a UserDetailActivity.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.wode.UserDetailActivity;
import com.torrizo.live.activity.wode.WoDeLiveHistoryActivity;

class ReplayDetailClickListener implements View.OnClickListener {

    final ReplayAdapter adapter;
    final VideoRecord item;

    ReplayDetailClickListener(ReplayAdapter adapter, VideoRecord item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // For any other context type, the tap does nothing.
        if (adapter.context instanceof WoDeLiveHistoryActivity) {
            ((WoDeLiveHistoryActivity)adapter. context).showDeleteDialog(item.getVideoId());
        }else if(adapter.context instanceof UserDetailActivity){
            ((UserDetailActivity)adapter. context).showDeleteDialog(item.getVideoId());
        }
    }
}
