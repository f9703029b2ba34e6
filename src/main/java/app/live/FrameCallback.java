/*
 * Receives decoded frames, runs the optional start callback, then hands the frames to
 * GifFrameLoader.showFrames for playback into the target view, passing the end callback along.
 */
package app.live;

import android.widget.ImageView;

import java.util.List;

final class FrameCallback implements FrameDecodeListener {
	final Runnable startCallback;
	final ImageView target;
	final Runnable endCallback;
	
	FrameCallback(Runnable startCallback, ImageView target, Runnable endCallback){
		this.startCallback = startCallback;
		this.target = target;
		this.endCallback = endCallback;
	}
	
	@Override
	public void onFramesLoaded(List<GifFrame> frames) {
		if (startCallback != null) {
			startCallback.run();
		}
		GifFrameLoader.showFrames(frames, target, endCallback);
	}
}
