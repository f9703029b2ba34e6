/*
 * Runs on a Timer every 2 seconds and scans both lanes for items whose name-view timestamp is 5
 * seconds old or more. It asks GiftAnimHandler to slide each such item out, with code 6 for the
 * first lane or 7 for the second.
 */
package app.live;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;

import java.util.TimerTask;

class GiftExpiryTask extends TimerTask {

	final GiftAnimator owner;
	final LinearLayout firstLane;
	final LinearLayout secondLane;

	GiftExpiryTask(GiftAnimator owner, LinearLayout firstLane,
			LinearLayout secondLane) {
		this.owner = owner;
		this.firstLane = firstLane;
		this.secondLane = secondLane;
	}

	// asks the handler to remove items not updated for 5 seconds
	@Override
	public void run() {
		int childCount = firstLane.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = firstLane.getChildAt(i);
			// A missing child ends that lane's scan, covering a lane that shrank after childCount
			// was read.
			if (child == null) {
				break;
			}
			TextView name = (TextView) child.findViewById(R.id.name);
			long now = System.currentTimeMillis();
			// A timestamp set at 10000 ms expires from 15000 ms on, and the item is sent again on
			// each tick until it is removed.
			if (now - ((Long) name.getTag()) >= 5000L) {
				Message message = new Message();
				message.obj = child;
				message.what = 6;
				owner.animHandler.sendMessage(message);
			}
		}
		childCount = secondLane.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = secondLane.getChildAt(i);
			if (child == null) {
				break;
			}
			TextView name = (TextView) child.findViewById(R.id.name);
			long now = System.currentTimeMillis();
			if (now - ((Long) name.getTag()) >= 5000L) {
				Message message = new Message();
				message.obj = child;
				message.what = 7;
				owner.animHandler.sendMessage(message);
			}
		}
	}
}
