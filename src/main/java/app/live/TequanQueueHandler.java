/*
 * Runs the entry-banner queue as a message loop: 2 checks whether the container is free and polls
 * the next user, 0 builds and animates that user's row, and 4 hides the container and removes the
 * finished row. Only one row shows at a time, since a check that finds any child waits another
 * second.
 */
package app.live;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.R;

class TequanQueueHandler extends Handler {
  final TequanQueuePlayer owner;

  TequanQueueHandler(TequanQueuePlayer owner) {
    super();
    this.owner = owner;
  }

  public void handleMessage(Message message) {
    switch (message.what) {
      case 0:
        owner.container.setVisibility(View.VISIBLE);
        TequanUser enteringUser = (TequanUser) message.obj;
        View view = LayoutInflater.from(owner.context).inflate(R.layout.user_tq_room_layout, null);
        TextView nameText = (TextView) view.findViewById(R.id.tq_name);
        ImageView glowImage = (ImageView) view.findViewById(R.id.tq_guang);
        TextView levelText = (TextView) view.findViewById(R.id.tq_icon_tv);
        ImageView levelImage = (ImageView) view.findViewById(R.id.tq_icon_img);
        nameText.setText(enteringUser.getName());
        GradeBadgeHelper.setGradeBadge(levelImage, levelText, enteringUser.getLv());
        owner.container.addView(view);
        view.startAnimation(owner.inAnim);
        // The shared animations get new listeners for each row, which works because only one row
        // is on screen at once.
        owner.inAnim.setAnimationListener(new TequanFadeInListener(this, glowImage));
        owner.leftInAnim.setAnimationListener(new TequanFadeOutListener(this, view));
        // falls through to re-check the queue
      case 2:
        // Right after case 0 the new row is present, so this waits 1000 ms; the fade-out listener
        // later replaces that wait with a 450 ms check.
        if (owner.container.getChildCount() >= 1) {
          owner.handler.sendEmptyMessageDelayed(2, 1000L);
          return;
        }
        TequanUser user = owner.queue.poll();
        if (user != null) {
          Message message2 = new Message();
          message2.obj = user;
          message2.what = 0;
          owner.handler.sendMessage(message2);
          return;
        }
        if (owner.playing)
          owner.handler.sendEmptyMessageDelayed(2, 1000L);
        break;
      case 4:
        final View v = (View) message.obj;
        (new Handler()).postDelayed(new TequanViewRemover(this, v), 5L);
        // The container hides at once, and removal runs 5 later, before the 450 re-check.
        owner.container.setVisibility(View.GONE);
        return;
      default:
        break;
    }
  }
}
