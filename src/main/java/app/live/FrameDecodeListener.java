/*
 * Receives the decoded frame list, called on the main looper by FrameLoadNotifier.
 */
package app.live;

import java.util.List;

public interface FrameDecodeListener {

  void onFramesLoaded(List<GifFrame> gifframes);
}
