// Stand-in for Google Play services' LocationRequest (a device service): the fastest interval becomes LocationManager's minimum time.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Defaults to 0, so updates are not throttled, unlike the Play services request, which has a
     * nonzero default.
     */
    long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // Fixes always come from the GPS provider.
    public LocationRequest setPriority(int priority) {
        return this;
    }

    // Only the fastest interval limits the LocationManager's updates.
    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }
}
