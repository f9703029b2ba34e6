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
        if (position < WoDeLiveHistoryActivity.getHistoryAdapter(this.activity).getCount()) {
            LiveHistoryRecord record = (LiveHistoryRecord) WoDeLiveHistoryActivity.getHistoryAdapter(this.activity).getItem(position);
            ReplayLoader.getInstance().loadReplayList(this.activity, record.getVideoUrl().toString());
        }
    }
}
