/*
 * Adapts the image loader's BitmapDisplayer to a process method: the default display forwards its
 * three arguments unchanged and returns what process returns, so implementers write only process.
 */
package app.live;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Shows a loaded bitmap in its view and returns the bitmap shown (the engine's displayer).
 */
public interface BitmapProcessor extends BitmapDisplayer {

	Bitmap process(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom);

	@Override
	default Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
		return process(bitmap, imageView, loadedFrom);
	}
}
