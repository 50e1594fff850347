/*
 * Serializable so it can travel in an Intent extra. Its setters let rows be built in code rather
 * than only parsed by Gson. For playback, imagePath carries the stream address.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video, or a link row that ListVideoFragment builds from a link_* value.
 */
public class VideoLotem implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image_path")
    @Expose
    private String imagePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
