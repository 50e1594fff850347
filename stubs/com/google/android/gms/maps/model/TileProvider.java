// Stand-in for the Google Maps SDK (a renderer in Play services): a source of map tiles (the stand-in map fetches none).
package com.google.android.gms.maps.model;

/**
 * Declares no getTile, unlike the Maps SDK interface.
 */
public interface TileProvider {
}
