/*
 * Tests the settings screen: the cache size display and clearing, and the update check with the
 * package download it starts. Each test signs in and opens the screen through Steps.settings. The
 * update test moves the server's app version up and down, and close restores it. Robolectric
 * records started services without running them. So the test finds the UpdateService intent
 * itself, runs the service by hand, and then follows the install intent and the notification it
 * leaves.
 */
package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.message.MessageActivity;
import com.torrizo.live.server.UpdateService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: cache clearing, the update check and download (its entries: each screen's test opens it
 * from here; signing out: BaseActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WoDeSettingActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		// Put the server's app version back to 2, between the 1 that reads as current and the 3
		// that reads as newer, so the next test starts from the same state.
		AppDriver.server.setAppVersion(2);
		driver.close();
	}

	private void confirm() {
		// Taps the confirm button of the latest dialog, then runs briefly so its action starts.
		ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
		driver.run(100);
	}

	@Test
	public void cacheSizeIsShownAndCleared() throws IOException {
		File cached = new File(driver.app().getCacheDir(), "images/a.png");
		cached.getParentFile().mkdirs();
		// 3 KB in the cache directory makes the size show in KB; clearing deletes the file and
		// shows 0K.
		Files.write(cached.toPath(), new byte[3 * 1024]);
		Steps.settings(driver, "13500000601");
		TextView size = driver.current().findViewById(R.id.set_cache_size);
		assertTrue(size.getText().toString().endsWith("KB"));
		driver.click(R.id.set_cache);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertEquals("0K", size.getText().toString());
		assertFalse(cached.exists());
	}

	@Test
	public void updateCheckSaysCurrentOrDownloadsTheNewPackageAndOffersToInstall() throws IOException {
		Steps.settings(driver, "13500000602");
		View flag = driver.current().findViewById(R.id.set_update_flag);
		// With the server at version 1 the check says current and the update flag stays hidden.
		AppDriver.server.setAppVersion(1);
		driver.click(R.id.set_update);
		driver.until("the answer", 5000, () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, flag.getVisibility());

		// At version 3 the server is newer: the dialog asks to update and the flag shows.
		AppDriver.server.setAppVersion(3);
		driver.click(R.id.set_update);
		driver.until("the update dialog", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bscd_msg)).getText().toString().equals("发现新版本，是否立即更新？"));
		assertEquals(View.VISIBLE, flag.getVisibility());
		confirm();
		// Other services may also be started, so the loop skips them until it reaches the
		// UpdateService intent.
		Intent start = shadowOf(driver.app()).getNextStartedService();
		while (!start.getComponent().getClassName().equals(UpdateService.class.getName())) {
			start = shadowOf(driver.app()).getNextStartedService();
		}
		assertTrue(start.getStringExtra("updateurl").endsWith("/download/app.apk"));
		// Robolectric only records the start, so the service is built and started by hand from the
		// captured intent.
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		driver.until("the install offer", 5000, () -> !driver.external.isEmpty());
		Intent install = driver.external.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// An APK is a ZIP archive, so the downloaded file must begin with the ZIP signature PK.
		assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2));

		// the update notification opens the messages
		Intent open = shadowOf(UpdateService.getNotification(service).contentIntent).getSavedIntent();
		// The notification's saved intent is opened through the driver and must land on the
		// messages screen.
		driver.open(open);
		driver.until(MessageActivity.class, 3000);
	}
}
