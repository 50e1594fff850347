/*
 * Search request body whose only key, q, holds the query text.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostPointSearchItem {
    @SerializedName("q")
    @Expose
    private String q;

    public void setQ(String q) {
        this.q = q;
    }
}
