package app.live;

import com.torrizo.live.activity.main.MainSearchActivity;

public class SearchCallback implements RefreshCallback {

    final MainSearchActivity activity;

    public SearchCallback(MainSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The page is set to 1 before reloading, so a pull reloads from the first result.
     */
    @Override
    public void onRefresh() {
        //搜索主播
        MainSearchActivity.setPageNum(activity, (short) 1);
        activity.search(true);
    }
}
