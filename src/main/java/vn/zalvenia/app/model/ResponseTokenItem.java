package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login answer. Other keys the server sends (the token itself) are not read. userInfo is null
 * in the empty item Constraint starts with.
 */
public class ResponseTokenItem {
    /**
     * Filled from the nested user_info JSON object. It is null if that key is absent.
     */
    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Holds only the user's id, which is read as a string.
     */
    public static class UserInfo {
        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }
    }
}
