/*
 * All calls reach the wrapped downloader; for http and https the library parent wraps the returned
 * stream so skipping bytes completes.
 */
package app.live;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.download.SlowNetworkImageDownloader;

/** Wraps a downloader so that network streams are read safely on slow connections. */
public class ContentDownloaderWrapper extends SlowNetworkImageDownloader {

	public ContentDownloaderWrapper(ImageDownloader downloader) {
		super(downloader);
	}
}
