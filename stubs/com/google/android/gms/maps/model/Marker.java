// Stand-in for the Google Maps SDK (a renderer in Play services): a marker that keeps its state; its info window is the adapter's view.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Marker {
    private final GoogleMap map;
    private final List<Marker> onMap;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;
    private View infoWindow;

    /** Made by GoogleMap.addMarker, which passes its own marker list. */
    public Marker(GoogleMap map, List<Marker> onMap, MarkerOptions options) {
        this.map = map;
        this.onMap = onMap;
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        hideInfoWindow();
        onMap.remove(this);
    }

    // One window at a time. The adapter may hide it again while making it.
    public void showInfoWindow() {
        for (Marker m : onMap) {
            m.hideInfoWindow();
        }
        // Marked shown even with no title and no adapter, while the Maps SDK opens no default
        // window for a marker with neither title nor snippet.
        infoWindowShown = true;
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        View view = adapter == null ? null : adapter.getInfoWindow(this);
        if (view == null && adapter != null) {
            view = adapter.getInfoContents(this);
        }
        if (infoWindowShown) {
            infoWindow = view;
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        infoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The adapter's view while the window is shown (null for the default window or when hidden). */
    public View getInfoWindowView() {
        return infoWindow;
    }
}
