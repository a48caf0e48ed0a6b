/*
 * Stand-in for the site's client library (com.itsanubhav.libdroid, not served): HTTP to the
 * WordPress REST API with Gson.
 */
package com.itsanubhav.libdroid.api;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WpApi {
    /**
     * The site's REST address, ending in /wp-json/; the app sets it from its settings.
     */
    public static String baseUrl;
    public static final Gson gson = new Gson();
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Parser<T> {
        T parse(JsonElement json, int totalPages);
    }

    /**
     * Sends one request in the background. The live data gets the parsed answer, or null when the
     * request fails or the site answers with an error.
     */
    public static <T> MutableLiveData<T> send(String method, String path, Object body, String token, Parser<T> parser) {
        MutableLiveData<T> data = new MutableLiveData<>();
        executor.execute(() -> {
            T result = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setRequestMethod(method);
                if (token != null) {
                    connection.setRequestProperty("Authorization", "Bearer " + token);
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (connection.getResponseCode() / 100 == 2) {
                    try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        result = parser.parse(JsonParser.parseReader(in), connection.getHeaderFieldInt("X-WP-TotalPages", 0));
                    }
                }
            } catch (IOException | RuntimeException e) {
                Log.w("WpApi", method + " " + path, e);
            }
            data.postValue(result);
        });
        return data;
    }

    /**
     * A query parameter, or nothing when the value is null.
     */
    public static String param(String name, Object value) {
        return value == null ? "" : "&" + name + "=" + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
