package app.live;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** An {@link ImageLoadCallback} that does nothing; subclasses override what they need. */
public class ImageLoadingAdapter extends SimpleImageLoadingListener implements ImageLoadCallback {
}
