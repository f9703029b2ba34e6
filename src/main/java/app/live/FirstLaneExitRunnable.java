/*
 * Removes the slid-out first-lane view and clears the static current tag, then sends code 10 with
 * the pair so the handler shows the waiting gift.
 */
package app.live;

import android.os.Message;

class FirstLaneExitRunnable implements Runnable {
	final FirstLaneExitListener listener;
	
	FirstLaneExitRunnable(FirstLaneExitListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		GiftAnimator.currentTag = "";
		listener.handler.owner.firstLane.removeView(listener.view);
		Message message = new Message();
		message.obj = listener.item;
		message.what = 10;
		listener.handler.owner.animHandler.sendMessage(message);
	}
}
