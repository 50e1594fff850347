// Stand-in for the maps utility library's GeoJSON Feature (its served package draws on the real map only): one feature of a layer.
package com.google.maps.android.data;

public class Feature {
}
