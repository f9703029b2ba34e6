package app.live;

import android.view.View;

class TequanViewRemover implements Runnable {
  final TequanQueueHandler owner;
  final View v;

  TequanViewRemover(TequanQueueHandler tequanqueuehandler, View view) {
    owner = tequanqueuehandler;
    v = view;
  }

  /**
   * Runs 5 after the container is hidden and leaves it empty for the next banner.
   */
  public void run() {
    owner.owner.container.removeView(v);
  }
}
