/*
 * Handles the person screen's photo window. Any click dismisses the window, then the two option
 * ids call the activity's takePhoto or choosePhoto.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDePersonActivity;

public class PersonPhotoClickListener implements View.OnClickListener {
    final WoDePersonActivity activity;

    public PersonPhotoClickListener(WoDePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WoDePersonActivity.getPhotoWindow(this.activity).dismiss();
        // Other ids only close the window.
        switch (v.getId()) {
            case R.id.look_photo:
                this.activity.takePhoto();
                break;
            case R.id.local_photo:
                this.activity.choosePhoto();
                break;
        }
    }
}
