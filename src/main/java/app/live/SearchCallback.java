package app.live;

import com.torrizo.live.activity.main.MainSearchActivity;

public class SearchCallback implements RefreshCallback {

    final MainSearchActivity activity;

    public SearchCallback(MainSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The search type is set to 1 before reloading so the results come from that type.
     */
    @Override
    public void onRefresh() {
        //搜索主播
        MainSearchActivity.setSearchType(activity, (short) 1);
        activity.loadResults(true);
    }
}
