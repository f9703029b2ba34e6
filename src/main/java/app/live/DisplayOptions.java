/*
 * Immutable set of image display settings: the package-private constructor copies every field once
 * from a DisplayOptionsBuilder, and the getters and has* checks only read them afterwards. The
 * has* helpers treat 0 as no resource id and null as no processor, so callers test them before
 * using a resource or processor.
 */
package app.live;

import android.graphics.BitmapFactory;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class DisplayOptions {

    final int stubImageResId;
    final int emptyUriImageResId;
    final int failImageResId;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final boolean considerExifParams;
    final ImageScaleType imageScaleType;
    final BitmapFactory.Options decodingOptions;
    final int delayBeforeLoading;
    final Object extraForDownloader;
    final ImageProcessor preProcessor;
    final ImageProcessor postProcessor;
    final BitmapProcessor displayer;
    final Handler handler;

    public boolean hasStubImage() {
        return stubImageResId != 0;
    }

    public boolean hasEmptyUriImage() {
        return emptyUriImageResId != 0;
    }

    public boolean hasFailImage() {
      return failImageResId != 0;
    }

    public boolean hasPreProcessor() {
        return preProcessor != null;
    }

    public boolean hasPostProcessor() {
        return postProcessor != null;
    }

    /**
     * Reads the builder's package-private fields directly; a new option needs a builder field and
     * a line here, or it keeps its Java default.
     */
    DisplayOptions(DisplayOptionsBuilder builder) {
        stubImageResId = builder.stubImageResId;
        emptyUriImageResId = builder.emptyUriImageResId;
        failImageResId = builder.failImageResId;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        considerExifParams = builder.considerExifParams;
        imageScaleType = builder.imageScaleType;
        // The reference is assigned as is, so this Options object is the builder's own instance.
        decodingOptions = builder.decodingOptions;
        delayBeforeLoading = builder.delayBeforeLoading;
        extraForDownloader = builder.extraForDownloader;
        preProcessor = builder.preProcessor;
        postProcessor = builder.postProcessor;
        displayer = builder.displayer;
        handler = builder.handler;
    }

    public boolean hasDelay() {
        // Only positive delays count; zero or negative means loading starts without waiting.
        return delayBeforeLoading > 0;
    }

    public int getStubImageResId() {
      return stubImageResId;
    }
    public int getEmptyUriImageResId() {
      return emptyUriImageResId;
    }
    public int getFailImageResId() {
      return failImageResId;
    }
    public boolean isCacheInMemory() {
      return cacheInMemory;
    }
    public boolean isCacheOnDisk() {
      return cacheOnDisk;
    }
    public boolean isConsiderExifParams() {
      return considerExifParams;
    }
    public ImageScaleType getImageScaleType() {
      return imageScaleType;
    }
    public BitmapFactory.Options getDecodingOptions() {
      return decodingOptions;
    }
    public int getDelayBeforeLoading() {
      return delayBeforeLoading;
    }
    public Object getExtraForDownloader() {
      return extraForDownloader;
    }
    public ImageProcessor getPreProcessor() {
      return preProcessor;
    }
    public ImageProcessor getPostProcessor() {
      return postProcessor;
    }
    public BitmapProcessor getDisplayer() {
      return displayer;
    }
    public Handler getHandler() {
      // Without a preset handler, each call builds a new Handler bound to the calling thread's
      // Looper, so the call must run on a thread that has one, such as the main thread.
      return handler == null ? new Handler() : handler;
    }

    /** Creates default display image options */
    public static DisplayOptions createDefault() {
        // Uses whatever defaults DisplayOptionsBuilder holds when nothing is configured.
        return new DisplayOptionsBuilder().build();
    }
}
