/*
 * A timer task for PushServiceOne that triggers a push fetch on each tick and starts
 * PushServiceTwo whenever it is not found running, so the two services restart each other.
 */
package app.live;

import android.content.Intent;

import com.torrizo.live.server.PushServiceOne;
import com.torrizo.live.server.PushServiceTwo;

import java.util.TimerTask;

public class PushServiceOneWatchdog extends TimerTask {

	final PushServiceOne service;

	public PushServiceOneWatchdog(final PushServiceOne service) {
		this.service = service;
	}

	public void run() {
		PushServiceOne.triggerPush(service);

		String ServiceName = "com.torrizo.live.server.PushServiceTwo";
		if (!PushServiceTwo.isServiceRunning(service, ServiceName)) {
			Intent i1 = new Intent(service, PushServiceTwo.class);
			service.startService(i1);
		}
	}
}
