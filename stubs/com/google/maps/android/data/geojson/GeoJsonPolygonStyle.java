// Stand-in for the maps utility library's GeoJSON polygon style (its served package draws on the real map only).
package com.google.maps.android.data.geojson;

public class GeoJsonPolygonStyle {
    int strokeColor = 0xff000000;
    float strokeWidth = 10;
    int fillColor;
    float zIndex;

    /**
     * Only stores the value, unlike the library, which also notifies the style's observers.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
