/*
 * Holds the WMS service endpoint and the layer name requested from it.
 */
package vn.zalvenia.app.WMS;

public class WMSConstant {
    public static final String URL = "http://203.0.113.10:8080/geoserver/ThreeDArtMap/wms";
    public static final String LAYER_NAME = "ThreeDArtMap:Zalvenia";
}
