/*
 * Adds nothing to BaseImageDecoder; the constructor flag only turns the library decoder's logging
 * on or off.
 */
package app.live;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/** The engine's decoder, which scales and turns images by their EXIF orientation. */
public class ExifImageDecoder extends BaseImageDecoder implements ImageDecoder {

	public ExifImageDecoder(boolean loggingEnabled) {
		super(loggingEnabled);
	}
}
