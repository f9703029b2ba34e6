/*
 * Builds a full profile on the server for one user, then signs the app in as that user and checks
 * each figure on the Me tab. The setup runs over raw clients: the user hosts a room and sets a
 * signature. Four fans follow and send flowers, and one of them is followed back. The room is
 * ended, leaving one video. Finally the user is given 77 diamonds and an avatar is uploaded. The
 * assertions read text views, the resources drawables were created from, and the loaded avatar and
 * background bitmaps.
 */
package com.torrizo.live.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.RawClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.HttpHelper;

/** The Me tab: the signed-in user's profile, counts and top three (its entries: each screen's test opens it from here). */
@RunWith(RobolectricTestRunner.class)
public class TabMeActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	/** Gives a user an avatar through the stand-in's upload URL, as the app's avatar upload does. */
	private static void uploadAvatar(long userId) throws IOException {
		byte[] png;
		// The picture is first fetched from the image host under a name built from the user id, so
		// the upload carries real PNG bytes.
		try (InputStream in = new URL(HttpHelper.host("http://img/img/avatar" + userId + ".png")).openStream()) {
			png = in.readAllBytes();
		}
		// The user id travels as JSON in a URL-encoded param query value. The body is a hand-built
		// multipart form with boundary b and a single part named img.
		String param = URLEncoder.encode("{\"user_id\":\"" + userId + "\"}", StandardCharsets.UTF_8);
		HttpURLConnection c = (HttpURLConnection) new URL(HttpHelper.uploadImageUrl + "?param=" + param).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
		try (OutputStream out = c.getOutputStream()) {
			out.write("--b\r\nContent-Disposition: form-data; name=\"img\"; filename=\"a.png\"\r\n\r\n".getBytes());
			out.write(png);
			// The closing delimiter --b-- ends the form, and CRLF separators around the part
			// follow the multipart format.
			out.write("\r\n--b--\r\n".getBytes());
		}
		// getResponseCode sends the request and reads the status, and anything other than 200
		// fails the test.
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void signedInShowsTheProfileCountsAndTopThree() throws IOException {
		try (RawClient me = TabLiveActivityTest.host("13700000201", "我的名字", "票房房间")) {
			me.send(11004, "我的签名").await(11004);
			for (int i = 0; i < 4; i++) { // four fans in my room give 4, 3, 2 and 1 flowers (1 box office each)
				try (RawClient fan = TabLiveActivityTest.user("1370000021" + i, "粉丝" + i)) {
					fan.send(12002, me.userId).await(12002);
					fan.enter(me.userId);
					// Each fan is given 10 diamonds before sending 4 − i of item 10001. The four
					// gifts add up to 4 + 3 + 2 + 1 = 10, the box office checked later.
					AppDriver.server.setDiamonds(fan.userId, 10);
					fan.send(13011, me.userId, 10001L, (short) (4 - i), (short) 1).await(13011);
					if (i == 0) {
						// Only the first fan is followed back, which gives the follow count of 1.
						me.send(12002, fan.userId).await(12002);
					}
				}
			}
			me.send(13102, "tx", (short) 0).await(13102); // saved as my one video
			// Diamonds are set after the gifts, so the tab must show exactly 77.
			AppDriver.server.setDiamonds(me.userId, 77);
			uploadAvatar(me.userId);
		}
		driver.signInByPhone("13700000201");
		driver.clickText("我的");
		// The wait needs both counts at once: 4 fans and 1 video.
		driver.until("the counts", 5000, () -> "4".equals(driver.text(R.id.wo_fans_text)) && "1".equals(driver.text(R.id.wo_live_text)));
		TabMeActivity tab = driver.tab();
		// The name, the ID with its 用户ID: label and the signature must appear together in this
		// order among the screen's texts.
		assertTrue(driver.texts().contains("我的名字 | 用户ID: " + AppDriver.server.userId(1, "13700000201") + " | 我的签名"));
		assertEquals("1", driver.text(R.id.wo_follow_text));
		assertEquals("10", driver.text(R.id.wo_boxcoffice_text));
		assertEquals("77", driver.text(R.id.wo_diamand_text));
		assertEquals(R.drawable.person_sex_m, resource(tab, R.id.wo_set_all));
		driver.until("the top three", 5000, () -> tab.findViewById(R.id.image_three).isShown());

		// resource gives -1 once a network-loaded picture replaces the placeholder, so both views
		// must have loaded the avatar.
		driver.until("the avatar", 5000, () -> resource(tab, R.id.wo_icon) == -1 && resource(tab, R.id.me_personal_bg_iv) == -1);
		Bitmap avatar = ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.wo_icon)).getDrawable()).getBitmap();
		Bitmap background = ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.me_personal_bg_iv)).getDrawable()).getBitmap();
		assertNotSame(avatar, background); // blurred from the picture the stand-in serves
		assertEquals(96, background.getWidth());
	}

	/** The resource an image view shows, -1 for a loaded picture. */
	private static int resource(Activity tab, int id) {
		// Robolectric's drawable shadow records the resource a drawable was created from. A
		// drawable built from a bitmap has none and reports -1.
		return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
