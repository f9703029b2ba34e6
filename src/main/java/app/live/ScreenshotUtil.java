/*
 * Renders the window's decor view to a full bitmap and crops a square positioned from UserPrefs
 * layout values.
 */
package app.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.torrizo.live.activity.base.BaseActivity;

/**
 * Screenshot of the crop frame: the square of the saved cut width that the crop canvas centres
 * below the status and title bars.
 */
public class ScreenshotUtil {

	public static Bitmap takeScreenshot(Activity activity, int statusBarHeight) {
		View view = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		UserPrefs prefs = BaseActivity.prefsUtil;
		int size = Math.min(prefs.getCutWidth(), Math.min(screen.getWidth(), screen.getHeight()));
		// Example: status bar 50, back layout 100, phone height 1850 and size 1000 give 150 +
		// (1850 - 150 - 1000) / 2 = 500.
		int top = statusBarHeight + prefs.getBackLayoutHeight()
				+ (prefs.getPhoneHeight() - statusBarHeight - prefs.getBackLayoutHeight() - size) / 2;
		// Clamping keeps the square inside the bitmap, which createBitmap requires; cutLeft 200
		// with width 1080 and size 1000 becomes 80.
		int left = Math.max(0, Math.min(prefs.getCutLeft(), screen.getWidth() - size));
		top = Math.max(0, Math.min(top, screen.getHeight() - size));
		Bitmap shot = Bitmap.createBitmap(screen, left, top, size, size);
		if (shot != screen) {
			screen.recycle();
		}
		return shot;
	}
}
