/*
 * Shows incoming gifts as animated items in two lanes. enqueue() routes each message to a lane
 * queue and keeps one lane per sender-and-gift tag. start() begins polling through
 * GiftAnimHandler, which builds first-lane items with showComboGift and second-lane items with
 * showNewGift. Each lane has its own animations and frame drawable, shared by all its items, and a
 * Timer-driven GiftExpiryTask checks every 2 seconds for items idle 5 seconds. setRunning(false)
 * stops re-polling and cancels the timer, and clear() empties both queues and the lane map.
 */
package app.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.view.RoundImageView;
import com.torrizo.live.view.giftview.MagicTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 礼物动画
 */
public class GiftAnimator {

	private ImageLoader imageLoader;
	private DisplayOptions headOptions;
	private Context context;

	/** lane chosen per sender and gift: "1" first lane, "2" second lane */
	private Map<String, String> tagStates = new HashMap<String, String>();

	/**
	 * The first-lane animation set has one instance of each animation, shared by every first-lane
	 * item, so setting a listener on one replaces the previous listener.
	 */
	private Animation comboBgInAnim;
	Animation comboBgOutAnim;
	ScaleAnimation comboNumAnim;
	Animation comboLeftInAnim;
	AnimationDrawable comboDrawable;

	/**
	 * The second-lane set loads the same resources as separate instances, so the two lanes'
	 * listeners don't replace each other.
	 */
	private Animation newBgInAnim;
	Animation newBgOutAnim;
	ScaleAnimation newNumAnim;
	Animation newLeftInAnim;
	AnimationDrawable newGiftDrawable;

	LinearLayout firstLane;
	LinearLayout secondLane;
	LinkedBlockingQueue<GiftMessage> firstLaneQueue;
	LinkedBlockingQueue<GiftMessage> secondLaneQueue;

	/**
	 * Holds the tag of the first-lane item last shown or updated. It is static, so all instances
	 * share it, and it is reset to an empty string when a first-lane item is removed.
	 */
	static String currentTag;
	Handler animHandler;

	private Timer refreshTimer;

	boolean running;

	public GiftAnimator(Context context, LinearLayout firstLane,
			LinearLayout secondLane) {
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		this.headOptions = ImageLoaderUtil
				.buildDisplayOptions(true, R.drawable.default_phone_icon);
		this.firstLane = firstLane;
		this.secondLane = secondLane;
		this.animHandler = new GiftAnimHandler(this);
		// Lane queues hold up to 5000 messages; enqueue uses add(), which throws
		// IllegalStateException once a queue is full.
		this.firstLaneQueue = new LinkedBlockingQueue<GiftMessage>(5000);
		this.secondLaneQueue = new LinkedBlockingQueue<GiftMessage>(5000);
		comboBgInAnim = AnimationUtils.loadAnimation(context,
				R.anim.gift_bg_in);
		comboBgOutAnim = AnimationUtils.loadAnimation(context,
				R.anim.gift_bg_out);
		comboNumAnim = (ScaleAnimation) AnimationUtils.loadAnimation(context,
				R.anim.gift_num);
		comboLeftInAnim = AnimationUtils.loadAnimation(context,
				R.anim.gift_left_in);

		newBgInAnim = AnimationUtils.loadAnimation(context, R.anim.gift_bg_in);
		newBgOutAnim = AnimationUtils
				.loadAnimation(context, R.anim.gift_bg_out);
		newNumAnim = (ScaleAnimation) AnimationUtils.loadAnimation(context,
				R.anim.gift_num);
		newLeftInAnim = AnimationUtils.loadAnimation(context,
				R.anim.gift_left_in);

		GiftExpiryTask expiryTask = new GiftExpiryTask(this, firstLane,
				secondLane);
		refreshTimer = new Timer();
		// The expiry check first runs after 2 seconds and then every 2 seconds, on the Timer's own
		// thread.
		refreshTimer.schedule(expiryTask, 2000, 2000);
	}

