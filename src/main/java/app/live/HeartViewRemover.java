/*
 * Removes a finished heart view from the layer its listener recorded.
 */
package app.live;

class HeartViewRemover implements Runnable {
  final HeartAnimListener listener;

  HeartViewRemover(HeartAnimListener heartanimlistener) {
    listener = heartanimlistener;
  }

  public void run() {
    listener.group.removeView(listener.view);
  }

}
