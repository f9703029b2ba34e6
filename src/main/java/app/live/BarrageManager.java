/*
 * Buffers incoming chat lines in a bounded queue and shows them in two lanes, on the thread that
 * built the manager. start schedules a poll that repeats every 500 ms while running is true. A
 * poll takes a line only when a lane is empty, inflates a row, slides it across for 8 s and then
 * removes it, which frees the lane again. release drops queued lines and the pending poll.
 */
package app.live;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.live.R;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Barrage lines queue here and cross the room one per lane, right to left, in two lanes.
 */
public class BarrageManager {
	private Context context;
	private LinearLayout firstLane;
	private LinearLayout secondLane;
	/**
	 * Holds at most 5000 lines; add on a full queue throws IllegalStateException.
	 */
	private LinkedBlockingQueue<BarrageInfo> queue = new LinkedBlockingQueue<BarrageInfo>(5000);
	private Handler handler = new Handler();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayOptions headOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
	private boolean running;

	/** Each poll puts the next line in a free lane; it goes on every 500 ms while running. */
	private Runnable poll = new Runnable() {
		@Override
		public void run() {
			// The first lane wins when both are empty, so a lone line always goes to the first
			// lane.
			LinearLayout lane = firstLane.getChildCount() == 0 ? firstLane
					: secondLane.getChildCount() == 0 ? secondLane : null;
			if (lane != null) {
				BarrageInfo info = queue.poll();
				if (info != null) {
					show(lane, info);
				}
			}
			if (running) {
				// Setting running to false ends the loop after the current pass, since no further
				// poll is posted.
				handler.postDelayed(poll, 500);
			}
		}
	};

	public BarrageManager(Context context, LinearLayout firstLane, LinearLayout secondLane) {
		this.context = context;
		this.firstLane = firstLane;
		this.secondLane = secondLane;
	}

	private void show(final LinearLayout lane, BarrageInfo info) {
		final View item = LayoutInflater.from(context).inflate(R.layout.item_live_barrage, null);
		imageLoader.displayImage(info.getHeadUrl(), (ImageView) item.findViewById(R.id.barrage_icon), headOptions);
		((TextView) item.findViewById(R.id.barrage_name)).setText(info.getName());
		((TextView) item.findViewById(R.id.barrage_content)).setText(info.getContent());
		lane.addView(item);
		// Starts one parent width to the right and ends one parent width to the left, so the row
		// enters and leaves beyond the lane's edges.
		TranslateAnimation cross = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
				Animation.RELATIVE_TO_PARENT, -1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		cross.setDuration(8000);
		cross.setInterpolator(new LinearInterpolator());
		item.startAnimation(cross);
		// Removal matches the 8000 ms animation, so a lane stays busy about 8 s per line; with two
		// lanes, at most two lines leave the queue in any 8 s window.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lane.removeView(item);
			}
		}, 8000);
	}

	public void start() {
		running = true;
		handler.postDelayed(poll, 100);
	}

	public void add(BarrageInfo info) {
		queue.add(info);
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void release() {
		// Rows already crossing keep their own removal callbacks and still disappear when their
		// time ends.
		queue.clear();
		handler.removeCallbacks(poll);
	}
}
