/*
 * Adapts a sound download to a file to a TIMCallBack. startDownload starts SoundDownloadTask on a
 * new thread, and that task writes to filePath and posts its outcome through handler so the
 * callback runs on that handler's thread.
 */
package app.live;

import android.os.Handler;

import com.tencent.TIMCallBack;
import com.tencent.TIMSoundElem;

import java.util.List;

public final class SoundCallbackAdapter
extends CallbackBase<TIMCallBack> {
    final Handler handler;
    final String filePath;

    public SoundCallbackAdapter(TIMSoundElem tIMSoundElem, TIMCallBack tIMCallBack, Handler handler, String string) {
        super(tIMCallBack);
        this.handler = handler;
        this.filePath = string;
    }

    @Override
    public final void notifyError(int n, String string) {
        this.callback.onError(n, string);
    }

    @Override
    public final void startDownload(List<String> list) {
        new Thread(new SoundDownloadTask(this, list)).start();
    }
}
