/*
 * Applies the push reminder switch. It stores the new state on the activity, shows or hides the
 * list view to match, and sends the switch value as 1 or 0. Only turning the switch on also calls
 * postLoginUpdate.
 */
package app.live;

import android.view.View;
import android.widget.CompoundButton;

import com.torrizo.live.activity.wode.WoDeTuisongActivity;

public class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final WoDeTuisongActivity activity;

    public PushSwitchListener(WoDeTuisongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            WoDeTuisongActivity.setPendingRemind(this.activity, isChecked);
            WoDeTuisongActivity.getListView(this.activity).setVisibility(View.VISIBLE);
            this.activity.sendRemindSwitch((short) 1);
            this.activity.postLoginUpdate();
        } else {
            WoDeTuisongActivity.setPendingRemind(this.activity, isChecked);
            WoDeTuisongActivity.getListView(this.activity).setVisibility(View.GONE);
            this.activity.sendRemindSwitch((short) 0);
        }
    }
}
