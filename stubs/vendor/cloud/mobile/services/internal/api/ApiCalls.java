// Stands in for the services' API call helper: JSON over HTTP POST, answered to a listener.
package vendor.cloud.mobile.services.internal.api;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import app.auth.rpc.handler.UserCredential;
import vendor.cloud.platform.auth.PhoneCredential;

public final class ApiCalls {
    static final Gson GSON = new Gson();

    /** Takes the parsed answer of a call, or the Status it failed with. */
    public interface Listener {
        void onResponse(Object response);

        void onFailure(Status status);
    }

    public static void post(String url, Object body, Listener listener, Class<?> type, Executor transport) {
        transport.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
                boolean ok = connection.getResponseCode() < 400;
                try (Reader in = new InputStreamReader(ok ? connection.getInputStream() : connection.getErrorStream(), StandardCharsets.UTF_8)) {
                    if (ok) {
                        listener.onResponse(GSON.fromJson(in, type));
                    } else {
                        JsonObject error = GSON.fromJson(in, JsonObject.class).getAsJsonObject("error");
                        listener.onFailure(new Status(error.get("code").getAsInt(), error.get("message").getAsString()));
                    }
                }
            } catch (IOException e) {
                listener.onFailure(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString()));
            }
        });
    }

    public static UserCredential toUserCredential(PhoneCredential credential) {
        return new UserCredential(credential.verificationId, credential.code);
    }
}
