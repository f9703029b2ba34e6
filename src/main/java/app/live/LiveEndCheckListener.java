/*
 * Copies a compound button's checked state onto the live-end screen's checkbox, read through
 * LiveEndActivity.getCheckBox, so that checkbox ends up holding the event's isChecked value.
 */
package app.live;

import android.widget.CompoundButton;

import com.torrizo.live.activity.main.LiveEndActivity;

public class LiveEndCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LiveEndActivity activity;

    public LiveEndCheckListener(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            LiveEndActivity.getCheckBox(activity).setChecked(true);
        } else {
            LiveEndActivity.getCheckBox(activity).setChecked(false);
        }
    }
}
