/*
 * Builds a Google Maps tile provider that fetches each 256 by 256 tile from a WMS server as a
 * transparent PNG. It turns the tile's x, y and zoom into a web-mercator bounding box and sends it
 * in a GetMap URL. The base URL and layer name are copied into the URL without any encoding.
 */
package vn.zalvenia.app.WMS;

import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * WMS GetMap tiles for a layer, each tile's bounding box in web-mercator metres.
 */
public class TileProviderFactory {
    private static final double ORIGIN_SHIFT = 20037508.34;

    public static TileProvider getOsgeoWmsTileProvider(final String layer, final String baseUrl) {
        return new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                // The world is 2 × 20037508.34 m wide and is split into 2^zoom tiles per side. At
                // zoom 1 each tile is 20037508.34 m, so tile x=1, y=0 gives minX 0 and maxY
                // 20037508.34, which is the box 0,0,20037508.34,20037508.34.
                double size = 2 * ORIGIN_SHIFT / Math.pow(2, zoom);
                double minX = -ORIGIN_SHIFT + x * size;
                // Tile y counts down from the top edge, so maxY is found by subtracting from the
                // top.
                double maxY = ORIGIN_SHIFT - y * size;
                // Locale.US keeps the decimal point a dot whatever the device locale is. The BBOX
                // values are ordered minX, minY, maxX, maxY.
                String url = String.format(Locale.US, "%s?SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap&LAYERS=%s"
                                + "&BBOX=%f,%f,%f,%f&WIDTH=256&HEIGHT=256&SRS=EPSG:900913&FORMAT=image/png&TRANSPARENT=true",
                        baseUrl, layer, minX, maxY - size, minX + size, maxY);
                try {
                    return new URL(url);
                } catch (MalformedURLException e) {
                    // Returning null gives Maps no URL, so no tile is drawn at that coordinate.
                    return null;
                }
            }
        };
    }
}
