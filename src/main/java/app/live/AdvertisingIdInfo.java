/*
 * Immutable pair of an advertising id and a limit-ad-tracking flag; only the id has a getter.
 */
package app.live;

final class AdvertisingIdInfo {
    private final String advertisingId;
    private final boolean limitAdTracking;

    AdvertisingIdInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }

    final String getAdvertisingId() {
        return this.advertisingId;
    }
}
