/*
 * Removes an expired first-lane view after its slide-out and clears the static current tag; no
 * further message is sent.
 */
package app.live;

class FirstLaneViewExitRunnable implements Runnable {
	final FirstLaneViewExitListener listener;
	
	FirstLaneViewExitRunnable(FirstLaneViewExitListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.handler.owner.firstLane.removeView(listener.view);
		GiftAnimator.currentTag = "";
	}
}
