/*
 * Owns the state of the entry-banner queue: users wait in a bounded queue, and TequanQueueHandler
 * shows them one at a time in the container using the animations loaded here. start begins polling
 * after 100 ms, and setPlaying(false) stops only the idle polling once the queue and container are
 * empty.
 */
package app.live;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.torrizo.live.R;

import java.util.concurrent.LinkedBlockingQueue;

public class TequanQueuePlayer {
  Context context;
  LinearLayout container;
  LinkedBlockingQueue<TequanUser> queue;
  boolean playing;
  Handler handler;
  Animation inAnim;
  private Animation outAnim;
  Animation leftInAnim;

  public TequanQueuePlayer(Context context, LinearLayout container) {
    super();
    handler = new TequanQueueHandler(this);
    this.context = context;
    this.container = container;
    // Capacity is 5000, and add throws IllegalStateException when the queue is full.
    queue = new LinkedBlockingQueue(5000);
    inAnim = AnimationUtils.loadAnimation(context, R.anim.tequan_bg_in);
    outAnim = AnimationUtils.loadAnimation(context, R.anim.tequan_bg_out);
    leftInAnim = AnimationUtils.loadAnimation(context, R.anim.tequan_left_in);
  }

  public void start() {
    playing = true;
    handler.sendEmptyMessageDelayed(2, 100L);
  }

  public void enqueue(TequanUser user) {
    queue.add(user);
  }

  public void setPlaying(boolean playing) {
    this.playing = playing;
  }

  public void clear() {
    queue.clear();
  }
}
