/*
 * Runnable that passes a stored thread and throwable to the default handler that the CrashHandler
 * chains to. It does nothing when that handler is null.
 */
package app.live;

class CrashNotifyTask implements Runnable {
    
    final CrashHandler handler;
    final Thread thread;
    final Throwable throwable;
    
    CrashNotifyTask(CrashHandler handler, Thread thread, Throwable throwable) {
        this.handler = handler;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        if (handler.defaultHandler != null) {
            handler.defaultHandler.uncaughtException(thread, throwable);
        }
    }
    
}
