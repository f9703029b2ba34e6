/*
 * Gathers small device helpers: the app's version code, the device model and IMEI, hiding the soft
 * keyboard, storing screen size and crop margins into UserPrefs, and reading a photo's rotation in
 * degrees. The two getImageRotation overloads work together: a Uri that is not a content Uri falls
 * back to the path overload, which reads the EXIF orientation tag.
 */
package app.live;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;

public class DeviceUtil {
	public static Boolean isEnabled = false;

	/**
	 * Returns the installed versionCode as a string, or null when the package manager cannot find
	 * the app's own package.
	 */
	public static String getVersionCode(Context context) {
		String versionCode = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			int versionCodeInt = packageInfo.versionCode;
			versionCode = versionCodeInt + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/** Hides the soft keyboard shown for the window the view belongs to. */
	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static String getImei(Context context) {
		// TelephonyManager.getDeviceId needs the phone-state permission and returns null when no
		// device ID is available.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	/**
	 * The crop margin grows from 20 to 40 pixels once the integer width / 240 exceeds 2, that is,
	 * from 720 pixels wide. The crop width is the screen width minus both margins. Example: a
	 * width of 1080 gives a margin of 40 and a crop width of 1000.
	 */
	public static void initScreenLayout(Activity activity, UserPrefs userPrefs) {
		userPrefs.setPhoneWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
		userPrefs.setPhoneHeight(activity.getWindowManager().getDefaultDisplay().getHeight());
		int cutLeft = 20;
		if (userPrefs.getPhoneWidth() / 240 > 2) {
			cutLeft = 40;
		}
		userPrefs.setCutLeft(cutLeft);
		userPrefs.setCutWidth(userPrefs.getPhoneWidth() - 2 * cutLeft);
	}

	/**
	 * Maps only the normal, undefined and three rotate tags. Mirrored or missing tags, a blank
	 * path and unreadable files all give 0.
	 */
	public static int getImageRotation(String photoPath) {
		ExifInterface exifInterface = null;
		if (!ValidateUtil.isAnyEmpty(photoPath))
			try {
				exifInterface = new ExifInterface(photoPath);
			} catch (IOException e) {

			}
		if (exifInterface != null) {
			int type = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			switch (type) {
			case ExifInterface.ORIENTATION_NORMAL:
				return 0;
			case ExifInterface.ORIENTATION_UNDEFINED:
				return 0;
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		}
		return 0;
	}

	/**
	 * A content Uri from the gallery is no file path, so its rotation is read from the media
	 * store's orientation column; any other Uri is read as a file path.
	 */
	public static int getImageRotation(ContentResolver resolver, Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return getImageRotation(uri.getPath());
		}
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri,
					new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// The media store's orientation column already holds degrees, so it is returned as
				// is. No row, or a query error, gives 0.
				return cursor.getInt(0);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}
}
