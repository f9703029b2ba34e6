package com.torrizo.live.tencent.presenter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.torrizo.live.tencent.presenter.viewinface.LocationView;

import java.util.List;
import java.util.Locale;

import app.live.LocationForwarder;

/**
 * Finds the device's place for a new room: a known fix is reported at once, else the first fix
 * of one enabled provider, network or GPS preferred. Without any provider it reports no location
 * (returns false).
 */
public class LocationHelper {

	private LocationManager locationManager;
	private LocationForwarder listener;

	/** getMyLocation is given the view to report to. */
	public LocationHelper(LocationView view) {
	}

	public boolean getMyLocation(Context context, LocationView view) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		listener = new LocationForwarder(this, context, view);
		try {
			List<String> providers = locationManager.getProviders(true);
			for (String provider : providers) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					listener.onLocationChanged(location);
					return true;
				}
			}
			if (providers.isEmpty()) {
				return false;
			}
			String provider = providers.get(0);
			if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
				provider = LocationManager.NETWORK_PROVIDER;
			} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
				provider = LocationManager.GPS_PROVIDER;
			}
			locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The city of the location, or "" when it cannot be looked up. */
	public String getAddressFromLocation(Context context, Location location) {
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
				return addresses.get(0).getLocality();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void onDestory() {
		if (locationManager != null && listener != null) {
			locationManager.removeUpdates(listener);
		}
	}
}
