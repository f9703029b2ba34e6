/*
 * Removes a finished banner row from the player's container shortly after the container hides.
 */
package app.live;

import android.view.View;

class TequanViewRemover implements Runnable {
  final TequanQueueHandler owner;
  final View view;

  TequanViewRemover(TequanQueueHandler owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  public void run() {
    owner.owner.container.removeView(view);
  }
}
