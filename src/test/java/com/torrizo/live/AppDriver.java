package com.torrizo.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.live.ServerRequestManager;
import backend.BackendServer;
import com.torrizo.live.activity.base.MyApplication;

/**
 * Runs the app under Robolectric as a user would: starts activities, follows the ones the app
 * starts (with a back stack and activity results), lets the main looper's clock and the real
 * background threads (socket, HTTP) run, and reads what a screen shows.
 */
public final class AppDriver {

	public static final BackendServer server = BackendServer.startLocal();

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	/** Intents the app started for other apps (viewer, camera, gallery...). */
	public final List<Intent> external = new ArrayList<>();

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches the app from its launcher activity. */
	public Activity start() {
		// A device's ActivityThread has a system context; LocalActivityManager (the tab host) needs it.
		ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", app().getBaseContext());
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return open(intent);
	}

	/** Opens one activity on top of the stack. */
	public Activity open(Intent intent) {
		if (!stack.isEmpty()) {
			top().pause().stop();
		}
		Class<? extends Activity> cls = activityClass(intent);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		stack.add(controller);
		return controller.get();
	}

	/** The activity in front. */
	public Activity current() {
		return top().get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T current(Class<T> cls) {
		return (T) current();
	}

	/** Lets the app run for the given time. */
	public void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			step();
		} while (System.currentTimeMillis() < end);
	}

	/** Lets the app run until the condition holds; fails after the timeout. */
	public void until(String what, long timeoutMillis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " on " + describe());
			}
			step();
		}
	}

	/** Runs until the activity in front is of the given class. */
	public <T extends Activity> T until(Class<T> cls, long timeoutMillis) {
		until(cls.getSimpleName(), timeoutMillis, () -> !stack.isEmpty() && cls.isInstance(current()));
		return current(cls);
	}

	/** One step: 50 ms of main-looper time, a little real time for other threads, then navigation. */
	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		navigate();
	}

	private void navigate() {
		Intent next = shadowOf(app()).getNextStartedActivity();
		if (next != null) {
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
				open(next);
			} else {
				external.add(next);
			}
			return;
		}
		while (!stack.isEmpty() && current().isFinishing()) {
			ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
			ShadowActivity shadow = shadowOf(done.get());
			done.pause().stop().destroy();
			if (!stack.isEmpty()) {
				Activity below = current();
				if (shadow.getResultIntent() != null || shadow.getResultCode() != Activity.RESULT_CANCELED) {
					ShadowActivity.IntentForResult request = shadowOf(below).getNextStartedActivityForResult();
					if (request != null) {
						shadowOf(below).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
					}
				}
				top().restart().start().resume();
			}
		}
	}

	/**
	 * Ends the run as the app's process would end: destroys every open activity (so nothing stays
	 * subscribed), drops its connection without a reconnect, and clears the process's statics.
	 */
	public void close() {
		while (!stack.isEmpty()) {
			ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		ServerRequestManager.reconnectCount = 7;
		server.dropClients();
		MyApplication.netWorkState = "CONNECT_DF";
		MyApplication.userDTO = null;
		MyApplication.livIngUserDTO = null;
		MyApplication.isAutoLogin = false;
	}

	/** Clicks a view of the activity in front, then lets the click's work run briefly. */
	public void click(int id) {
		View view = current().findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + describe());
		}
		view.performClick();
		run(100);
	}

	/** Types into a text field of the activity in front. */
	public void type(int id, String text) {
		((TextView) current().findViewById(id)).setText(text);
	}

	/**
	 * Starts the app and signs in with a phone number the way a user does (code from the
	 * stand-in's SMS), ending on the main tab host.
	 */
	public Activity signInByPhone(String phone) {
		start();
		until(com.torrizo.live.activity.login.LoginActivity.class, 5000);
		click(R.id.login_phone);
		until(com.torrizo.live.activity.login.LoginPhoneAcitivity.class, 3000);
		type(R.id.logo_phone, phone);
		click(R.id.logo_code_btn);
		until("the SMS code", 5000, () -> server.smsCode(phone) != null);
		type(R.id.logo_code, server.smsCode(phone));
		click(R.id.logo_btn);
		return until(com.torrizo.live.activity.base.TabBaseActivity.class, 10000);
	}

	/** The texts the activity in front shows. */
	public String texts() {
		StringBuilder out = new StringBuilder();
		collect(current().getWindow().getDecorView(), out);
		return out.toString();
	}

	public String describe() {
		return stack.isEmpty() ? "(no activity)" : current().getClass().getSimpleName() + " [" + texts() + "]";
	}

	private static void collect(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.append(out.length() == 0 ? "" : " | ").append(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Saves a PNG of the activity in front (needs native graphics). */
	public void snapshot(String file) throws IOException {
		View decor = current().getWindow().getDecorView();
		int width = 480;
		int height = 800;
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
