// Stand-in for the site's client library (not served): the site's answer to a login: a token and who it belongs to.
package com.itsanubhav.libdroid.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    public String token;
    @SerializedName("user_email")
    public String email;
    @SerializedName("user_display_name")
    public String displayName;

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
