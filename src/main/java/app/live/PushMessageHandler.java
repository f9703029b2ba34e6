/*
 * Forwards message code 1 to manager.a with obj unboxed as a boolean, and ignores other codes. For
 * code 1, obj must be a non-null Boolean.
 */
package app.live;

import android.os.Handler;
import android.os.Message;

public class PushMessageHandler extends Handler {
		
		final qalsdk.aj manager;

	public PushMessageHandler(qalsdk.aj manager) {
		this.manager = manager;
	}

public synchronized void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    default:
      return;
    case 1:
      this.manager.a(((Boolean)paramMessage.obj).booleanValue());
      return;
    }
  }
}
