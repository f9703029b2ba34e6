/*
 * Opens the in-app web page from three callers: the Me tab's feedback item, its about item, and
 * the about item in settings. Each time it checks the centre title and the URL the WebView last
 * loaded, read through Robolectric's shadow. It also feeds progress values to the page's chrome
 * client to show that the progress bar follows the load.
 */
package com.torrizo.live.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.wode.WoDeSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Web pages: the title and URL come from the caller (Me tab feedback and about, settings about); the bar follows the load. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private String title() {
		return driver.text(R.id.title_btn_center);
	}

	private WebView web() {
		return driver.current().findViewById(R.id.webview);
	}

	@Test
	public void callersPassTitleAndUrlAndTheBarShowsProgress() {
		driver.signInByPhone("13500000501");
		long me = AppDriver.server.userId(1, "13500000501");
		driver.clickText("我的");
		driver.clickText("意见反馈");
		driver.until(WebViewActivity.class, 3000);
		assertEquals("意见反馈", title());
		String url = shadowOf(web()).getLastLoadedUrl();
		// The feedback URL carries the user id and the default nickname; startsWith leaves room
		// for more parameters after them.
		assertTrue(url, url.startsWith("http://www.liveapp.example/appview/feedback.html?user_id=" + me + "&user_name=user" + me));

		ProgressBar bar = driver.current().findViewById(R.id.webview_progress);
		// Robolectric loads no page, so progress is driven by calling the chrome client directly;
		// the bar must take each value as given.
		shadowOf(web()).getWebChromeClient().onProgressChanged(web(), 40);
		assertEquals(40, bar.getProgress());
		shadowOf(web()).getWebChromeClient().onProgressChanged(web(), 100);
		assertEquals(100, bar.getProgress());

		driver.click(R.id.title_btn_left_layout);
		driver.clickText("关于我们");
		driver.until(WebViewActivity.class, 3000);
		assertEquals("关于我们", title());
		assertTrue(shadowOf(web()).getLastLoadedUrl().endsWith("/appview/about_app.html"));
		driver.click(R.id.title_btn_left_layout);
		// The same page opened from settings must get the same title and URL as from the Me tab.
		driver.clickText("设置");
		driver.until(WoDeSettingActivity.class, 3000);
		driver.click(R.id.set_about);
		driver.until(WebViewActivity.class, 3000);
		assertEquals("关于我们", title());
		assertTrue(shadowOf(web()).getLastLoadedUrl().endsWith("/appview/about_app.html"));
	}
}
