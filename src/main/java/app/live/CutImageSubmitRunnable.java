/*
 * Uploads the cropped image as "userImg" when the activity's type is exactly that, and as "zbbj"
 * for any other type. When ValidateUtil.isAnyEmpty reports the type empty, nothing is uploaded.
 */
package app.live;

import com.torrizo.live.activity.wode.CutImageActivity;

public class CutImageSubmitRunnable implements Runnable {

    final CutImageActivity activity;

    public CutImageSubmitRunnable(CutImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (!ValidateUtil.isAnyEmpty(new String[]{CutImageActivity.getImgType(activity)})) {
            if (CutImageActivity.getImgType(activity).equals("userImg")) {
                activity.uploadHeadImage("userImg");
            } else {
                activity.uploadHeadImage("zbbj");
            }
        }

    }
}
