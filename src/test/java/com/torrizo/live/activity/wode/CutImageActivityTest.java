/*
 * Replaces a user's avatar or cover through the pick, crop and upload path, with the outside
 * gallery and camera answered by the driver. pickFromGallery opens the Me tab's avatar sheet,
 * takes the intent the app sent out, serves a generated PNG for it through the shadow content
 * resolver and sends the result back. After the crop is confirmed, the tests compare the file
 * saved under the head-image folder with the bytes the server serves, and check the bitmaps the Me
 * tab and profile screens show. A cancelled pick and an abandoned crop must leave the profile, the
 * folder and TabMeActivity.iconBitmap untouched.
 */
package com.torrizo.live.activity.wode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.TabMeActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.AppConstants;

/** A new avatar or cover: picked (gallery or camera), cropped, saved under the head-image folder and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CutImageActivityTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	private static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB image encoded as PNG; only its size matters to the crop.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Picks a picture in the gallery the Me tab's avatar sheet opens. */
	private void pickFromGallery(int resultCode) throws Exception {
		driver.click(R.id.wo_icon);
		driver.clickPopup(R.id.local_photo);
		// driver.external records intents the app sent outside itself, so the last one is the
		// gallery request just made.
		Intent pick = driver.external.get(driver.external.size() - 1);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The path ends in the count of sent intents, so each pick gets its own URI, as in the
		// test that picks twice.
		Uri picture = Uri.parse("content://media/external/images/media/" + driver.external.size());
		byte[] bytes = png(640, 480);
		shadowOf(driver.app().getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(bytes));
		// Delivers the result to the activity that asked, with the picture's URI as its data.
		driver.answer(pick, resultCode, new Intent().setData(picture));
	}

	private static byte[] served(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the uploaded file back over HTTP so its bytes can be compared with the saved
			// copy.
			return in.readAllBytes();
		}
	}

	private static Bitmap shown(Activity screen, int id) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void avatarFromGalleryShowsOnMeTabAndProfile() throws Exception {
		driver.signInByPhone("13800080011");
		long id = MyApplication.userDTO.getUserId();
		driver.clickText("我的");
		// Keeps the Me tab activity so its views can be read after the crop screen closes.
		Activity me = driver.tab();
		pickFromGallery(Activity.RESULT_OK);
		driver.until(CutImageActivity.class, 3000);
		// The right title button confirms the crop.
		driver.click(R.id.title_btn_right_layout);
		// The avatar field becomes an http URL only once the upload has finished.
		driver.until("the upload", 5000, () -> MyApplication.userDTO.getAvatar().startsWith("http"));

		// Field 6 of the server profile holds the avatar URL and field 7 the cover URL, as the
		// cover test also shows.
		assertEquals(MyApplication.userDTO.getAvatar(), AppDriver.server.profile(id).get(6));
		File saved = new File(AppConstants.headImageDir + id + ".png");
		assertArrayEquals(Files.readAllBytes(saved.toPath()), served(MyApplication.userDTO.getAvatar()));
		Bitmap avatar = shown(me, R.id.wo_icon);
		// The Me tab shows the very bitmap held in TabMeActivity.iconBitmap, 200 wide after
		// cropping and not recycled.
		assertSame(TabMeActivity.iconBitmap, avatar);
		assertEquals(200, avatar.getWidth());
		assertFalse(avatar.isRecycled());
		Bitmap background = shown(me, R.id.me_personal_bg_iv); // blurred from the new avatar
		assertEquals(200, background.getWidth());
		assertFalse(background.sameAs(avatar));

		driver.clickText("设置");
		driver.clickText("个人资料");
		// The profile screen shows the same bitmap object, not a second copy.
		assertSame(avatar, shown(driver.until(WoDePersonActivity.class, 3000), R.id.set_per_icon));
	}

	@Test
	public void coverFromCameraOnProfile() throws Exception {
		Steps.settings(driver, "13800080012");
		long id = MyApplication.userDTO.getUserId();
		driver.clickText("个人资料");
		WoDePersonActivity person = driver.until(WoDePersonActivity.class, 3000);
		driver.clickText("封面");
		driver.clickPopup(R.id.look_photo);
		Intent capture = driver.external.get(driver.external.size() - 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the picture to the output path the capture intent named, as a camera would, so
		// the result itself needs no data.
		Files.write(new File(output.getPath()).toPath(), png(480, 640));
		driver.answer(capture, Activity.RESULT_OK, null);
		driver.until(CutImageActivity.class, 3000);
		driver.click(R.id.title_btn_right_layout);
		driver.until("the upload", 5000, () -> !AppDriver.server.profile(id).get(7).isEmpty());

		// A cover upload must leave the avatar field empty; its file name ends in "zbbj.png"
		// instead.
		assertEquals("", AppDriver.server.profile(id).get(6));
		assertArrayEquals(Files.readAllBytes(new File(AppConstants.headImageDir + id + "zbbj.png").toPath()),
				served(AppDriver.server.profile(id).get(7)));
		driver.until("the cover", 3000, () -> AppDriver.server.profile(id).get(7).equals(MyApplication.userDTO.getBgPic()));
		// After the cover crop the profile screen, not the Me tab, is back in front.
		assertSame(person, driver.current());
		assertSame(TabMeActivity.backgroundBitmap, shown(person, R.id.set_per_fm_icon_iv));
		assertFalse(TabMeActivity.backgroundBitmap.isRecycled());
	}

	@Test
	public void cancelledPickAndAbandonedCropChangeNothing() throws Exception {
		driver.signInByPhone("13800080013");
		long id = MyApplication.userDTO.getUserId();
		driver.clickText("我的");
		pickFromGallery(Activity.RESULT_CANCELED);
		driver.run(300);
		// A cancelled pick opens no crop screen, so the tab host stays in front.
		assertTrue(driver.current() instanceof ActivityGroup);
		pickFromGallery(Activity.RESULT_OK);
		driver.until(CutImageActivity.class, 3000);
		// The left title button leaves the crop without saving.
		driver.click(R.id.title_btn_left_layout);
		driver.until(ActivityGroup.class, 3000);
		driver.run(500);
		assertEquals("", AppDriver.server.profile(id).get(6));
		assertFalse(new File(AppConstants.headImageDir + id + ".png").exists());
		assertEquals(null, TabMeActivity.iconBitmap);
	}
}
