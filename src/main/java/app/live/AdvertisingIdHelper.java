package app.live;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Reads the advertising id by binding directly to the Play services identifier service.
 */
public class AdvertisingIdHelper {
    /**
     * Retrieves the advertising ID for this device.
     *
     * @param context opening a service connection requires a context.
     * @return the advertising id, or null if it could not be retrieved
     */
    public static String getAdvertisingId(Context context) {
        // Every failure, checked or not, ends up as a null return.
        try {
            AdvertisingIdInfo advertisingIdInfo = fetchAdvertisingInfo(context);
            if (advertisingIdInfo != null) {
                return advertisingIdInfo.getAdvertisingId();
            }
        } catch (Exception e) {
            // the id is unavailable; fall through to null
        }
        return null;
    }

    /**
     * Throws on any failure, including a missing Play Store, a failed bind or a remote error.
     */
    private static AdvertisingIdInfo fetchAdvertisingInfo(Context context) {
        try {
            try {
                // fails when the Play Store is not installed
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                throw e;
            }

            // The connection is single-use, so a new one is made for each lookup.
            OneShotServiceConnection serviceConnection = new OneShotServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            boolean bindSucceeded = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (!bindSucceeded) {
                throw new IOException("Google Play connection failed");
            }
            try {
                // takeBinder blocks until onServiceConnected delivers, so this must not run on the
                // thread that delivers that callback.
                AdvertisingBinderClient binderClient = new AdvertisingBinderClient(serviceConnection.takeBinder());
                return new AdvertisingIdInfo(binderClient.getId(), binderClient.getLimitAdTracking(true));
            } catch (Exception e2) {
                throw e2;
            } finally {
                // Unbinds only after a successful bind, whether or not the remote calls succeed.
                context.unbindService(serviceConnection);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without being declared; the return
        // type only lets callers write "throw".
        throw (T) thrown;
    }
}
