/*
 * Maps a registration response to a Gson model: a success flag plus a list of error entries. Both
 * stay null when their keys are absent. It is Serializable and always reports itself as a
 * non-section Item.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseMobileRegisterItem implements Serializable, Item {
    /**
     * Boxed Boolean: a missing key leaves null, and unboxing it in an if test throws;
     * Boolean.TRUE.equals(getSucceeded()) treats null as false.
     */
    @SerializedName("succeeded")
    @Expose
    private Boolean succeeded;
    /**
     * Null unless the JSON supplies it, so callers check before iterating.
     */
    @SerializedName("errors")
    @Expose
    private List<ResponseMobileRegisterCodeItem> errors = null;

    public Boolean getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(Boolean succeeded) {
        this.succeeded = succeeded;
    }

    public List<ResponseMobileRegisterCodeItem> getErrors() {
        return errors;
    }

    public void setErrors(List<ResponseMobileRegisterCodeItem> errors) {
        this.errors = errors;
    }

    /**
     * Always false, so lists mixing Item types treat this as a normal entry.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
