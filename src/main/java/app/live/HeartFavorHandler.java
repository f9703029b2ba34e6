/*
 * Turns message 1 into a call to addFavor on the owning layout, but only while the weakly
 * referenced layout is still reachable; other message codes are ignored.
 */
package app.live;

import android.os.Handler;
import android.os.Message;

import com.torrizo.live.view.heartview.HeartLayout;

import java.lang.ref.WeakReference;

public class HeartFavorHandler extends Handler {

    final HeartLayout owner;
    WeakReference<HeartLayout> ownerRef;

    public HeartFavorHandler(HeartLayout layout, HeartLayout layout2) {
        owner = layout;
        ownerRef = new WeakReference<HeartLayout>(layout2);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HeartLayout layout = ownerRef.get();
        if (layout != null) {
            // HeartFavorTicker sends message 1 once per pending favor.
            switch (msg.what) {
                case 1:
                    owner.addFavor();
                    break;
                default:
                    break;
            }
        }
    }
}
