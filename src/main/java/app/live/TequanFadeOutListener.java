/*
 * When the glow animation ends, asks the handler to remove the row with message 4 and replaces any
 * pending queue check with one 450 ms later, so the next user shows only after the row is gone.
 */
package app.live;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class TequanFadeOutListener implements Animation.AnimationListener {
  final TequanQueueHandler owner;
  final View view;

  TequanFadeOutListener(TequanQueueHandler owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  public void onAnimationStart(Animation animation) {

  }

  public void onAnimationEnd(Animation animation) {
    Message message = new Message();
    message.obj = view;
    message.what = 4;
    owner.owner.handler.sendMessage(message);
    owner.owner.handler.removeMessages(2);
    owner.owner.handler.sendEmptyMessageDelayed(2, 450L);
  }

  public void onAnimationRepeat(Animation animation) {

  }
}
