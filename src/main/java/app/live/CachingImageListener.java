/*
 * Listener that passes a loaded bitmap to callback and caches it under cacheKey. If loading fails,
 * it starts a second display of imageUrl through a FallbackImageListener, which reports through
 * the same callback.
 */
package app.live;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.live.activity.base.MyApplication;

final class CachingImageListener extends ImageLoadingAdapter {
    /**
     * Every field must be set before loading starts. callback is read on every success, and
     * loader, imageUrl, imageView and displayOptions are read when a load fails.
     */
    String cacheKey;
    BitmapCallback callback;
    
    String imageUrl;
    ImageLoader loader;
    DisplayOptions displayOptions;
    ImageView imageView;

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        callback.onBitmapReady(loadedImage);
        MyApplication.getInstance().cacheImage(cacheKey, loadedImage);
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // A successful retry caches under imageUrl, not cacheKey.
        loader.displayImage(imageUrl, imageView, displayOptions, new FallbackImageListener(this));
    }

}
