/*
 * Registration request body for Gson. Each setter fills one JSON key, and Gson omits any field
 * left null by default. There are no getters, so the values are only ever read back through
 * serialization.
 */
package vn.zalvenia.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostMobileRegisterItem {
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("given_name")
    @Expose
    private String givenName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
