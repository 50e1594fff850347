/*
 * Gson model for one map layer entry: a numeric id, a coordinate, and two names. Boxed types are
 * used, so any key missing from the response leaves its field null rather than zero. The setters
 * also let entries be built or changed in code.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLayerListItem {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("lat")
    @Expose
    private Double lat;
    /**
     * The longitude is read from the key lon. PostPointLoInfoItem writes it under lng instead.
     */
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("layer_name")
    @Expose
    private String layerName;
    @SerializedName("unique_name")
    @Expose
    private String uniqueName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }
}
