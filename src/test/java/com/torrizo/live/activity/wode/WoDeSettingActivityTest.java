package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.activity.login.LoginActivity;
import com.torrizo.live.activity.message.MessageActivity;
import com.torrizo.live.activity.setting.SecurityActivity;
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

/** Settings: its entries, cache clearing, the update check and download, signing out. */
@RunWith(RobolectricTestRunner.class)
public class WoDeSettingActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		AppDriver.server.setAppVersion(2);
		driver.close();
	}

	private WoDeSettingActivity openSettings(String phone) {
		driver.signInByPhone(phone);
		driver.clickText("我的");
		driver.clickText("设置");
		return driver.until(WoDeSettingActivity.class, 3000);
	}

	private void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.bscd_sure).performClick();
		driver.run(100);
	}

	@Test
	public void entriesOpenTheirScreensAndCacheIsCleared() throws IOException {
		File cached = new File(driver.app().getCacheDir(), "images/a.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[3 * 1024]);
		openSettings("13500000601");
		for (Object[] entry : new Object[][] { { R.id.set_person, WoDePersonActivity.class }, { R.id.set_security, SecurityActivity.class },
				{ R.id.set_black, WoDeBlackActivity.class }, { R.id.set_tuisong, WoDeTuisongActivity.class } }) {
			driver.click((Integer) entry[0]);
			@SuppressWarnings("unchecked")
			Activity page = driver.until((Class<? extends Activity>) entry[1], 3000);
			page.finish();
			driver.until(WoDeSettingActivity.class, 3000);
		}
		TextView size = driver.current().findViewById(R.id.set_cache_size);
		assertTrue(size.getText().toString().endsWith("KB"));
		driver.click(R.id.set_cache);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertEquals("0K", size.getText().toString());
		assertFalse(cached.exists());
	}

	@Test
	public void updateCheckSaysCurrentOrDownloadsTheNewPackageAndOffersToInstall() throws IOException {
		openSettings("13500000602");
		View flag = driver.current().findViewById(R.id.set_update_flag);
		AppDriver.server.setAppVersion(1);
		driver.click(R.id.set_update);
		driver.until("the answer", 5000, () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, flag.getVisibility());

		AppDriver.server.setAppVersion(3);
		driver.click(R.id.set_update);
		driver.until("the update dialog", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bscd_msg)).getText().toString().equals("发现新版本，是否立即更新？"));
		assertEquals(View.VISIBLE, flag.getVisibility());
		confirm();
		Intent start = shadowOf(driver.app()).getNextStartedService();
		while (!start.getComponent().getClassName().equals(UpdateService.class.getName())) {
			start = shadowOf(driver.app()).getNextStartedService();
		}
		assertTrue(start.getStringExtra("updateurl").endsWith("/download/app.apk"));
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		driver.until("the install offer", 5000, () -> !driver.external.isEmpty());
		Intent install = driver.external.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2));

		// the update notification opens the messages
		Intent open = shadowOf(UpdateService.getNotification(service).contentIntent).getSavedIntent();
		driver.open(open);
		driver.until(MessageActivity.class, 3000);
	}

	@Test
	public void signOutEndsTheSessionAndShowsSignIn() {
		openSettings("13500000603");
		long me = AppDriver.server.userId(1, "13500000603");
		driver.click(R.id.set_logout);
		confirm();
		driver.until(LoginActivity.class, 3000);
		assertFalse(BaseActivity.prefsUtil.isLogin());
		assertFalse(AppDriver.server.isSignedIn(me));
	}
}
