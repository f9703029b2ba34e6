/*
 * Receives location updates as a LocationListener, has LocationHelper turn each fix into an
 * address, and forwards the result to a LocationView. Status and provider changes are ignored.
 */
package app.live;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrizo.live.tencent.presenter.LocationHelper;
import com.torrizo.live.tencent.presenter.viewinface.LocationView;

public class LocationForwarder implements LocationListener {
	final LocationHelper locationHelper;
	final Context context;
	final LocationView locationView;

	public LocationForwarder(LocationHelper locationHelper, Context context, LocationView locationView) {
		this.locationHelper = locationHelper;
		this.context = context;
		this.locationView = locationView;
	}

	@Override
	public void onLocationChanged(Location location) {
		// An empty address is reported with status -1 and zero coordinates even though a fix
		// arrived. A found address is passed with status 0 and the fix's latitude and longitude.
		String address = locationHelper.getAddressFromLocation(context, location);
		if (TextUtils.isEmpty(address)) {
			locationView.onLocationChanged(-1, 0.0, 0.0, address);
		} else {
			locationView.onLocationChanged(0, location.getLatitude(), location.getLongitude(), address);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
}
