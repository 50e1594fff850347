// Stand-in for the Google Maps SDK (a renderer in Play services): tiles named by URL (the stand-in map fetches none).
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    /**
     * The tile size is discarded, while the Maps SDK class keeps it for getTile.
     */
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
