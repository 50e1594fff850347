/*
 * Maps one JSON list entry to a Gson model: an id, x and y values, names, a description, a layer
 * id, status, a 360 URL, image and video lists, and nine link strings. Boxed numbers and lists
 * stay null when their key is absent, and Gson fills fields by key, not by order. It is
 * Serializable and always reports itself as a non-section Item.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseGetListItem implements Serializable, Item {
    /**
     * Boxed, so a missing id reads as null rather than zero.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * x and y are separate boxed Doubles; both can be null independently when the JSON omits one.
     */
    @SerializedName("x")
    @Expose
    private Double x;
    @SerializedName("y")
    @Expose
    private Double y;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Holds the name_en value beside name; neither is derived from the other here.
     */
    @SerializedName("name_en")
    @Expose
    private String nameEn;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("layer_id")
    @Expose
    private Integer layerId;
    /**
     * Kept as a raw string; no parsing happens in this class.
     */
    @SerializedName("info")
    @Expose
    private String info;
    /**
     * Boxed status value; null when absent, so compare with equals or check for null before
     * unboxing.
     */
    @SerializedName("tinh_trang_id")
    @Expose
    private Integer tinhTrangId;
    /**
     * The JSON key url_360 becomes url360, since a Java name cannot start with a digit.
     */
    @SerializedName("url_360")
    @Expose
    private String url360;
    /**
     * Null until the JSON supplies it; Java serialization of this object also serializes the list
     * elements, which must then be Serializable.
     */
    @SerializedName("images")
    @Expose
    private List<ImageLotem> images = null;
    @SerializedName("videos")
    @Expose
    private List<VideoLotem> videos = null;
    /**
     * Each link_ key maps to a link field with the prefix dropped and the rest in camel case, such
     * as link_new_items to linkNewItems; every one is an independent string that may be null.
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
     * Getters return fields as stored and setters overwrite them with no checks, so null and empty
     * strings pass through unchanged.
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
     * Returns the stored list itself, not a copy, so edits by the caller change this item.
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
