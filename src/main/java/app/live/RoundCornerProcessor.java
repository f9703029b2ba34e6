/*
 * Display step that runs ImageLoaderUtil.roundBitmap on the loaded bitmap and sets the result on
 * the target view. A null result is returned and leaves the view untouched.
 */
package app.live;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

class RoundCornerProcessor implements BitmapProcessor {

    @Override
    public Bitmap process(Bitmap bitmap, ImageView target, LoadedFrom from) {
        Bitmap roundedBitmap = ImageLoaderUtil.roundBitmap(bitmap, target);
        if (roundedBitmap != null) {
            target.setImageBitmap(roundedBitmap);
        }
        return roundedBitmap;
    }

}
