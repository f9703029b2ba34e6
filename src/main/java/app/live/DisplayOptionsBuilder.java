/*
 * Fluent builder: each setter stores one value and returns this, and build hands the builder
 * itself to DisplayOptions, which reads the package-private fields. Fields without a setter keep
 * the defaults given here.
 */
package app.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Collects display settings for {@link DisplayOptions}; a resource id of 0 means no image.
 */
public final class DisplayOptionsBuilder {
	int stubImageResId = 0;
	int emptyUriImageResId = 0;
	int failImageResId = 0;
	/**
	 * Both cache flags start false, so nothing is cached unless a caller turns them on.
	 */
	boolean cacheInMemory = false;
	boolean cacheOnDisk = false;
	boolean considerExifParams = false;
	/**
	 * Defaults to decoding with power-of-two subsampling.
	 */
	ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	/**
	 * Each builder owns its Options instance, so bitmapConfig on one builder never affects
	 * another.
	 */
	BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
	int delayBeforeLoading = 0;
	Object extraForDownloader = null;
	ImageProcessor preProcessor = null;
	ImageProcessor postProcessor = null;
	/**
	 * A default displayer is created for every builder and replaced only through displayer.
	 */
	BitmapProcessor displayer = ImageLoaderFactory.createDefaultDisplayer();
	Handler handler = null;

	public DisplayOptionsBuilder showStubImage(int resId) {
		stubImageResId = resId;
		return this;
	}

	public DisplayOptionsBuilder showImageForEmptyUri(int resId) {
		emptyUriImageResId = resId;
		return this;
	}

	public DisplayOptionsBuilder showImageOnFail(int resId) {
		failImageResId = resId;
		return this;
	}

	public DisplayOptionsBuilder cacheInMemory(boolean cacheInMemory) {
		this.cacheInMemory = cacheInMemory;
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
		this.cacheOnDisk = cacheOnDisk;
		return this;
	}

	public DisplayOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
		this.imageScaleType = imageScaleType;
		return this;
	}

	/** Writes into the decoding options, so it is the config bitmaps are decoded with. */
	public DisplayOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
		decodingOptions.inPreferredConfig = bitmapConfig;
		return this;
	}

	public DisplayOptionsBuilder displayer(BitmapProcessor displayer) {
		this.displayer = displayer;
		return this;
	}

	/**
	 * Passes this, so DisplayOptions takes its values straight from the fields above.
	 */
	public DisplayOptions build() {
		return new DisplayOptions(this);
	}
}
