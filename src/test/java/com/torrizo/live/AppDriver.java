/*
 * Keeps its own stack of ActivityControllers for the app under test and moves everything forward
 * in steps. Each step runs 50 ms of the paused main looper, then sleeps briefly so real threads
 * can work. Then navigate turns the app's startActivity calls into new stack entries, and its
 * finish calls into teardown and result delivery. The query and gesture helpers act on current(),
 * the top of that stack, or on the host's tab, dialogs and popups. close must run after each test,
 * because the server, the event bus and several MyApplication fields are static and outlive the
 * driver.
 */
package com.torrizo.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.live.ServerRequestManager;
import app.live.VideoRoomInfo;
import backend.BackendServer;
import de.greenrobot.event.EventBus;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.activity.main.TabLiveActivity;

/**
 * Runs the app under Robolectric as a user would: starts activities, follows the ones the app
 * starts (with a back stack and activity results), lets the main looper's clock and the real
 * background threads (socket, HTTP) run, and reads what a screen shows.
 */
public final class AppDriver {

	/**
	 * One server for every driver and test class in the JVM, started when this class loads; tests
	 * read heartbeats and SMS codes from it.
	 */
	public static final BackendServer server = BackendServer.startLocal();

	/**
	 * Last entry is the front activity; open, navigate and close keep the list in step with each
	 * controller's lifecycle.
	 */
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
		// The launcher intent names a component, which activityClass needs.
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return open(intent);
	}

	/** Opens one activity on top of the stack. */
	public Activity open(Intent intent) {
		if (!stack.isEmpty()) {
			// The old top is paused and stopped before the new one is created, in a device's
			// order.
			top().pause().stop();
		}
		// A phone's touch screen keeps its windows in touch mode, where a list holds no selected row
		// (outside it, a relayout scrolls the room's chat back to its selected first line).
		ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
		Class<? extends Activity> cls = activityClass(intent);
		ActivityController<? extends Activity> controller;
		// As on a device, where replies come slower than a screen starts: a reply to a request sent
		// in onCreate reaches a screen that registers in onResume (bus posts wait for its lock).
		synchronized (de.greenrobot.event.EventBus.getDefault()) {
			controller = Robolectric.buildActivity(cls, intent).setup();
		}
		// Pushed only after setup has run create, start and resume.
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
		// Wall-clock time, while each step advances the looper 50 ms and sleeps 5 ms, so run(100)
		// can move the looper clock by up to about a second. The do-while steps at least once,
		// even for 0.
		long end = System.currentTimeMillis() + millis;
		do {
			step();
		} while (System.currentTimeMillis() < end);
	}

	/** Lets the app run until the condition holds; fails after the timeout. */
	public void until(String what, long timeoutMillis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMillis;
		// Checked before any step, so a condition that already holds returns at once; on timeout
		// the error names the front screen and its texts.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " on " + describe());
			}
			step();
		}
	}

	/** Runs until the activity in front is of the given class. */
	public <T extends Activity> T until(Class<T> cls, long timeoutMillis) {
		// The empty check comes first because current() would fail on an empty stack.
		until(cls.getSimpleName(), timeoutMillis, () -> !stack.isEmpty() && cls.isInstance(current()));
		return current(cls);
	}

	/** One step: 50 ms of main-looper time, a little real time for other threads, then navigation. */
	private void step() {
		// Runs every looper task due within the next 50 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Runs after the looper so that starts and finishes made by those tasks are handled in the
		// same step.
		navigate();
	}

	private void navigate() {
		// Takes one started intent per step and returns after it, so a finish is handled in a
		// later step.
		Intent next = shadowOf(app()).getNextStartedActivity();
		if (next != null) {
			// an intent sent back to this app by action (e.g. an SDK's answer) goes to the activity its manifest names
			android.content.pm.ResolveInfo to = next.getComponent() == null && app().getPackageName().equals(next.getPackage())
					? app().getPackageManager().resolveActivity(next, 0) : null;
			if (to != null) {
				next.setClassName(to.activityInfo.packageName, to.activityInfo.name);
			}
			// Only intents with a component in this app are opened; everything else, including
			// unresolved implicit intents, is kept in external.
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
				open(next);
			} else {
				external.add(next);
			}
			return;
		}
		// A finished activity below the top (one that finished as it opened the next) is destroyed too.
		for (int i = stack.size() - 2; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				stack.remove(i).destroy();
			}
		}
		// Loops because the revealed activity may itself be finishing, as when a chain of screens
		// closes together.
		while (!stack.isEmpty() && current().isFinishing()) {
			ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
			ShadowActivity shadow = shadowOf(done.get());
			done.pause().stop().destroy();
			if (!stack.isEmpty()) {
				Activity below = current();
				// A result is delivered only if one was set. It goes to the newest pending
				// startActivityForResult of the activity below, so an activity started without a
				// request gets nothing.
				if (shadow.getResultIntent() != null || shadow.getResultCode() != Activity.RESULT_CANCELED) {
					ShadowActivity.IntentForResult request = shadowOf(below).getNextStartedActivityForResult();
					if (request != null) {
						shadowOf(below).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
					}
				}
				// The revealed activity goes through restart, start and resume, as on a device.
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
			// Activities destroyed by navigate are skipped so destroy is not run twice.
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		// starts the process had not carried out yet end with it, and a new process has a new event bus
		// (nothing subscribed, no delivery pending on a main looper the next run resets)
		shadowOf(app()).clearNextStartedActivities();
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
		ServerRequestManager.reconnectCount = 7;
		server.dropClients();
		// the dropped connection's thread checks that count as it ends: it ends before the next run resets it
		long end = System.currentTimeMillis() + 5000;
		// Polls every 10 ms, for at most 5 s, for any thread whose stack shows a
		// ServerRequestManager method ending in "connect".
		while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> Arrays.stream(t.getStackTrace())
				.anyMatch(e -> e.getClassName().equals(ServerRequestManager.class.getName()) && e.getMethodName().endsWith("connect")))) {
			LockSupport.parkNanos(10_000_000);
		}
		// Resets the statics the app's screens read at startup, so the next test's start behaves
		// like a fresh process.
		MyApplication.netWorkState = "CONNECT_DF";
		MyApplication.userDTO = null;
		MyApplication.livIngUserDTO = null;
		MyApplication.isAutoLogin = false;
		LiveRoomActivity.giftList = new ArrayList<>();
		TabLiveActivity.currentTab = 1;
		ReflectionHelpers.setStaticField(app.live.ClickThrottle.class, "lastClickTime", 0L);
	}

	/** Clicks a view of the activity in front, then lets the click's work run briefly. */
	public void click(int id) {
		click(view(id));
	}

	/** Clicks a view, then lets the click's work run briefly. */
	public void click(View view) {
		view.performClick();
		// The click's work gets 100 ms of wall time.
		run(100);
	}

	/** A view of the activity in front, or of the tab the main host shows. */
	public <T extends View> T view(int id) {
		T view = current().findViewById(id);
		if (view == null && current() instanceof ActivityGroup) {
			// a tab's views sit under its own window root, which the host's lookup does not enter
			view = tab().findViewById(id);
		}
		// A missing view fails with the front screen's description, not a later
		// NullPointerException.
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + describe());
		}
		return view;
	}

	/** The text a view of the activity in front (or of its tab) shows. */
	public String text(int id) {
		return text(view(id));
	}

	/** The text a view under the given one (a row, a popup) shows. */
	public static String text(View root, int id) {
		return text(root.findViewById(id));
	}

	private static String text(View view) {
		// Throws if the view is not a TextView; a null view from text(root, id) also throws here.
		return ((TextView) view).getText().toString();
	}

	/** The tab activity the main host (an activity group) shows. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T tab() {
		return (T) ((ActivityGroup) current()).getLocalActivityManager().getCurrentActivity();
	}

	/** Waits up to 5 s for a row of a list whose item matches; returns its position. */
	public int row(ListView list, Predicate<Object> item) {
		int[] at = {-1};
		until("the row", 5000, () -> {
			// at[0] is -1 whenever a pass fails, so each poll searches again from the top and
			// stops at the first match.
			for (int i = 0; i < list.getCount() && at[0] < 0; i++) {
				at[0] = item.test(list.getItemAtPosition(i)) ? i : -1;
			}
			return at[0] >= 0;
		});
		return at[0];
	}

	/** Taps a host's room in the hot list of the live tab; returns the room screen. */
	public LiveRoomActivity openRoom(long hostId) {
		ListView list = TabLiveActivity.getRecommendPullList(tab()).getRefreshableView();
		// Clicks the first row whose VideoRoomInfo has roomId equal to hostId, passing no view and
		// id 0.
		list.performItemClick(null, row(list, o -> o instanceof VideoRoomInfo r && r.getRoomId() == hostId), 0);
		return until(LiveRoomActivity.class, 3000);
	}

	/** Opens a host's room from the hot list and waits until the room shows (its first frame came). */
	public LiveRoomActivity enterRoom(long hostId) {
		LiveRoomActivity room = openRoom(hostId);
		// living_alert going away marks the room as entered.
		until("the room entered", 5000, () -> room.findViewById(R.id.living_alert).getVisibility() == View.GONE);
		return room;
	}

	/**
	 * Clicks the shown text (or its nearest clickable parent, e.g. a row) on the activity in front,
	 * waiting up to 2 s for it to show as a user would.
	 */
	public void clickText(String text) {
		View[] view = new View[1];
		until("a clickable \"" + text + "\"", 2000, () -> {
			// Searched again on each poll, so text that appears later is still found.
			view[0] = find(current().getWindow().getDecorView(), text);
			while (view[0] != null && !view[0].isClickable()) {
				// Climbs to the nearest clickable ancestor. At the window root the parent is not a
				// View, giving null, and the wait goes on.
				view[0] = view[0].getParent() instanceof View ? (View) view[0].getParent() : null;
			}
			return view[0] != null;
		});
		click(view[0]);
	}

	/** The shown text view under a view that shows the given text, null if none. */
	public static View find(View view, String text) {
		// isShown also checks ancestors, so text in a hidden subtree is never matched.
		if (!view.isShown()) {
			return null;
		}
		// The whole text must match; a partial match does not count.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Types into a text field of the activity in front; like a user's tap, it gives the field focus. */
	public void type(int id, String text) {
		TextView field = (TextView) current().findViewById(id);
		field.requestFocus();
		// Also sets the shadow activity's current focus, so getCurrentFocus returns the field as
		// it would after a tap.
		shadowOf(current()).setCurrentFocus(field);
		field.setText(text);
	}

	/** Drags a finger over a view by dy pixels (down > 0) and holds before lifting (no fling), as a user scrolls or pulls a list. */
	public void drag(View view, int dy) {
		long t = android.os.SystemClock.uptimeMillis();
		// A downward drag starts 10 px from the top and an upward one 10 px from the bottom, so
		// the full dy fits inside the view.
		float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, 20 ms apart, each a tenth of dy; for dy 300 that is 30, 60 … 300 px.
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		// The finger then stays still until 1000 ms, so the speed at the moment it lifts is near
		// zero.
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
		run(100);
	}

	/** Starts the app and opens the phone sign-in screen from the sign-in screen. */
	public void phoneScreen() {
		start();
		until(com.torrizo.live.activity.login.LoginActivity.class, 5000);
		click(R.id.login_phone);
		until(com.torrizo.live.activity.login.LoginPhoneAcitivity.class, 3000);
	}

	/**
	 * Starts the app and signs in with a phone number the way a user does (code from the
	 * stand-in's SMS), ending on the main tab host.
	 */
	public Activity signInByPhone(String phone) {
		phoneScreen();
		type(R.id.logo_phone, phone);
		click(R.id.logo_code_btn);
		// The code is read from the server's record, not from any screen.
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

	/** The texts of the dialogs showing, the latest first. */
	public String dialogTexts() {
		StringBuilder out = new StringBuilder();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Iterates backwards, so the newest dialog's texts come first; dismissed dialogs are
		// skipped.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				collect(shown.get(i).getWindow().getDecorView(), out);
			}
		}
		return out.toString();
	}

	/** Clicks a view of the latest showing dialog that has it, then lets the click's work run briefly. */
	public void clickDialog(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Picks the newest dialog that is showing and in which the view is shown.
		for (int i = shown.size() - 1; i >= 0; i--) {
			View view = shown.get(i).findViewById(id);
			if (shown.get(i).isShowing() && view != null && view.isShown()) {
				click(view);
				return;
			}
		}
		throw new AssertionError("no dialog showing view " + id + " over " + describe());
	}

	/** The content of the popup window shown last (a sheet or picker), null when none is showing. */
	public View popup() {
		// Only the latest popup counts; an older one still showing is ignored.
		android.widget.PopupWindow window = shadowOf(app()).getLatestPopupWindow();
		return window != null && window.isShowing() ? window.getContentView() : null;
	}

	/** Clicks a view of the popup window shown last, then lets the click's work run briefly. */
	public void clickPopup(int id) {
		// Needs a popup showing; with none, popup() is null and this throws.
		click(popup().findViewById(id));
	}

	/**
	 * Answers an intent the app started for another app's result (gallery, camera...) as that app
	 * would: the result goes to the screen that asked, a tab embedded in the host included.
	 */
	public void answer(Intent request, int resultCode, Intent data) {
		Activity asker = current();
		// Looks up the request code the instrumentation recorded when the app started this intent
		// for a result.
		Object asked = ReflectionHelpers.callInstanceMethod(
				shadowOf(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()),
				"getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, request));
		// For the tab host, the current tab's id is passed as the target, so the host forwards the
		// result to that tab.
		String who = asker instanceof android.app.ActivityGroup
				? ((android.app.ActivityGroup) asker).getLocalActivityManager().getCurrentId() : null;
		// called as the system calls it, so that the host hands a tab's result to that tab
		android.app.ComponentCaller caller = new android.app.ComponentCaller(asker.getActivityToken(), null);
		ReflectionHelpers.callInstanceMethod(asker, "dispatchActivityResult", ReflectionHelpers.ClassParameter.from(String.class, who),
				ReflectionHelpers.ClassParameter.from(int.class, ReflectionHelpers.getField(asked, "requestCode")),
				ReflectionHelpers.ClassParameter.from(int.class, resultCode), ReflectionHelpers.ClassParameter.from(Intent.class, data),
				ReflectionHelpers.ClassParameter.from(android.app.ComponentCaller.class, caller),
				ReflectionHelpers.ClassParameter.from(String.class, "ACTIVITY_RESULT"));
		run(100);
	}

	public String describe() {
		return stack.isEmpty() ? "(no activity)" : current().getClass().getSimpleName() + " [" + texts() + "]";
	}

	private static void collect(View view, StringBuilder out) {
		// Walks the tree in order, skipping hidden subtrees and empty texts, and joins the texts
		// with " | ".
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
		// Measured and laid out at a fixed 480×800, independent of the emulated screen.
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
		// Throws if the stack is empty.
		return stack.get(stack.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(Intent intent) {
		try {
			// Needs an explicit component; a class that cannot be loaded fails the test.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
