/*
 * Redeclares the four callbacks of Universal Image Loader's ImageLoadingListener (start, complete,
 * failure, cancel) for loading an image into a View.
 */
package app.live;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public interface ImageLoadCallback extends ImageLoadingListener {
    public void onLoadingStarted(String imageUri, View view);

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason);

    public void onLoadingCancelled(String imageUri, View view);
}
