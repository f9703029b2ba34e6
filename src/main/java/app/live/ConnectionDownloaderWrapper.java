/*
 * Every call goes to the wrapped downloader, except http and https URIs, which the library parent
 * rejects with an exception.
 */
package app.live;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.download.NetworkDeniedImageDownloader;

/** Wraps a downloader so that network URIs are refused. */
public class ConnectionDownloaderWrapper extends NetworkDeniedImageDownloader {

	public ConnectionDownloaderWrapper(ImageDownloader downloader) {
		super(downloader);
	}
}
