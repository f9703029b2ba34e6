/*
 * Handles the action button on a room manager row. If the user's flag in the adapter's checkedMap
 * is true, the user is removed as manager through the hosting LiveRoomActivity; otherwise the user
 * is added. The map itself is not changed here.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.main.LiveRoomActivity;

class ManagerToggleClickListener implements View.OnClickListener {

    final RoomManagerAdapter adapter;
    final MgrInfo item;

    ManagerToggleClickListener(RoomManagerAdapter adapter, MgrInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a LiveRoomActivity, or this cast throws.
        LiveRoomActivity activity = (LiveRoomActivity) adapter.context;
        if (adapter.checkedMap.get(item.getUserId())) {
            activity.removeManager(item.getUserId());
        } else {
            activity.addManager(item.getUserId());
        }
    }
}
