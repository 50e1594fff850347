// Stand-in for Google Play services' LocationCallback (a device service): receives the fixes the fused client passes on.
package com.google.android.gms.location;

import android.location.LocationListener;

public class LocationCallback {
    LocationListener listener;

    public void onLocationResult(LocationResult result) {
    }
}
