/*
 * Uploads one image file on a background thread, parses the server's JSON reply and, on success,
 * stores the returned URL as the user's avatar or as the background picture. doInBackground passes
 * its varargs to uploadAvatar, which sends only the first file along with a signature taken from
 * the activity. The activity's image type picks the branch. "userImg" sets the avatar, marks the
 * upload in preferences and posts ShortHolder 0 on EventBus. Any other value sets the background
 * picture and posts ShortHolder 1.
 */
package app.live;

import de.greenrobot.event.EventBus;

import android.os.AsyncTask;

import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.paramater.UpdateHeadImgRes;

import java.io.File;

public class AvatarUploadTask extends AsyncTask<File, Void, String> {
    final BaseActivity activity;
    private AvatarUploadTask(BaseActivity activity) {
        this.activity = activity;
    }

    // Access constructor; the second argument is ignored.
    public AvatarUploadTask(BaseActivity activity, CreateRoomClickListener ignored) {
        this(activity);
    }

    @Override
    protected String doInBackground(File... params) {
        return uploadAvatar(params);
    }

    /**
     * Returns the raw response string in every case. If the upload throws, the stack trace is
     * printed and str stays empty.
     */
    protected String uploadAvatar(File... files) {
        String str = "";
        try {
            str = HttpHelper.uploadImage(HttpHelper.uploadImageUrl, files[0], BaseActivity.getHeadImgSign(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateHeadImgRes updateHeadImgRes = GsonUtil.fromJson(str, UpdateHeadImgRes.class);
        String ret = updateHeadImgRes.getRet();
        // Only a ret of "1" counts as success. Any other value skips every update below, and just
        // the raw string is returned.
        if ("1".equals(ret)) {
            if (!ValidateUtil.isEmpty(updateHeadImgRes.getData())) {
                if (BaseActivity.getImgType(activity).equals("userImg")) {
                    EventBus.getDefault().post(new ShortHolder((short) 0));
                    BaseActivity.prefsUtil.setHeadImgUploaded(true);
                    MyApplication.userDTO.setAvatar(updateHeadImgRes.getData().get(0).getHead_url());
                } else {
                    EventBus.getDefault().post(new ShortHolder((short) 1));
                    MyApplication.userDTO.setBgPic(updateHeadImgRes.getData().get(0).getHead_url());

                }
            }
            // On success the object held through getSureAfter is recycled and the reference
            // cleared, even when the data list is empty.
            if (MyApplication.getInstance().getSureAfter() != null) {
                MyApplication.getInstance().getSureAfter().recycle();
                MyApplication.getInstance().setSureAfter(null);
            }
            if (!ValidateUtil.isEmpty(updateHeadImgRes.getData())) {
                System.out.println("------------------------------上传成功-------" + updateHeadImgRes.getData().get(0).getHead_url());
            }
        }

        return str;
    }
}
