/*
 * Uncaught-exception handler. It writes the stack trace to a log file on external storage, clears
 * the stored login state, and then passes the exception on to the handler that was installed
 * before it, through a CrashNotifyTask.
 */
package app.live;

import android.os.Environment;
import android.os.Looper;

import com.torrizo.live.activity.base.MyApplication;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    /**
     * The handler that was in place before this one. If it is null, CrashNotifyTask does nothing.
     */
    Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            StringWriter stringWriter = new StringWriter();
            ex.printStackTrace(new PrintWriter(stringWriter));
            String error = stringWriter.toString();
            String state = Environment.getExternalStorageState();
            // Logging and logout run only when external storage is mounted. The logout steps are
            // in the same try block, so an IOException from appendLog skips them.
            if (state.equals(Environment.MEDIA_MOUNTED))
                try {
                    LogFileWriter.appendLog("/ymao/logs", "uncaught_exception.txt", error);
                    
                    MyApplication.util.clearAll();
                    MyApplication.util.clearLoginInfo(MyApplication.util);
                    MyApplication.userDTO = null;
                    SessionManager.getInstance().logout(MyApplication.getInstance());
                } catch (IOException e) {
                    //nothing special to do
                }
            
            // The task is always made, even when storage is unmounted, so the earlier handler
            // still sees every crash that has a non-null throwable.
            final Runnable task = new CrashNotifyTask(this, thread, ex);
            
            // When the crash comes from the main thread, the earlier handler runs on a new thread;
            // on any other thread it runs inline.
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                new Thread(task).start();
            } else {
                task.run();
            }
        }
    }
}
