package com.torrizo.live.tencent.presenter.viewinface;

/**
 * Told the result of a location request: 0 with coordinates and address, or -1.
 */
public interface LocationView {

	void onLocationChanged(int result, double lat, double longt, String address);
}
