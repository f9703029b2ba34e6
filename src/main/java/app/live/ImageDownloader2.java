/*
 * Adds no behaviour of its own. Both constructors pass straight to BaseImageDownloader, and the
 * second also passes connect and read timeouts.
 */
package app.live;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/** Gets image streams from http(s), files, content, assets and drawables. */
public class ImageDownloader2 extends BaseImageDownloader {

	public ImageDownloader2(Context context) {
		super(context);
	}

	public ImageDownloader2(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}
}
