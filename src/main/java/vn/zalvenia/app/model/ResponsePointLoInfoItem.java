/*
 * Maps one JSON object to a Gson model that has every key of ResponseGetInBoundItem, plus info,
 * url_360 and the same nine link keys as ResponseGetListItem. Two fields differ in type from
 * ResponseGetInBoundItem: dien_tich is read as Double, not Float, and geojson as Object, not
 * String. Boxed fields and lists stay null when their keys are absent. It is Serializable and
 * always reports itself as a non-section Item.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponsePointLoInfoItem implements Serializable, Item {

    @SerializedName("gid")
    @Expose
    private Integer gid;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Raw string, not parsed here.
     */
    @SerializedName("info")
    @Expose
    private String info;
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
    /**
     * Double here keeps full double precision, while ResponseGetInBoundItem rounds the same key to
     * Float.
     */
    @SerializedName("dien_tich")
    @Expose
    private Double dienTich;
    @SerializedName("ten_lo")
    @Expose
    private String tenLo;
    /**
     * Boxed coordinates; check for null before unboxing.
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
     * The JSON key url_360 becomes url360, since a Java name cannot start with a digit.
     */
    @SerializedName("url_360")
    @Expose
    private String url360;
    /**
     * Null when absent, so compare with equals or check for null before unboxing.
     */
    @SerializedName("tinh_trang_id")
    @Expose
    private Integer tinhTrangId;
    /**
     * As an Object field, Gson keeps whatever JSON shape arrives: a JSON object becomes a map, an
     * array a list, a number a Double, and a string a String. This avoids the parse failure a
     * String field would hit on a nested object. Readers must check the runtime type before
     * casting.
     */
    @SerializedName("geojson")
    @Expose
    private Object geojson;
    /**
     * Null unless present; Java serialization of this object also serializes the list elements,
     * which must then be Serializable.
     */
    @SerializedName("images")
    @Expose
    private List<ImageLotem> images = null;
    @SerializedName("videos")
    @Expose
    private List<VideoLotem> videos = null;
    /**
     * Each link_ key maps to a link field with the prefix dropped and the rest in camel case; each
     * string is independent and may be null.
     */
    @SerializedName("link_brochure")
    @Expose
    private String linkBrochure;
    @SerializedName("link_new_items")
    @Expose
    private String linkNewItems;
    @SerializedName("link_price")
    @Expose
    private String linkPrice;
    @SerializedName("link_video_images")
    @Expose
    private String linkVideoImages;
    @SerializedName("link_concept")
    @Expose
    private String linkConcept;
    @SerializedName("link_ground")
    @Expose
    private String linkGround;
    @SerializedName("link_progress")
    @Expose
    private String linkProgress;
    @SerializedName("link_contract")
    @Expose
    private String linkContract;
    @SerializedName("link_training")
    @Expose
    private String linkTraining;

    /**
     * Getters return fields as stored and setters overwrite them with no checks, so null passes
     * through unchanged.
     */
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Integer getTinhTrangId() {
        return tinhTrangId;
    }

    public void setTinhTrangId(Integer tinhTrangId) {
        this.tinhTrangId = tinhTrangId;
    }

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

    public Double getDienTich() {
        return dienTich;
    }

    public void setDienTich(Double dienTich) {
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

    public Integer getLayerId() {
        return layerId;
    }

    public void setLayerId(Integer layerId) {
        this.layerId = layerId;
    }

    public String getUrl360() {
        return url360;
    }

    public void setUrl360(String url360) {
        this.url360 = url360;
    }

    /**
     * Returns the value as Gson stored it; the caller decides how to cast it.
     */
    public Object getGeojson() {
        return geojson;
    }

    public void setGeojson(Object geojson) {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkNewItems() {
        return linkNewItems;
    }

    public void setLinkNewItems(String linkNewItems) {
        this.linkNewItems = linkNewItems;
    }

    public String getLinkPrice() {
        return linkPrice;
    }

    public void setLinkPrice(String linkPrice) {
        this.linkPrice = linkPrice;
    }

    public String getLinkVideoImages() {
        return linkVideoImages;
    }

    public void setLinkVideoImages(String linkVideoImages) {
        this.linkVideoImages = linkVideoImages;
    }

    public String getLinkConcept() {
        return linkConcept;
    }

    public void setLinkConcept(String linkConcept) {
        this.linkConcept = linkConcept;
    }

    public String getLinkGround() {
        return linkGround;
    }

    public void setLinkGround(String linkGround) {
        this.linkGround = linkGround;
    }

    public String getLinkProgress() {
        return linkProgress;
    }

    public void setLinkProgress(String linkProgress) {
        this.linkProgress = linkProgress;
    }

    public String getLinkContract() {
        return linkContract;
    }

    public void setLinkContract(String linkContract) {
        this.linkContract = linkContract;
    }

    public String getLinkBrochure() {
        return linkBrochure;
    }

    public void setLinkBrochure(String linkBrochure) {
        this.linkBrochure = linkBrochure;
    }

    public String getLinkTraining() {
        return linkTraining;
    }

    public void setLinkTraining(String linkTraining) {
        this.linkTraining = linkTraining;
    }

    /**
     * Always false, so lists mixing Item types treat this as a normal entry.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
