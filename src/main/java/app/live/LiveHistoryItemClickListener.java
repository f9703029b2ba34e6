/*
 * Loads the replay list for a tapped live-history record, passing its video URL as a string to the
 * shared DataLoader.
 */
package app.live;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.wode.WoDeLiveHistoryActivity;

public class LiveHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final WoDeLiveHistoryActivity activity;

    public LiveHistoryItemClickListener(WoDeLiveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // List positions run one ahead of adapter indexes, so position 3 maps to item 2. Position
        // 0 and positions past the adapter's last item are ignored.
        if (position >= 1 && position - 1 < WoDeLiveHistoryActivity.getHistoryAdapter(this.activity).getCount()) {
            VideoRecord record = (VideoRecord) WoDeLiveHistoryActivity.getHistoryAdapter(this.activity).getItem(position - 1);
            DataLoader.getInstance().loadReplayList(this.activity, record.getVideoUrl().toString());
        }
    }
}
