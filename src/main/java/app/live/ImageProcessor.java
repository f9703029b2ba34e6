package app.live;

/** Changes a decoded bitmap before it is cached or shown (the engine's BitmapProcessor). */
public interface ImageProcessor extends com.nostra13.universalimageloader.core.process.BitmapProcessor {
}
