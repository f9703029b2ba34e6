/*
 * Fetches push entries through HttpHelper in the background, parses the JSON into PushRes and,
 * when ret is "1", shows a notification for each qualifying entry through NotificationHelper. An
 * entry whose id is above the stored push id is shown once and advances the stored id. An entry
 * with id -1 is shown only when the user's is_remind is 1. The service's max and min interval
 * counters supply the last notification argument and are advanced after use.
 */
package app.live;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.paramater.PushDataRes;
import com.torrizo.live.paramater.PushRes;
import com.torrizo.live.server.PushServiceOne;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class PushMessageTask extends AsyncTask {

	final PushServiceOne service;

	private PushMessageTask(PushServiceOne service) {
		this.service = service;
	}

	public PushMessageTask(PushServiceOne service,
			PushServiceOneWatchdog watchdog) {
		this(service);
	}

	@SuppressLint("NewApi")
	protected Object doInBackground(Object[] params) {
		// params[0] must be the List<NameValuePair> of query parameters.
		return fetchPushData((List<NameValuePair>) params[0]);
	}

	@SuppressLint("NewApi")
	protected String fetchPushData(List<NameValuePair>... params) {
		String resp = "";
		// Any network or helper failure leaves resp empty, so parsing is skipped and "" is
		// returned.
		try {
			HttpHelper http = new HttpHelper();
			resp = http.getWithParams(HttpHelper.pushUrl, params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			resp = "";
		}
		if (!ValidateUtil.isAnyEmpty(resp)) {
			PushRes mRes = GsonUtil.fromJson(resp, PushRes.class);

			String ret = mRes.getRet();
			if (!ValidateUtil.isAnyEmpty(ret)) {
				if (ret.equals("1")) {
					List<PushDataRes> data = mRes.getData();
					if (data != null) {
						int size = data.size();
						if (size >= 1) {
							for (int i = 0; i < size; i++) {
								String pushContent = "", pushId = "";
								int push_msg_id = 0;

								pushId = data.get(i).getId();
								// A non-numeric id throws NumberFormatException, which is not
								// caught here and ends the loop.
								push_msg_id = Integer.valueOf(pushId);
								pushContent = data.get(i).getContent();

								if (!ValidateUtil.isAnyEmpty(pushContent)) {
									try {
										// URL-decodes the text; for example, "a+b%20c" becomes "a
										// b c".
										pushContent = URLDecoder.decode(
												pushContent, "utf-8");// 转换成信息内容
									} catch (UnsupportedEncodingException e) {
										pushContent = "";
										e.printStackTrace();
									}
								} else {
									pushContent = "";
								}

								String tar_id = data.get(i).getTar_id();
								int to_type = Integer.valueOf(tar_id);
								String room_id = data.get(i).getRoom_id();

								// The stored id works as a high-water mark. With 41 stored,
								// entries 40 and 41 are skipped and 42 is shown and stored. Within
								// one response, a 43 listed before 42 causes 42 to be skipped.
								if (push_msg_id > PushServiceOne
										.getInfoStore(service).getPushMsgId()) {
									if (!ValidateUtil
											.isAnyEmpty(pushContent)) {
										// The stored id advances only when the content is
										// non-empty, so an empty entry leaves it unchanged.
										PushServiceOne
												.getInfoStore(service)
												.setPushMsgId(push_msg_id);
										NotificationHelper.showNotification(
												service.getApplicationContext(),
												room_id, tar_id,
												pushContent,
												PushServiceOne
														.getMaxInterval(service));
										PushServiceOne
												.getMaxIntervalAndIncrement(service);
									}
								} else if (push_msg_id == -1
										&& MyApplication.userDTO.getIs_remind() == 1) {

									if (!ValidateUtil
											.isAnyEmpty(pushContent)) {
										// A non-zero target type is passed as the last argument in
										// place of the min-interval counter, and that counter is
										// not advanced.
										if (to_type != 0) {
											NotificationHelper.showNotification(
													service.getApplicationContext(),
													room_id, tar_id,
													pushContent, to_type);
										} else {
											NotificationHelper.showNotification(
													service.getApplicationContext(),
													room_id,
													tar_id,
													pushContent,
													PushServiceOne
															.getMinInterval(service));
											PushServiceOne
													.getMinIntervalAndIncrement(service);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return resp;
	}
}
