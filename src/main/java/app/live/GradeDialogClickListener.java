/*
 * Handles clicks in the grade screen's photo window. Any click dismisses the window, and each of
 * the two option ids shows a short toast.
 */
package app.live;

import android.view.View;
import android.widget.Toast;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDeGradeActivity;

public class GradeDialogClickListener implements View.OnClickListener {
    final WoDeGradeActivity activity;

    public GradeDialogClickListener(WoDeGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WoDeGradeActivity.getPhotoWindow(this.activity).dismiss();
        // Ids other than the two options only close the window.
        switch (v.getId()) {
            case R.id.win_it_cm_lin:
                Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                break;
            case R.id.win_it_mkf_lin:
                Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
