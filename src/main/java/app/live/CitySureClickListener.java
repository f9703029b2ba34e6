/*
 * Handles clicks in the city picker window. Any click closes the window. Only the confirm button
 * copies the picked province and city onto the person activity, sends them, and shows a loading
 * dialog that closes after 3000 ms.
 */
package app.live;

import android.view.View;

import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDePersonActivity;

public class CitySureClickListener implements View.OnClickListener {
    final WoDePersonActivity activity;

    public CitySureClickListener(WoDePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WoDePersonActivity.getCityWindow(this.activity).dismiss();
        switch (v.getId()) {
            case R.id.city_sure:
                WoDePersonActivity.setProvince(this.activity, WoDePersonActivity.getCityWindow(this.activity).getProvince());
                WoDePersonActivity.setCity(this.activity, WoDePersonActivity.getCityWindow(this.activity).getCity());
                // Province and city go together as the two values of update type 11. The birthday
                // update passes an empty second value instead.
                this.activity.sendUserInfo(11, WoDePersonActivity.getProvince(this.activity), WoDePersonActivity.getCity(this.activity));
                WoDePersonActivity.setDialog(this.activity, ToastUtil.createLoadingDialog(this.activity, "").build());
                ToastUtil.dismissDelayed(WoDePersonActivity.getDialog(this.activity), 3000);
                break;
        }
    }
}
