/*
 * Tests that the WMS tile provider's GetMap URL carries fixed request parameters and a bounding
 * box in Web Mercator metres. The whole world spans ±20037508.34 on each axis, split into 2^zoom
 * tiles per side, with tile row 0 at the north edge.
 */
package vn.zalvenia.app.WMS;

import com.google.android.gms.maps.model.UrlTileProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TileProviderFactoryTest {

    @Test
    public void tileBoundingBoxInMercatorMetres() {
        UrlTileProvider p = (UrlTileProvider) TileProviderFactory.getOsgeoWmsTileProvider("ws:lots", "http://wms.test/wms");
        assertEquals("http://wms.test/wms?SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap&LAYERS=ws:lots"
                + "&BBOX=-20037508.340000,-20037508.340000,20037508.340000,20037508.340000"
                + "&WIDTH=256&HEIGHT=256&SRS=EPSG:900913&FORMAT=image/png&TRANSPARENT=true", p.getTileUrl(0, 0, 0).toString());
        // At zoom 1 each tile is 20037508.34 m wide, so x=1 runs from 0 to the east edge and y=0
        // runs from the equator up to the north edge.
        assertEquals("BBOX=0.000000,0.000000,20037508.340000,20037508.340000", bbox(p, 1, 0, 1));
        // At zoom 2 tiles are 10018754.17 m wide: x=1 starts one tile east of the west edge, and
        // y=2 sits two tiles below the north edge, ending at the equator.
        assertEquals("BBOX=-10018754.170000,-10018754.170000,0.000000,0.000000", bbox(p, 1, 2, 2));
    }

    private static String bbox(UrlTileProvider p, int x, int y, int zoom) {
        // Keeps only the "BBOX=..." pair: the capture stops at the next '&', and everything around
        // it is replaced.
        return p.getTileUrl(x, y, zoom).toString().replaceAll(".*(BBOX=[^&]*).*", "$1");
    }
}
