package app.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays a replay URL in the device's video player.
 */
public class VideoLauncher {

	public static void launch(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		activity.startActivity(intent);
	}
}
