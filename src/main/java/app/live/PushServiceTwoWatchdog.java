/*
 * A timer task for PushServiceTwo that starts PushServiceOne whenever the check by class name
 * finds it not running; it pairs with PushServiceOneWatchdog.
 */
package app.live;

import android.content.Intent;

import com.torrizo.live.server.PushServiceOne;
import com.torrizo.live.server.PushServiceTwo;

import java.util.TimerTask;

public class PushServiceTwoWatchdog extends TimerTask {

	final PushServiceTwo service;

	public PushServiceTwoWatchdog(final PushServiceTwo service) {
		super();
		this.service = service;
	}

	public void run() {
		// The running check matches on this full class name, so it must stay equal to
		// PushServiceOne's name.
		String ServiceName = "com.torrizo.live.server.PushServiceOne";
		if (!PushServiceTwo.isServiceRunning(service, ServiceName)) {
			Intent i1 = new Intent(service, PushServiceOne.class);
			service.startService(i1);
		}
	}

}
