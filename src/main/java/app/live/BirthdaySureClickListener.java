/*
 * Handles clicks in the birthday picker window. Any click closes the window. Only the confirm
 * button stores the picked birthday on the person activity, sends it as user-info type 10, and
 * shows a loading dialog that closes after 3000 ms.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDePersonActivity;

public class BirthdaySureClickListener implements View.OnClickListener {
    final WoDePersonActivity activity;

    public BirthdaySureClickListener(WoDePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WoDePersonActivity.getBirthdayWindow(this.activity).dismiss();
        // Any other id only closes the window.
        switch (v.getId()) {
            case R.id.birth_sure:
                WoDePersonActivity.setBirthday(this.activity, WoDePersonActivity.getBirthdayWindow(this.activity).getBirthDay());
                this.activity.sendUserInfo(10, WoDePersonActivity.getBirthday(this.activity), "");
                WoDePersonActivity.setDialog(this.activity, ToastUtil.createLoadingDialog(this.activity, "").build());
                ToastUtil.dismissDelayed(WoDePersonActivity.getDialog(this.activity), 3000);
                break;
        }
    }
}
