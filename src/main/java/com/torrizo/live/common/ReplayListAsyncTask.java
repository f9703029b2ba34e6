/*
 * Fetches a replay video URL in the background and opens it: onPreExecute builds a loading dialog,
 * fetchReplayUrl turns the server's JSON reply into one URL, and showResult dismisses the dialog,
 * then either plays the URL or shows a toast when it is empty.
 */
package com.torrizo.live.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.torrizo.live.R;
import com.torrizo.live.paramater.ReplayListDataRes;
import com.torrizo.live.paramater.ReplayListRes;
import com.torrizo.live.paramater.ReplayListplaySetRes;

import java.util.List;

import org.apache.http.NameValuePair;

import app.live.HttpHelper;
import app.live.ToastUtil;
import app.live.GsonUtil;
import app.live.ValidateUtil;
import app.live.VideoLauncher;

public class ReplayListAsyncTask extends AsyncTask<List<NameValuePair>, Void, String> {

	private Activity activity;
	private Dialog loadingDialog;

	public ReplayListAsyncTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog = ToastUtil.createLoadingDialog(activity, activity.getString(R.string.load_data)).build();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String doInBackground(List<NameValuePair>... args) {
		// Runs on a worker thread, and the URL it returns is handed to onPostExecute on the UI
		// thread.
		return fetchReplayUrl(args);
	}

	/**
	 * Only params[0] is sent as the query. A failed request, an empty reply or a code other than
	 * "0" yields "". Example: code "0" with data [{data:[{url:"u1"},{url:"u2"}]}] returns "u1".
	 */
	protected String fetchReplayUrl(List<NameValuePair>... params) {
		String respBody = "";
		try {
			HttpHelper httpClient = new HttpHelper();
			respBody = httpClient.getWithParams(HttpHelper.replayListUrl, params[0]);
		} catch (Exception e) {
			// A failed request leaves respBody as "", so the method falls through to return "".
			e.printStackTrace();
		}

		if (!ValidateUtil.isAnyEmpty(respBody)) {
			ReplayListDataRes respBodyData = GsonUtil.fromJson(respBody, ReplayListDataRes.class);
			String code = respBodyData.getCode();
			if (!ValidateUtil.isAnyEmpty(code) && code.equals("0")) {
				List<ReplayListRes> replayList = respBodyData.getData();
				if (!ValidateUtil.isEmpty(replayList)) {
					ReplayListRes replayListRes = replayList.get(0);
					if (replayListRes != null && !ValidateUtil.isEmpty(replayListRes.getData())) {
						return replayListRes.getData().get(0).getUrl();
					}
				}
			}
		}
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// An empty URL, whether from an error or from having no replays, gets the no-video toast
		// instead of playback.
		if (ValidateUtil.isAnyEmpty(result)) {
			ToastUtil.showToast(activity, activity.getString(R.string.no_video_url));
		} else {
			VideoLauncher.launch(activity, result);
		}
	}

}
