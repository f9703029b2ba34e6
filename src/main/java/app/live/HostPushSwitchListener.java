/*
 * Each instance is bound to one row: the adapter, item and position are captured at construction,
 * and every switch change reuses them to call setRemindItem on the activity that owns the
 * adapter's Context.
 */
package app.live;

import android.widget.CompoundButton;

import com.torrizo.live.activity.wode.WoDeTuisongActivity;

/**
 * Sends a push toggle change to WoDeTuisongActivity as a remind flag of 1 for on and 0 for off,
 * together with the row position.
 */
class HostPushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final PushSettingAdapter adapter;
    final UserBrief item;
    final int position;

    HostPushSwitchListener(PushSettingAdapter adapter, UserBrief item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;

    };


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // This cast fails if the adapter was built with any other Context type.
        WoDeTuisongActivity activity = (WoDeTuisongActivity) adapter.context;

        // Both branches send the same user id and position; only the remind value differs.
        if (isChecked) {

            activity.setRemindItem(item.getUserId(), (short) 1, position);

        } else {

            activity.setRemindItem(item.getUserId(), (short) 0, position);
        }
    }
}
