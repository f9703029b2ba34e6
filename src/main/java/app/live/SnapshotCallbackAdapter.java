/*
 * Adapts a snapshot download to a TIMCallBack. startDownload runs SnapshotDownloadTask on a new
 * thread over the given URLs, and that task writes to filePath and reports through this adapter's
 * callback.
 */
package app.live;

import com.tencent.TIMCallBack;
import com.tencent.TIMSnapshot;

import java.util.List;

public final class SnapshotCallbackAdapter
extends CallbackBase<TIMCallBack> {
    final String filePath;

    public SnapshotCallbackAdapter(TIMSnapshot tIMSnapshot, TIMCallBack tIMCallBack, String string) {
        super(tIMCallBack);
        this.filePath = string;
    }

    @Override
    public final void notifyError(int n, String string) {
        this.callback.onError(n, string);
    }

    @Override
    public final void startDownload(List<String> list) {
        new Thread(new SnapshotDownloadTask(this, list)).start();
    }
}
