// Stand-in for the Google Maps SDK (a renderer in Play services): a tile overlay that keeps its provider and draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> onMap;
    private final TileProvider tileProvider;

    /** Made by GoogleMap.addTileOverlay, which passes its own overlay list. */
    public TileOverlay(List<TileOverlay> onMap, TileProvider tileProvider) {
        this.onMap = onMap;
        this.tileProvider = tileProvider;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public void remove() {
        onMap.remove(this);
    }

    // No tile is ever fetched, so there is no cache to clear.
    public void clearTileCache() {
    }
}
