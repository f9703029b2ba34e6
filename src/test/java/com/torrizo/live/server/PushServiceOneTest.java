/*
 * Tests the push services under Robolectric. It checks that every sign-in path (phone, auto login
 * at restart, QQ) starts PushServiceOne. It checks that a running PushServiceOne turns followed
 * hosts going live into notifications whose intents open the app at each host. It also checks that
 * PushServiceTwo restarts PushServiceOne only while it is not running. Services are built directly
 * and their timers collected, and started services are read by draining the shadow application's
 * queue.
 */
package com.torrizo.live.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;
import com.torrizo.live.activity.base.TabBaseActivity;
import com.torrizo.live.activity.login.LoginActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Push: every sign-in starts PushServiceOne, which polls the push URL and notifies; the two services restart each other. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceOneTest {
	private final AppDriver driver = new AppDriver();
	/**
	 * Timers taken out of the services built by run. They are cancelled after each test so that no
	 * task keeps firing into the next one.
	 */
	private final List<Timer> timers = new ArrayList<>();

	@After
	public void close() {
		timers.forEach(Timer::cancel);
		driver.close();
	}

	/** The services the app started since the last call, by class name. */
	private List<String> startedServices() {
		List<String> l = new ArrayList<>();
		for (Intent i; (i = shadowOf(driver.app()).getNextStartedService()) != null;) {
			l.add(i.getComponent().getClassName());
		}
		return l;
	}

	private <T extends Service> T run(Class<T> cls, String timerField) {
		// create then startCommand (flags 0, start id 1) runs the service's own start path. Its
		// timer field is then read by name so that close can cancel it.
		T service = Robolectric.buildService(cls, new Intent(driver.app(), cls)).create().startCommand(0, 1).get();
		timers.add(ReflectionHelpers.getField(service, timerField));
		return service;
	}

	@Test
	public void phoneQqAndAutoLoginStartThePushService() {
		driver.signInByPhone("13500000801");
		assertTrue(startedServices().contains(PushServiceOne.class.getName()));
		driver.close();
		driver.start();
		driver.until("the auto login", 10000, () -> startedServices().contains(PushServiceOne.class.getName()));
		driver.close();
		// Clearing these preferences makes the next start show LoginActivity instead of signing in
		// automatically.
		driver.app().getSharedPreferences("YMLIVE_INFO", Context.MODE_PRIVATE).edit().clear().commit();
		driver.start();
		driver.until(LoginActivity.class, 5000);
		driver.click(R.id.login_qq);
		driver.until(TabBaseActivity.class, 10000);
		assertTrue(startedServices().contains(PushServiceOne.class.getName()));
	}

	@Test
	public void pollsThePushUrlAndItsNotificationOpensTheApp() throws IOException {
		try (RawClient host = new RawClient("13500000802"); RawClient self = new RawClient("13500000803");
				RawClient other = new RawClient("13500000804")) {
			self.send(12002, (Long) host.userId).await(12002);
			self.send(12002, (Long) other.userId).await(12002);
			self.close();
			driver.signInByPhone("13500000803");
			host.send(13101, "推送的房间", "", "").await(13101);
			other.send(13101, "另一个房间", "", "").await(13101);
			// Drains the starts made by the sign-in, so the PushServiceTwo check below sees only
			// starts made after the service was run.
			startedServices();
			run(PushServiceOne.class, "pushTimer");
			NotificationManager nm = (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
			driver.until("the notifications", 5000, () -> shadowOf(nm).size() == 2);
			Notification n = shadowOf(nm).getAllNotifications().stream()
					.filter(each -> shadowOf(each).getContentText().toString().contains("推送的房间")).findFirst().get();
			assertEquals("user" + host.userId + "正在直播：推送的房间", shadowOf(n).getContentText().toString());
			assertTrue(startedServices().contains(PushServiceTwo.class.getName()));
			// The host ends the live first, yet each notification must still carry its own host's
			// tar_id: the two notifications must not share intent extras.
			host.send(13102, "", (short) 0).await(13102);
			for (Notification each : shadowOf(nm).getAllNotifications()) { // each opens its own host's room
				long tar = each == n ? host.userId : other.userId;
				assertEquals("" + tar, shadowOf(each.contentIntent).getSavedIntent().getStringExtra("tar_id"));
			}
			Intent open = shadowOf(n.contentIntent).getSavedIntent();
			driver.close();
			driver.open(open);
			driver.until(TabBaseActivity.class, 5000);
		}
	}

	@Test
	public void eachServiceRestartsTheOtherOnlyWhenItIsNotRunning() {
		run(PushServiceTwo.class, "timer");
		driver.until("PushServiceOne restarted", 3000, () -> startedServices().contains(PushServiceOne.class.getName()));
		ActivityManager.RunningServiceInfo one = new ActivityManager.RunningServiceInfo();
		one.service = new ComponentName(driver.app(), PushServiceOne.class);
		ActivityManager am = (ActivityManager) driver.app().getSystemService(Context.ACTIVITY_SERVICE);
		// Reports PushServiceOne as running. After the queue is drained, nothing may be started
		// during the next 1500 of driver time.
		shadowOf(am).setServices(List.of(one));
		startedServices();
		driver.run(1500);
		assertTrue(startedServices().isEmpty());
	}
}
