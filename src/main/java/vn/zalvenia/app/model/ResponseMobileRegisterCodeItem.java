package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One registration error. Only its description is shown; the code key is not read.
 */
public class ResponseMobileRegisterCodeItem {
    /**
     * Left null if the response has no description key.
     */
    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
