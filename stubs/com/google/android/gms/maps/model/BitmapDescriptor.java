// Stand-in for the Google Maps SDK (a renderer in Play services): keeps the resource id, bitmap or hue an icon was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** 0 unless made by fromResource. */
    public int getResourceId() {
        return resourceId;
    }

    /** null unless made by fromBitmap. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** NaN unless made by defaultMarker. */
    public float getHue() {
        return hue;
    }
}
