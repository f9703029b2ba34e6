/*
 * Fetches a user signature from the server and then calls loginHelper.imLogin with it. Nothing
 * runs when the activity's sign parameter is empty. On success the signature is stored both in
 * memory and in preferences before the login call. Each failure leads to triggerLoginUpdate and
 * the same toast: an empty response, a ret other than "1", empty data, or an empty signature.
 */
package app.live;

import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.paramater.UsersigDataRes;
import com.torrizo.live.paramater.UsersigRes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ImLoginTask implements Runnable {
	final BaseActivity activity;
	final String identifier;

	public ImLoginTask(BaseActivity activity, String identifier) {
		this.activity = activity;
		this.identifier = identifier;
	}

	@Override
	public void run() {
		if (!ValidateUtil.isAnyEmpty(new String[]{BaseActivity.getUserSigSign(activity)})) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("param",
					BaseActivity.getUserSigSign(activity)));
            String result = "";
			// A failed request is printed and leaves result empty, so it falls into the failure
			// branch below.
			try {
				HttpHelper httpHelper = new HttpHelper();
				result = httpHelper.getWithParams(HttpHelper.usersigUrl, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (ValidateUtil.isAnyEmpty(new String[]{result})) {
				BaseActivity.triggerLoginUpdate(activity);
				ToastUtil.showToast(activity, "加载配置信息失败");
			} else {
				UsersigDataRes usersigDataRes = GsonUtil.fromJson(
						result, UsersigDataRes.class);
				String ret = usersigDataRes.getRet();
				if (ValidateUtil.isAnyEmpty(new String[]{ret})||!ret.equals("1")) {
					BaseActivity.triggerLoginUpdate(activity);
					ToastUtil.showToast(activity, "加载配置信息失败");
				} else {
					if (!ValidateUtil.isEmpty(usersigDataRes.getData())) {
						// isAutoLogin is cleared as soon as data arrives, before the signature
						// itself is checked.
						MyApplication.isAutoLogin = false;
						// Only the first element of data is read.
						UsersigRes usersigRes = usersigDataRes.getData().get(0);
						if (!ValidateUtil.isAnyEmpty(new String[]{usersigRes.getUser_sig()})) {
							MyApplication.userDTO.setUserSig(usersigRes.getUser_sig());
							BaseActivity.prefsUtil.setUserSig(usersigRes.getUser_sig());
							System.out.println("-----------------------腾讯云--------------");
							activity.loginHelper.imLogin(identifier,
									usersigRes.getUser_sig());
						} else {
							BaseActivity.triggerLoginUpdate(activity);
							ToastUtil.showToast(activity, "加载配置信息失败");

						}

					} else {
						BaseActivity.triggerLoginUpdate(activity);
						ToastUtil.showToast(activity, "加载配置信息失败");

					}
				}
			}
		}
	}
}
