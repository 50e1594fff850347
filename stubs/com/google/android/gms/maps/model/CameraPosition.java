// Stand-in for the Google Maps SDK (a renderer in Play services): where the camera looks.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        // Tilt and bearing are kept as given, while the Maps SDK rejects tilt outside 0 to 90 and
        // wraps bearing into 0 to 360.
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {
        private final CameraPosition from;
        private float bearing;

        public Builder(CameraPosition from) {
            this.from = from;
            bearing = from.bearing;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(from.target, from.zoom, from.tilt, bearing);
        }
    }
}
