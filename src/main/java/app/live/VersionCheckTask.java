/*
 * Asks the server whether a newer app version exists. It sends the activity's version value as the
 * "param" query parameter and parses the JSON reply. For each entry it records the availability,
 * then schedules ForceUpdateDialogTask through runAsync when the entry is available and newer, and
 * NoUpdateTask otherwise. An empty reply or a ret other than "1" shows a toast.
 */
package app.live;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.wode.WoDeSettingActivity;
import com.torrizo.live.paramater.GetNewversionDataRes;
import com.torrizo.live.paramater.GetNewversionRes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VersionCheckTask implements Runnable {
    final WoDeSettingActivity activity;

    public VersionCheckTask(WoDeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without a version value nothing is requested and no toast is shown.
        if (!ValidateUtil.isAnyEmpty(new String[]{WoDeSettingActivity.getNewVersion(this.activity)})) {
            List<NameValuePair> requestParam = new ArrayList<>();
            requestParam.add(new BasicNameValuePair("param", WoDeSettingActivity.getNewVersion(this.activity)));
            String rs = "";
            try {
                // A failed request is printed and leaves rs empty, which takes the toast branch
                // below.
                rs = new HttpHelper().getWithParams(HttpHelper.appVersionUrl, requestParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("" + rs);
            if (!ValidateUtil.isAnyEmpty(new String[]{rs})) {
                GetNewversionDataRes res = GsonUtil.fromJson(rs, GetNewversionDataRes.class);
                String ret = res.getRet();
                // ret is compared as the string "1", and any other value shows a toast.
                if (!ValidateUtil.isAnyEmpty(new String[]{ret}) && ret.equals("1")) {
                    int size = res.getData().size();
                    // Each entry overwrites the update status and schedules its own task, so the
                    // last entry decides the final status and several entries can each queue a
                    // dialog or toast.
                    for (int i = 0; i < size; i++) {
                        GetNewversionRes data = res.getData().get(i);
                        WoDeSettingActivity.setUpdateStatus(this.activity, data.getAvailable());
                        // Example: available 1 with code 12 against source type 11 offers the
                        // update, while code 11 or available 0 takes NoUpdateTask.
                        if (WoDeSettingActivity.getUpdateStatus(this.activity) == 1 && data.getCode() > WoDeSettingActivity.getSourceType(this.activity)) {
                            WoDeSettingActivity.setUpdateUrl(this.activity, data.getDown_url());
                            MyApplication.getInstance().runAsync(new ForceUpdateDialogTask(this));
                        } else {
                            MyApplication.getInstance().runAsync(new NoUpdateTask(this));
                        }
                    }
                } else {
                    ToastUtil.showToast(this.activity, "");
                }
            } else {
                ToastUtil.showToast(this.activity, "");
            }
        }
    }
}
