/*
 * Maps one JSON object to a Gson model, field by field, with @SerializedName giving the JSON key
 * for each field. Every numeric field is boxed, so a key that is absent or null leaves the field
 * null. Image and video lists stay null unless the JSON supplies them. It is Serializable and
 * always reports itself as a non-section Item.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseGetInBoundItem implements Serializable, Item {
    @SerializedName("gid")
    @Expose
    private Integer gid;
    @SerializedName("objectid")
    @Expose
    private Integer objectid;
    /**
     * Uses the JSON key names as they stand.
     */
    @SerializedName("ten_layer")
    @Expose
    private String tenLayer;
    @SerializedName("ma_id")
    @Expose
    private Integer maId;
    @SerializedName("ki_hieu")
    @Expose
    private String kiHieu;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Read as Float here, so the JSON number is held in single precision.
     */
    @SerializedName("dien_tich")
    @Expose
    private Float dienTich;
    @SerializedName("ten_lo")
    @Expose
    private String tenLo;
    /**
     * Boxed coordinates: check for null before unboxing, or a NullPointerException follows.
     */
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("layer_id")
    @Expose
    private Integer layerId;
    /**
     * Stays null when the key is missing, so compare with equals or check for null before
     * unboxing.
     */
    @SerializedName("tinh_trang_id")
    @Expose
    private Integer tinhTrangId;
    /**
     * Declared as String, so the JSON value must be a string or null; a nested JSON object under
     * this key makes Gson fail to parse.
     */
    @SerializedName("geojson")
    @Expose
    private String geojson;
    /**
     * Null unless the key is present; Java serialization of this object also serializes the list
     * elements, which must then be Serializable.
     */
    @SerializedName("images")
    @Expose
    private List<ImageLotem> images = null;
    /**
     * Null unless the key is present, so callers check before iterating.
     */
    @SerializedName("videos")
    @Expose
    private List<VideoLotem> videos = null;

    public Integer getGid() {
        return gid;
    }

    public void setGid(Integer gid) {
        this.gid = gid;
    }

    public Integer getObjectid() {
        return objectid;
    }

    public void setObjectid(Integer objectid) {
        this.objectid = objectid;
    }

    public String getTenLayer() {
        return tenLayer;
    }

    public void setTenLayer(String tenLayer) {
        this.tenLayer = tenLayer;
    }

    public Integer getMaId() {
        return maId;
    }

    public void setMaId(Integer maId) {
        this.maId = maId;
    }

    public String getKiHieu() {
        return kiHieu;
    }

    public void setKiHieu(String kiHieu) {
        this.kiHieu = kiHieu;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Float getDienTich() {
        return dienTich;
    }

    public void setDienTich(Float dienTich) {
        this.dienTich = dienTich;
    }

    public String getTenLo() {
        return tenLo;
    }

    public void setTenLo(String tenLo) {
        this.tenLo = tenLo;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Integer getTinhTrangId() {
        return tinhTrangId;
    }

    public void setTinhTrangId(Integer tinhTrangId) {
        this.tinhTrangId = tinhTrangId;
    }

    public Integer getLayerId() {
        return layerId;
    }

    public void setLayerId(Integer layerId) {
        this.layerId = layerId;
    }

    public String getGeojson() {
        return geojson;
    }

    public void setGeojson(String geojson) {
        this.geojson = geojson;
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this object.
     */
    public List<ImageLotem> getImages() {
        return images;
    }

    public void setImages(List<ImageLotem> images) {
        this.images = images;
    }

    public List<VideoLotem> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoLotem> videos) {
        this.videos = videos;
    }

    /**
     * Always false, so lists mixing Item types treat this as a normal entry.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
