/*
 * Maps a JSON object with a file path and a base64 image string through Gson, and always reports
 * itself as a non-section Item.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable, Item {
    @SerializedName("file_path")
    @Expose
    private String filePath;
    /**
     * Holds the encoded text as received; nothing here decodes it.
     */
    @SerializedName("image_base64")
    @Expose
    private String imageBase64;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    /**
     * Always false, so lists mixing Item types treat this as a normal entry.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
