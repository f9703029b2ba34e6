// Stand-in for the Tencent AV SDK's com.tencent.av.TIMAvManager: starting a room's push stream
// always succeeds with one HLS URL, stopping it always succeeds; results come on the main thread
// as the SDK does.
package com.tencent.av;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMAvManager {
	private static final TIMAvManager instance = new TIMAvManager();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static TIMAvManager getInstance() {
		return instance;
	}

	public void requestMultiVideoStreamerStart(int roomId, StreamParam param, final TIMValueCallBack<StreamRes> callBack) {
		final StreamRes res = new StreamRes();
		// The param's encode and channel name are ignored. The single URL depends only on the room
		// id and the "host" system property, which defaults to localhost.
		res.urls.add(new LiveUrl("http://" + System.getProperty("host", "localhost") + "/live/" + roomId + ".m3u8"));
		mainHandler.post(new Runnable() {
			public void run() {
				callBack.onSuccess(res);
			}
		});
	}

	public void requestMultiVideoStreamerStop(int roomId, final TIMCallBack callBack) {
		mainHandler.post(new Runnable() {
			public void run() {
				callBack.onSuccess();
			}
		});
	}

	public enum StreamEncode {
		HLS
	}

	public class StreamParam {
		StreamEncode encode = StreamEncode.HLS;
		String channelName;

		public void setEncode(StreamEncode encode) {
			this.encode = encode;
		}

		public void setChannelName(String channelName) {
			this.channelName = channelName;
		}
	}

	public static class StreamRes {
		private final List<LiveUrl> urls = new ArrayList<LiveUrl>();

		public List<LiveUrl> getUrls() {
			return urls;
		}
	}

	public static class LiveUrl {
		private final String url;

		LiveUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}
}
