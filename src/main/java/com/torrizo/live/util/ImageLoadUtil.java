package com.torrizo.live.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.torrizo.live.activity.base.MyApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image off the main thread and puts it in the application's image cache.
 * Takes {key, url}; a failed download caches nothing.
 */
public class ImageLoadUtil extends AsyncTask<String, Void, Bitmap> {

	private String key;

	@Override
	protected Bitmap doInBackground(String... params) {
		key = params[0];
		if (params[1] == null || params[1].length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[1]).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(60000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			MyApplication.getInstance().cacheImage(key, bitmap);
		}
	}
}
