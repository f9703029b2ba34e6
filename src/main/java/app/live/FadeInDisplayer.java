/*
 * The library fade-in displayer, fixed at 500 ms and adapted to BitmapProcessor.
 */
package app.live;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/** Shows the bitmap with a 500 ms fade-in. */
public class FadeInDisplayer extends FadeInBitmapDisplayer implements BitmapProcessor {

	public FadeInDisplayer() {
		super(500);
	}

	@Override
	public Bitmap process(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
		// display resolves to the inherited class method, not the interface default, so this call
		// does not loop back into process.
		return display(bitmap, imageView, loadedFrom);
	}
}