	/**
	 * Builds a second-lane item: it tags the item with sender id plus gift id and fills image,
	 * avatar, name and count. It then slides the item in, and NewGiftAnimListener starts the inner
	 * effects when that ends.
	 */
	public void showNewGift(final View view, final GiftMessage message) {
		final View item = LayoutInflater.from(context).inflate(
				R.layout.item_live_room_gift, null);
		item.setTag(message.getFromUserId() + "" + message.getId());

		final ImageView animationIv = (ImageView) item
				.findViewById(R.id.gift_image_anim);
		animationIv.setImageResource(R.drawable.animation_start);
		// Points the lane's shared drawable at this item's drawable, so NewGiftAnimListener starts
		// the newest item's frames.
		newGiftDrawable = (AnimationDrawable) animationIv.getDrawable();

		final MagicTextView giftNum = (MagicTextView) item
				.findViewById(R.id.gift_num);
		// A new item starts its count at getNum(), while later updates show getCombo().
		giftNum.setTag(message.getNum());
		giftNum.setText("X" + message.getNum());

		ImageView giftImage = (ImageView) item.findViewById(R.id.gift_image);
		if (MyApplication.getInstance().getImage(message.getId() + "") != null) {
			giftImage.setImageBitmap(MyApplication.getInstance().getImage(
					message.getId() + ""));
		}

		RoundImageView headImg = (RoundImageView) item.findViewById(R.id.icon);
		// Uses the default avatar when the head URL is empty; otherwise the image loader fetches
		// it with headOptions.
		if (ValidateUtil.isAnyEmpty(message.getFormHeadUrl())) {
			headImg.setImageResource(R.drawable.default_phone_icon);
		} else {
			imageLoader.displayImage(message.getFormHeadUrl(), headImg,
					headOptions);
		}

		TextView name = (TextView) item.findViewById(R.id.name);
		name.setText(message.getFromUserName());
		// GiftExpiryTask casts this tag to Long, so every lane item must carry a timestamp here.
		name.setTag(System.currentTimeMillis());

		TextView remark = (TextView) item.findViewById(R.id.remark);
		remark.setText("送一个" + MyApplication.giftNameMap.get(Long.valueOf(message.getId())));

		secondLane.addView(item);
		item.startAnimation(newBgInAnim);
		newBgInAnim.setAnimationListener(new NewGiftAnimListener(this, giftImage, giftNum, animationIv));
	}

	/**
	 * Builds a first-lane item the same way, but shows getCombo() as the count and records the
	 * item's tag in currentTag.
	 */
	public void showComboGift(final View view, final GiftMessage message) {
		final View item = LayoutInflater.from(context).inflate(
				R.layout.item_live_room_gift, null);
		item.setTag(message.getFromUserId() + "" + message.getId());

		final ImageView animationIv = (ImageView) item
				.findViewById(R.id.gift_image_anim);
		animationIv.setImageResource(R.drawable.animation_start);
		comboDrawable = (AnimationDrawable) animationIv.getDrawable();

		final MagicTextView giftNum = (MagicTextView) item
				.findViewById(R.id.gift_num);
		giftNum.setText("X" + message.getCombo());

		ImageView giftImage = (ImageView) item.findViewById(R.id.gift_image);
		if (MyApplication.getInstance().getImage(message.getId() + "") != null) {
			giftImage.setImageBitmap(MyApplication.getInstance().getImage(
					message.getId() + ""));
		}

		RoundImageView headImg = (RoundImageView) item.findViewById(R.id.icon);
		if (ValidateUtil.isAnyEmpty(message.getFormHeadUrl())) {
			headImg.setImageResource(R.drawable.default_phone_icon);
		} else {
			imageLoader.displayImage(message.getFormHeadUrl(), headImg,
					headOptions);
		}
		TextView name = (TextView) item.findViewById(R.id.name);
		name.setText(message.getFromUserName());
		name.setTag(System.currentTimeMillis());

		TextView remark = (TextView) item.findViewById(R.id.remark);
		remark.setText("送一个" + MyApplication.giftNameMap.get(Long.valueOf(message.getId())));

		firstLane.addView(item);

		currentTag = message.getFromUserId() + "" + message.getId();
		item.startAnimation(comboBgInAnim);
		comboBgInAnim.setAnimationListener(new ComboGiftAnimListener(this, giftImage, giftNum, animationIv));
	}

	public void start() {
		running = true;
		// Codes 2 and 3 start the first-lane and second-lane polling loops after 100 ms.
		animHandler.sendEmptyMessageDelayed(2, 100);
		animHandler.sendEmptyMessageDelayed(3, 100);
	}

	public void enqueue(GiftMessage vo) {
		// A new sender-and-gift tag goes to the shorter queue, with ties going to the first; sizes
		// 3 and 2 send it to the second lane. Later messages with that tag follow the recorded
		// lane, so they update the same item.
		if (tagStates.get(vo.getFromUserId() + "" + vo.getId()) == null) {
			if (firstLaneQueue.size() > secondLaneQueue.size()) {
				secondLaneQueue.add(vo);
				tagStates.put(vo.getFromUserId() + "" + vo.getId(), "2");
			} else {
				firstLaneQueue.add(vo);
				tagStates.put(vo.getFromUserId() + "" + vo.getId(), "1");
			}
		} else {
			if ("1".equals(tagStates.get(vo.getFromUserId() + "" + vo.getId()))) {
				firstLaneQueue.add(vo);
			} else {
				secondLaneQueue.add(vo);
			}
		}
	}

	public void setRunning(boolean running) {
		this.running = running;
		if (!running) {
			// A cancelled Timer cannot schedule tasks again, so calling start() after this gives
			// polling but no expiry checks.
			refreshTimer.cancel();
		}
	}

	public void clear() {
		firstLaneQueue.clear();
		secondLaneQueue.clear();
		// Clearing tagStates lets the next message for any tag choose its lane again.
		tagStates.clear();
	}
}
