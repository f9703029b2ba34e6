/*
 * Removes an expired second-lane view after its slide-out; no further message is sent.
 */
package app.live;

class SecondLaneViewExitRunnable implements Runnable {
	
	final SecondLaneViewExitListener listener;
	
	SecondLaneViewExitRunnable(SecondLaneViewExitListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.handler.owner.secondLane.removeView(listener.view);
	}
}
