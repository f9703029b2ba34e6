/*
 * Completion listener that sets the bitmap on the view only when the view's tag still names the
 * loaded URI, so a reused view does not show an image meant for another item. A null bitmap is
 * replaced by the options' empty-URI drawable. Start, failure and cancel events are ignored.
 */
package app.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.torrizo.live.activity.base.MyApplication;

final class ImageViewLoadingListener implements ImageLoadCallback {
    
    final DisplayOptions options;
    final ImageView imageView;
    
    ImageViewLoadingListener(DisplayOptions options, ImageView imageView) {
        this.options = options;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        
        // A null result always gets the default image, without checking the tag.
        if (loadedImage == null) {
            Bitmap defaultImage = BitmapFactory.decodeResource(
                    MyApplication.getInstance().getResources(), options.getEmptyUriImageResId()); 
            
            imageView.setImageBitmap(defaultImage);
        } else {
            // displayImageWithTag sets this tag. If the view is tagged B and A's result arrives, A
            // is skipped. An empty tag accepts any result.
            String currentImageUrl = (String) imageView.getTag();
            if (ValidateUtil.isAnyEmpty(currentImageUrl) || imageUri.equals(currentImageUrl)) {
                imageView.setImageBitmap(loadedImage);
            }
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
