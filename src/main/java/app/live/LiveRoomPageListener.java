/*
 * Loads audience pages on demand: when a different page index is selected it records that page on
 * the activity and queues a PageRequest for it through MessageQueueManager; reselecting the
 * current page sends nothing.
 */
package app.live;

import com.torrizo.live.activity.main.LiveRoomActivity;

public class LiveRoomPageListener implements PageChangeListener {

    final LiveRoomActivity activity;

    public LiveRoomPageListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int position) {
        if (LiveRoomActivity.getAudiencePage(activity) != position) {
            LiveRoomActivity.setAudiencePage(activity, (long) position);
            // 请求该页数据
            System.out.println("load more data page :" + position);
            PageRequest pageRequest = (PageRequest) ProtocolRegistry.createRequest(13118);
            pageRequest.setPage((long) position);
            MessageQueueManager.getInstance().addRequest(pageRequest);
        }
    }
}
