// Stand-in for the maps utility library's GeoJSON layer (its served package draws on the real map only): polygons on the stand-in map.
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.data.Feature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonLayer {

    public interface GeoJsonOnFeatureClickListener {
        void onFeatureClick(Feature feature);
    }

    private final GoogleMap map;
    private final GeoJsonPolygonStyle defaultPolygonStyle = new GeoJsonPolygonStyle();
    // Outer rings (holes are left out) with the feature each belongs to.
    private final List<List<LatLng>> rings = new ArrayList<>();
    private final List<Feature> ringFeatures = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private GeoJsonOnFeatureClickListener featureClickListener;

    // Unreadable GeoJSON gives an empty layer.
    public GeoJsonLayer(GoogleMap map, JSONObject geoJson) {
        this.map = map;
        try {
            read(geoJson, new Feature());
        } catch (JSONException e) {
            rings.clear();
            ringFeatures.clear();
        }
    }

    // A bare geometry belongs to the feature made for the whole file.
    private void read(JSONObject object, Feature feature) throws JSONException {
        // Only FeatureCollection, Feature, Polygon and MultiPolygon are read, so Point, LineString
        // and GeometryCollection are skipped, while the utility library draws them as markers,
        // polylines or mixed shapes.
        String type = object.getString("type");
        if (type.equals("FeatureCollection")) {
            JSONArray features = object.getJSONArray("features");
            for (int i = 0; i < features.length(); i++) {
                read(features.getJSONObject(i), feature);
            }
        } else if (type.equals("Feature")) {
            if (!object.isNull("geometry")) {
                // Each feature gets an empty Feature, without the id and properties that the
                // utility library's GeoJsonFeature carries.
                read(object.getJSONObject("geometry"), new Feature());
            }
        } else if (type.equals("Polygon")) {
            rings.add(ring(object.getJSONArray("coordinates").getJSONArray(0)));
            ringFeatures.add(feature);
        } else if (type.equals("MultiPolygon")) {
            JSONArray parts = object.getJSONArray("coordinates");
            for (int i = 0; i < parts.length(); i++) {
                rings.add(ring(parts.getJSONArray(i).getJSONArray(0)));
                ringFeatures.add(feature);
            }
        }
    }

    // Coordinates are [longitude, latitude].
    private static List<LatLng> ring(JSONArray coordinates) throws JSONException {
        List<LatLng> ring = new ArrayList<>();
        for (int i = 0; i < coordinates.length(); i++) {
            JSONArray c = coordinates.getJSONArray(i);
            ring.add(new LatLng(c.getDouble(1), c.getDouble(0)));
        }
        return ring;
    }

    public GeoJsonPolygonStyle getDefaultPolygonStyle() {
        return defaultPolygonStyle;
    }

    public void addLayerToMap() {
        for (int i = 0; i < rings.size(); i++) {
            // Every polygon takes the layer's default style, while the utility library lets each
            // feature carry its own polygon style.
            PolygonOptions options = new PolygonOptions()
                    .strokeColor(defaultPolygonStyle.strokeColor)
                    .strokeWidth(defaultPolygonStyle.strokeWidth)
                    .fillColor(defaultPolygonStyle.fillColor)
                    .zIndex(defaultPolygonStyle.zIndex);
            for (LatLng point : rings.get(i)) {
                options.add(point);
            }
            Polygon polygon = map.addPolygon(options);
            Feature feature = ringFeatures.get(i);
            // The stand-in map sends a tap on this polygon here (see GoogleMap.performPolygonClick).
            polygon.setTag((GoogleMap.OnPolygonClickListener) p -> {
                if (featureClickListener != null) {
                    featureClickListener.onFeatureClick(feature);
                }
            });
            polygons.add(polygon);
        }
    }

    public void removeLayerFromMap() {
        for (Polygon p : polygons) {
            p.remove();
        }
        polygons.clear();
    }

    public void setOnFeatureClickListener(GeoJsonOnFeatureClickListener listener) {
        featureClickListener = listener;
    }
}
