/*
 * Request body that Gson writes as JSON, with each field under its key. Setters only; fields left
 * null are omitted, because Gson drops nulls by default.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bounding box of the visible map: x is longitude, y is latitude.
 */
public class PostGetInBoundItem {
    @SerializedName("xmax")
    @Expose
    private Double xmax;
    @SerializedName("ymax")
    @Expose
    private Double ymax;
    @SerializedName("xmin")
    @Expose
    private Double xmin;
    @SerializedName("ymin")
    @Expose
    private Double ymin;
    /**
     * Names the layer that the bounding box is queried in.
     */
    @SerializedName("layer")
    @Expose
    private String layer;

    public void setXmax(Double xmax) {
        this.xmax = xmax;
    }

    public void setYmax(Double ymax) {
        this.ymax = ymax;
    }

    public void setXmin(Double xmin) {
        this.xmin = xmin;
    }

    public void setYmin(Double ymin) {
        this.ymin = ymin;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }
}
