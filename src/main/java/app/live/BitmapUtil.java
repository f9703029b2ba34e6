/*
 * Static helpers that decode, scale, rotate and encode bitmaps; each returns its result and leaves
 * the input bitmap in use unless toByteArray is asked to recycle it.
 */
package app.live;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for the photo pick, crop and share paths.
 */
public class BitmapUtil {

	/** Decodes the picture, subsampled by powers of two while it stays at least width wide. */
	public static Bitmap loadBitmap(ContentResolver resolver, Uri uri, int width) throws IOException {
		// The first pass reads only the dimensions; the stream is opened again afterwards because
		// decoding consumes it.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = resolver.openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		options.inSampleSize = 1;
		// Doubles while half the current sampled width still reaches width: for outWidth 4000 and
		// width 1000 it goes 1, 2, 4 and stops at 4, giving a bitmap about 1000 pixels wide. A
		// width of 0 or less keeps full size.
		while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		in = resolver.openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	/** Scales to the given width, keeping the aspect ratio. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
		// Height follows the aspect ratio and is at least 1: an 800x600 bitmap scaled to width 400
		// gives height 300.
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Filtering smooths the rotated pixels; for angles that are not multiples of 90 the result
		// grows to hold the turned corners.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Scales to a size x size square. */
	public static Bitmap scaleToSize(Bitmap bitmap, int size) {
		// Ignores the aspect ratio, so non-square input is stretched.
		return Bitmap.createScaledBitmap(bitmap, size, size, true);
	}

	/** PNG bytes of the bitmap, recycling it afterwards when asked. */
	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Recycling waits until compress has read the pixels; the caller must not use the bitmap
		// afterwards.
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
