package app.live;

/** Decodes an image stream into a bitmap (the engine's ImageDecoder). */
public interface ImageDecoder extends com.nostra13.universalimageloader.core.decode.ImageDecoder {
}
