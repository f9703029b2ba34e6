/*
 * Runs the two-lane gift display as a state machine driven by message codes. Codes 2 and 3 poll
 * the first and second lane queues. Codes 0 and 1 either bump the count on an item already shown
 * for that sender and gift, or replace the lane's current item. Codes 4 and 5 slide the old item
 * out, 10 and 11 show the new one, and 6 and 7 slide out expired items. A lane polls again after
 * its count pulse ends, through the end listener set in code 0 or 1.
 */
package app.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.view.giftview.MagicTextView;

class GiftAnimHandler extends Handler {
	final GiftAnimator owner;

	GiftAnimHandler(GiftAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// first lane
		// poll the first lane queue
		case 2: {
			final GiftMessage vo = owner.firstLaneQueue.poll();
			if (vo != null) {
				Message message = new Message();
				message.obj = vo;
				message.what = 0;
				owner.animHandler.sendMessage(message);
			} else {
				// An empty first-lane queue retries after a second while running; a delivered
				// message is not re-polled here, because the end listener does it.
				if (owner.running) {
					owner.animHandler.sendEmptyMessageDelayed(
							2, 1000);
				}
			}
			break;
		}
		// update an existing item or make room for a new one
		case 0: {
			final GiftMessage vo = (GiftMessage) msg.obj;
			// Items are tagged with the sender id followed by the gift id; for example, sender 12
			// and gift 7 give the tag "127".
			final View view = owner.firstLane.findViewWithTag(vo
					.getFromUserId() + "" + vo.getId());
			// The end listener sits on the shared pulse, so this lane's next poll follows
			// whichever pulse ends, on an updated item or a new one.
			owner.comboNumAnim.setAnimationListener(new FirstLaneEndListener(this));
			if (view == null) {
				int childCount = owner.firstLane.getChildCount();
				// When an item is already showing, the lane is cleared first: its first child
				// becomes the secondary view to slide out, and the message rides along as the
				// holder's listener value.
				if (childCount >= 1) {
					View lastChild = owner.firstLane.getChildAt(0);
					ViewPairHolder item = new ViewPairHolder(view, lastChild, vo);
					item.setListener(vo);
					Message message = new Message();
					message.obj = item;
					message.what = 4;
					owner.animHandler.sendMessage(message);
				} else {
					owner.showComboGift(view, vo);
				}
			} else {
				// For an existing item, refreshing the count and resetting the name view's
				// timestamp tag makes GiftExpiryTask treat it as fresh for another 5 seconds.
				owner.currentTag = vo.getFromUserId() + "" + vo.getId();
				final MagicTextView giftNum = (MagicTextView) view.findViewById(R.id.gift_num);
				giftNum.setText("X" + vo.getCombo());
				TextView name = (TextView) view.findViewById(R.id.name);
				name.setTag(System.currentTimeMillis());
				giftNum.startAnimation(owner.comboNumAnim);
			}
			break;
		}
		// animate the old item out before showing the new one
		case 4: {
			ViewPairHolder vo = (ViewPairHolder) msg.obj;
			// The secondary view is the lane's current child; FirstLaneExitListener removes it and
			// then triggers code 10.
			View old = vo.getSecondaryView();
			owner.comboBgOutAnim
					.setAnimationListener(new FirstLaneExitListener(this, old, vo));
			old.startAnimation(owner.comboBgOutAnim);
			break;
		}
		case 8: {
			// Re-dispatches the holder's stored gift message through code 0.
			ViewPairHolder vo = (ViewPairHolder) msg.obj;
			Message message = new Message();
			message.obj = vo.getListener();
			message.what = 0;
			owner.animHandler.sendMessage(message);
			break;
		}
		// expired item
		case 6: {
			// GiftExpiryTask sends this for a first-lane item idle for 5 seconds;
			// FirstLaneViewExitListener handles the end of its slide-out.
			View old = (View) msg.obj;
			FirstLaneViewExitListener listener = new FirstLaneViewExitListener(
					this, old);
			owner.comboBgOutAnim.setAnimationListener(listener);
			old.startAnimation(owner.comboBgOutAnim);
			break;
		}
		case 10: {
			ViewPairHolder vo = (ViewPairHolder) msg.obj;
			owner.showComboGift(vo.getPrimaryView(), vo.getListener());
			break;
		}
		// second lane
		// poll the second lane queue
		case 3: {
			final GiftMessage vo = owner.secondLaneQueue.poll();
			if (vo != null) {
				Message message = new Message();
				message.obj = vo;
				message.what = 1;
				owner.animHandler.sendMessage(message);
			} else {
				if (owner.running) {
					owner.animHandler.sendEmptyMessageDelayed(
							3, 1000);
				}
			}
			break;
		}
		// update an existing item or make room for a new one
		case 1: {
			final GiftMessage vo = (GiftMessage) msg.obj;
			final View view = owner.secondLane.findViewWithTag(vo
					.getFromUserId() + "" + vo.getId());
			// newNumAnim gets SecondLaneEndListener, which schedules the next code 3 poll once the
			// pulse ends.
			owner.newNumAnim
					.setAnimationListener(new SecondLaneEndListener(this));
			if (view == null) {
				int childCount = owner.secondLane.getChildCount();
				if (childCount >= 1) {
					View lastChild = owner.secondLane.getChildAt(0);
					Message message = new Message();
					ViewPairHolder item = new ViewPairHolder(view, lastChild, vo);
					item.setListener(vo);
					message.obj = item;
					message.what = 5;
					owner.animHandler.sendMessage(message);
				} else {
					owner.showNewGift(view, vo);
				}
			} else {
				final MagicTextView giftNum = (MagicTextView) view.findViewById(R.id.gift_num);
				giftNum.setText("X" + vo.getCombo());
				// Unlike the first lane, the second lane also stores the combo on the count view's
				// tag when it updates an item.
				giftNum.setTag(vo.getCombo());
				TextView name = (TextView) view.findViewById(R.id.name);
				name.setTag(System.currentTimeMillis());
				giftNum.startAnimation(owner.newNumAnim);
			}
			break;
		}
		// animate the old item out before showing the new one
		case 5: {
			ViewPairHolder vo = (ViewPairHolder) msg.obj;
			// Slides out the second lane's current child; SecondLaneExitRunnable then removes it
			// and sends code 11.
			View old = vo.getSecondaryView();
			owner.newBgOutAnim
					.setAnimationListener(new SecondLaneExitListener(this, old, vo));
			old.startAnimation(owner.newBgOutAnim);
			break;
		}
		case 9: {
			ViewPairHolder vo = (ViewPairHolder) msg.obj;
			Message message = new Message();
			message.obj = vo.getListener();
			message.what = 1;
			owner.animHandler.sendMessage(message);
			break;
		}
		// expired item
		case 7: {
			// An expired second-lane item from GiftExpiryTask, slid out with
			// SecondLaneViewExitListener attached.
			View old = (View) msg.obj;
			SecondLaneViewExitListener listener = new SecondLaneViewExitListener(
					this, old);
			owner.newBgOutAnim.setAnimationListener(listener);
			old.startAnimation(owner.newBgOutAnim);
			break;
		}
		case 11: {
			ViewPairHolder vo = (ViewPairHolder) msg.obj;
			owner.showNewGift(vo.getPrimaryView(), vo.getListener());
			break;
		}
		default:
			break;
		}
	}
}
