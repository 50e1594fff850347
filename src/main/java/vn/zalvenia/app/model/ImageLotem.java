/*
 * Gson model for one image, read from the JSON key image_path. It is Serializable so it can be
 * passed in Intent extras.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageLotem implements Serializable {
    @SerializedName("image_path")
    @Expose
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
