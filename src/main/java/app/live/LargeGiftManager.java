/*
 * Queues large-gift messages and plays them one at a time on a Handler. start() begins a poll that
 * reschedules itself every second, and a tick starts the next gift only when playing is false.
 * play() sets the flag, adds a centred, scaling ImageView to the page, and schedules a task that
 * removes the view and clears the flag four seconds later.
 */
package app.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrizo.live.activity.base.MyApplication;

import java.util.concurrent.LinkedBlockingQueue;

import de.greenrobot.event.EventBus;

/**
 * Plays the large gifts one at a time over the room: the gift's picture grows in the middle of
 * the page for a few seconds while the sender is shown (EffectUserEvent "1", then "0"). Tapping
 * the picture opens the sender's card (EffectUserClickEvent).
 */
public class LargeGiftManager {
	private Context context;
	private ViewGroup page;
	/**
	 * Bounded at 5000; once it is full, queue.add throws IllegalStateException instead of dropping
	 * the gift.
	 */
	private LinkedBlockingQueue<GiftSendMessage> queue = new LinkedBlockingQueue<GiftSendMessage>(5000);
	/**
	 * Built without a Looper argument, so it posts to the thread that created this manager, and
	 * all polls and removals run there.
	 */
	private Handler handler = new Handler();
	private boolean running;
	private boolean playing;

	/** Polls every second while running; a gift waits until the one playing has ended. */
	private Runnable poll = new Runnable() {
		@Override
		public void run() {
			if (!playing) {
				GiftSendMessage gift = queue.poll();
				if (gift != null) {
					play(gift);
				}
			}
			if (running) {
				handler.postDelayed(poll, 1000);
			}
		}
	};

	public LargeGiftManager(Context context, View page, RecordInfo room) {
		this.context = context;
		this.page = (ViewGroup) page;
	}

	private void play(final GiftSendMessage gift) {
		playing = true;
		EventBus.getDefault().post(new EffectUserEvent("1", gift));
		final ImageView image = new ImageView(context);
		Bitmap bitmap = MyApplication.getInstance().getImage("" + gift.getGiftId());
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new EffectUserClickEvent(gift));
			}
		});
		// 200 dp converted to pixels: with a density of 2.0 the image is 400 by 400.
		int size = (int) (200 * context.getResources().getDisplayMetrics().density);
		page.addView(image, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
		ScaleAnimation grow = new ScaleAnimation(0.3f, 1.2f, 0.3f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// Matches the removal delay below, so the image is removed just as it reaches scale 1.2.
		grow.setDuration(4000);
		image.startAnimation(grow);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page.removeView(image);
				playing = false;
				EventBus.getDefault().post(new EffectUserEvent("0", gift));
			}
		}, 4000);
	}

	public void start() {
		running = true;
		handler.postDelayed(poll, 100);
	}

	public void add(GiftSendMessage gift) {
		queue.add(gift);
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void release() {
		queue.clear();
		handler.removeCallbacks(poll);
	}
}
