/*
 * Reports whether the GPS provider or the network location provider is turned on. Either one is
 * enough to return true.
 */
package vn.zalvenia.app.util;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtils {

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
