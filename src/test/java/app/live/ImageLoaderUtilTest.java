/*
 * Writes a real 40×30 PNG into the app's files directory and loads it by file URI under the key
 * 10001. It checks that the view shows a bitmap of that size, the same object the application
 * keeps under that key. A second load with the same key must be filled straight from that cache.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torrizo.live.AppDriver;
import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image loader MyApplication sets up: a local picture shown the way the gift list shows its icons. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderUtilTest {

	private final AppDriver driver = new AppDriver();

	@Test
	public void localImageIsShownAndKeptInMemory() throws Exception {
		File file = new File(driver.app().getFilesDir(), "gift_10001.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
		String uri = "file://" + file.getPath();
		DisplayOptions options = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
		ImageView view = new ImageView(driver.app());
		ImageLoaderUtil.displayImage(ImageLoader.getInstance(), "10001", uri, view, options);
		// Loading is asynchronous, so the driver steps the looper and threads until the cache
		// holds the key.
		driver.until("the image", 5000, () -> MyApplication.getInstance().getImage("10001") != null);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals("40x30", shown.getWidth() + "x" + shown.getHeight());
		assertSame(shown, MyApplication.getInstance().getImage("10001"));

		// a second view of the same picture is served from memory at once
		ImageView again = new ImageView(driver.app());
		// No step comes between the call and the check, so the bitmap must be set during the call
		// itself.
		ImageLoaderUtil.displayImage(ImageLoader.getInstance(), "10001", uri, again, options);
		assertSame(shown, ((BitmapDrawable) again.getDrawable()).getBitmap());
	}
}
