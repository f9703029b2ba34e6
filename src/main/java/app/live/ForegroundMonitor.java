/*
 * Tracks whether the app's activities are in the foreground through one lifecycle callback
 * registered on the Application. A pause marks the app as in the background and posts a
 * ForegroundPauseTask two seconds later. A resume within that window clears the flag and cancels
 * the task, so the task only acts when no resume follows.
 */
package app.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

@SuppressLint("NewApi")
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
	private static String TAG = ForegroundMonitor.class.getSimpleName();
	private final int delayMillis = 2000;
	private boolean hasResumed = false;
	/**
	 * Package-private so ForegroundPauseTask can read it when it runs.
	 */
	boolean inBackground = true;
	private Runnable pauseTask;
	private Handler handler = new Handler();
	private static ForegroundMonitor instance;
	
	private ForegroundMonitor(){
		
		}
	/**
	 * Only the first call registers. The context must be the Application itself, or the cast
	 * fails.
	 */
	public static void register(Context context){
		if(instance == null){
			instance = new ForegroundMonitor();
			((Application)context).registerActivityLifecycleCallbacks(instance);
			}
		}
	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
		this.inBackground = true;
		if (pauseTask != null) {
			handler.removeCallbacks(pauseTask);
		}
		// Each pause replaces the pending task, so quick switches between activities leave at most
		// one queued.
		pauseTask = new ForegroundPauseTask(this);
		handler.postDelayed(pauseTask, delayMillis);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		this.inBackground = false;
		this.hasResumed = true;
		if (pauseTask != null) {
			handler.removeCallbacks(pauseTask);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {

	}
}
