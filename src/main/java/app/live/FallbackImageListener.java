/*
 * Success listener for the retry that CachingImageListener starts. It delivers the bitmap through
 * the parent's callback and caches it under the parent's imageUrl.
 */
package app.live;

import android.graphics.Bitmap;
import android.view.View;

import com.torrizo.live.activity.base.MyApplication;

class FallbackImageListener extends ImageLoadingAdapter {
    
    final CachingImageListener parentListener;
    
    FallbackImageListener(CachingImageListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The parent's fields are read when loading completes, so they must still be set at that
        // point.
        this.parentListener.callback.onBitmapReady(loadedImage);
        MyApplication.getInstance().cacheImage(this.parentListener.imageUrl, loadedImage);
    }

}
