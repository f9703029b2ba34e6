/*
 * Keeps the screen's longer and shorter pixel sides in static fields filled by init, and reads the
 * status bar height from the system dimension resource. The size fields stay 0 until init has run.
 */
package app.live;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torrizo.live.activity.base.MyApplication;

public class ScreenUtil {
	public static int maxScreenSize;//屏幕最大边
	public static int minScreenSize;//屏幕最小边

	public static void init(Context context){
		measureScreen(context);
	}
	private static void measureScreen(Context context){
		DisplayMetrics dm=new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		int height=dm.heightPixels;
		int width=dm.widthPixels;
		// Independent of orientation: 1080 wide by 1920 high gives max 1920 and min 1080, and so
		// does the rotated screen.
		maxScreenSize=Math.max(height, width);
		minScreenSize=Math.min(height, width);
	}
	public static int getStatusBarHeight() {
		int resourceId = MyApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the resource is absent, which leaves the height at 0.
        if (resourceId > 0) {
            statusBarHeight = MyApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
