/*
 * Decodes the frame after index into a drawable, then meets the matching FrameShowRunnable through
 * that frame's loaded flag: whichever of the two runs second finds the flag set and calls
 * GifFrameLoader.showFrameAt for that frame, while the first only sets it.
 */
package app.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.List;

final class FrameAdvanceTask implements Runnable {
  final List frames;
  final int index;
  final ImageView imageView;
  final Runnable onComplete;

  FrameAdvanceTask(List list, int i, ImageView imageview, Runnable runnable) {
    frames = list;
    index = i;
    imageView = imageview;
    onComplete = runnable;
  }

  public void run() {
    GifFrame gifframe = (GifFrame) frames.get(index + 1);
    Bitmap bitmap = BitmapFactory.decodeByteArray(gifframe.data, 0, gifframe.data.length);
    gifframe.drawable = new BitmapDrawable(imageView.getContext().getResources(), bitmap);
    if (gifframe.loaded) {
      GifFrameLoader.showFrameAt(frames, imageView, onComplete, index + 1);
      return;
    }
    gifframe.loaded = true;
  }
}
