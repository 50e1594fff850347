package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A search hit: a point (type "point") or a lot (type "lo"), with the id to fetch its info by.
 */
public class ResponsePointSearchItem {
    /**
     * The id arrives as a string, even though it is used to fetch an item's info.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
