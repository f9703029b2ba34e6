/*
 * Delivers a decode task's frame list to its listener on the main looper, and skips delivery when
 * no listener is set.
 */
package app.live;

import java.util.ArrayList;

class FrameLoadNotifier implements Runnable {
  final FrameDecodeTask loader;
  final ArrayList frames;

  FrameLoadNotifier(FrameDecodeTask frameloader, ArrayList arraylist) {
    loader = frameloader;
    frames = arraylist;
  }

  public void run() {
    if (loader.listener != null)
      loader.listener.onFramesLoaded(frames);
  }
}
