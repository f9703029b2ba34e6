/*
 * Checks a shown frame and, only if the image view still displays its drawable, either advances
 * through the loaded-flag handshake with FrameAdvanceTask or, at the last frame, runs onComplete.
 */
package app.live;

import android.widget.ImageView;

import java.util.List;

final class FrameShowRunnable implements Runnable {
  final ImageView imageView;
  final GifFrame frame;
  final int index;
  final List frames;
  final Runnable onComplete;

  FrameShowRunnable(ImageView imageview, GifFrame gifframe, int i, List list, Runnable runnable) {
    imageView = imageview;
    frame = gifframe;
    index = i;
    frames = list;
    onComplete = runnable;
  }

  public void run() {
    // A different drawable means the view has moved on, so this stale callback does nothing.
    if (imageView.getDrawable() == frame.drawable) {
      if (index + 1 < frames.size()) {
        GifFrame gifframe = (GifFrame) frames.get(index + 1);
        if (gifframe.loaded) {
          GifFrameLoader.showFrameAt(frames, imageView, onComplete, index + 1);
          return;
        }
        gifframe.loaded = true;
      } else if (onComplete != null) {
        onComplete.run();
        return;
      }
    }
  }
}
