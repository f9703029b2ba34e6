/*
 * Removes the slid-out second-lane view and sends code 11 with the pair so showNewGift builds the
 * waiting item; unlike the first lane, no current tag is cleared.
 */
package app.live;

import android.os.Message;

class SecondLaneExitRunnable implements Runnable {
	final SecondLaneExitListener listener;
	SecondLaneExitRunnable(SecondLaneExitListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.handler.owner.secondLane.removeView(listener.view);
		Message message = new Message();
		message.obj = listener.item;
		message.what = 11;
		listener.handler.owner.animHandler.sendMessage(message);
	}
}
