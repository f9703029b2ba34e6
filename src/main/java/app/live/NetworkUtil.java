/*
 * Classifies the active connection as "wifi", "2G", "3G" or "unknown" using ConnectivityManager
 * and TelephonyManager; isNetworkAvailable is true unless that label is "unknown".
 */
package app.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		// Of the possible labels only "unknown" is a suffix of "unknown", so this returns false
		// only when there is no active network.
		if("unknown".endsWith(getNetworkType2(context))){
			return false;
		}
		return true;
	}
	public static String getNetworkType2(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		String netType = "unknown";
		if (info == null){
			return netType;
		}
		int nType = info.getType();
		if (nType == ConnectivityManager.TYPE_WIFI){
			netType = "wifi";
		}else{
			TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int nSubType = teleManager.getNetworkType();
			if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
					|| nSubType == TelephonyManager.NETWORK_TYPE_EDGE
					|| nSubType == TelephonyManager.NETWORK_TYPE_CDMA
					|| nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
					|| nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
				netType = "2G";
			}
			else{
				netType = "3G";
			}
		}
		return netType;
	}
}
