// Stand-in for the site's client library (not served): the site's login.
package com.itsanubhav.libdroid.repo;

import androidx.lifecycle.LiveData;

import com.itsanubhav.libdroid.api.WpApi;
import com.itsanubhav.libdroid.model.response.LoginResponse;

import java.util.HashMap;
import java.util.Map;

public class UserRepository {
    public static final UserRepository instance = new UserRepository();

    public static UserRepository getInstance() {
        return instance;
    }

    /**
     * Signs in with the site's token endpoint; null for a wrong user name or password.
     */
    public LiveData<LoginResponse> login(String username, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        return WpApi.send("POST", "jwt-auth/v1/token", body, null, (json, totalPages) -> WpApi.gson.fromJson(json, LoginResponse.class));
    }
}
