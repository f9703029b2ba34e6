/*
 * Decodes a frame resource and plays it into an ImageView one frame at a time. decodeFramesAsync
 * wraps the callbacks in a FrameCallback, and a FrameDecodeTask produces the frames. showFrameAt
 * then displays one index, releases the previous frame's bitmap and schedules FrameShowRunnable
 * after that frame's duration.
 */
package app.live;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class GifFrameLoader {

	public static void decodeFramesAsync(int resId, ImageView target, final Runnable startCallback, final Runnable endCallback) {
		Context context = target.getContext();
		FrameCallback callback = new FrameCallback(startCallback, target, endCallback);
		decodeFrames(resId, context, callback);
	}
	
	private static void decodeFrames(int resId, Context context, FrameDecodeListener callback) {
		startDecodeThread(resId, context, callback);
	}
	
	private static void startDecodeThread(int resId, Context context, FrameDecodeListener callback) {
		new Thread(new FrameDecodeTask(context, resId, callback)).run();
	}
	
	static void showFrames(final List<GifFrame> frames, final ImageView target, final Runnable callback) {
		showFrameAt(frames, target, callback, 0);
	}
	
	static void showFrameAt(final List<GifFrame> frames, final ImageView target, final Runnable callback, final int index) {
		// Frame 0 is decoded from its byte data here; for later indexes the code shows whatever
		// drawable the frame already holds.
		GifFrame frame = frames.get(index);
		if (index == 0) {
			frame.drawable = new BitmapDrawable(target.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
		} else {
			// Recycles the previous frame's bitmap and clears its drawable and loaded flag as
			// playback advances, which requires index to be at least 1 on this path.
			GifFrame lastFrame = frames.get(index - 1);
			((BitmapDrawable) lastFrame.drawable).getBitmap().recycle();
			lastFrame.drawable = null;
			lastFrame.loaded = false;
		}
		target.setVisibility(View.VISIBLE);
		target.setImageDrawable(frame.drawable);
		new Handler().postDelayed(new FrameShowRunnable(target, frame, index, frames, callback), frame.duration);
		// FrameAdvanceTask starts only when a next frame exists; with 3 frames, indexes 0 and 1
		// start it but index 2 does not.
		if (index + 1 < frames.size()) {
			new Thread(new FrameAdvanceTask(frames, index, target, callback)).run();
		}
	}
}
