/*
 * Hands the IBinder from a service bind to a waiting thread through a one-slot blocking queue:
 * onServiceConnected puts the binder and takeBinder waits for it, once per instance.
 */
package app.live;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class OneShotServiceConnection implements ServiceConnection {
    boolean connected = false;
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    OneShotServiceConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.binders.put(iBinder);
        } catch (InterruptedException e) {
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    // The binder can be taken only once.
    public IBinder takeBinder() throws InterruptedException {
        if (this.connected) {
            throw new IllegalStateException();
        } else {
            this.connected = true;
            // Waits until onServiceConnected runs, which Android delivers on the main thread, so
            // this must be called from another thread.
            return this.binders.take();
        }
    }
}
