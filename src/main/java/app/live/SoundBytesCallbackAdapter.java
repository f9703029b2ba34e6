/*
 * Adapts a sound download into memory to a byte-array value callback. startDownload starts
 * SoundBytesDownloadTask on a new thread, and that task posts its result through handler so the
 * callback runs on that handler's thread.
 */
package app.live;

import android.os.Handler;

import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.util.List;

public final class SoundBytesCallbackAdapter
extends CallbackBase<TIMValueCallBack<byte[]>> {
    final Handler handler;

    public SoundBytesCallbackAdapter(TIMSoundElem tIMSoundElem, TIMValueCallBack tIMValueCallBack, Handler handler) {
        super(tIMValueCallBack);
        this.handler = handler;
    }

    @Override
    public final void notifyError(int n, String string) {
        this.callback.onError(n, string);
    }

    @Override
    public final void startDownload(List<String> list) {
        new Thread(new SoundBytesDownloadTask(this, list)).start();
    }
}
