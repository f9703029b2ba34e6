/*
 * Runs after the pause delay. It calls e.b().o() only if no resume has cleared inBackground
 * meanwhile and ac.a().b_4 is set.
 */
package app.live;

import com.tencent.qalsdk.util.QLog;

class ForegroundPauseTask implements Runnable{
final ForegroundMonitor monitor;

ForegroundPauseTask(ForegroundMonitor m){
	this.monitor = m;
}
	@Override
	public void run() {
		QLog.d("Foreground", 4, "onActivityPaused " + monitor.inBackground);
		if(monitor.inBackground && com.tencent.qalsdk.sdk.ac.a().b_4){
			com.tencent.qalsdk.sdk.e.b().o();
		}
	}

}
