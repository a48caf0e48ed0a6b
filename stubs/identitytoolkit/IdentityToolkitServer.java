// Stands in for the Identity Toolkit and secure-token services: a loopback server that answers each
// path with JSON made from the request, or an error body when the request lacks what the path needs.
// Run alone: java identitytoolkit.IdentityToolkitServer [port, default 8766]
package identitytoolkit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class IdentityToolkitServer {
    /** Each path and the fields it needs. */
    static final String[][] PATHS = {{"mfaEnrollment:start", "idToken", "phoneNumber"}, {"mfaSignIn:start", "pendingToken", "phoneNumber"},
        {"sendVerificationCode", "phoneNumber"}, {"mfaSignIn:finalize", "pendingToken", "sessionInfo", "code"},
        {"verifyCustomToken", "token"}, {"verifyPassword", "email", "password"}, {"createAuthUri", "identifier"},
        {"getOobConfirmationCode", "requestType"}, {"resetPassword", "email"}, {"signupNewUser"},
        {"setAccountInfo", "idToken"}, {"getAccountInfo", "idToken"}, {"deleteAccount", "idToken"},
        {"verifyPhoneNumber", "sessionInfo", "code"}, {"verifyAssertion", "providerId", "accessToken"}, {"token", "refreshToken"}};
    static final String[] USER_KEYS = {"idToken", "refreshToken", "email", "token", "pendingToken", "sessionInfo", "accessToken"};

    final HttpServer server;
    /** Each request received: its path, a space, its JSON body. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    int sessions;

    public IdentityToolkitServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving; returns the base address to give the app as auth.server. */
    public String start() {
        server.start();
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new IdentityToolkitServer(args.length > 0 ? Integer.parseInt(args[0]) : 8766).start());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JsonObject in = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        received.add(path + " " + in);
        // Any non-empty key passes here, while the real services reject a key that is not valid
        // for the project.
        JsonObject out = query == null || !query.matches("key=.+") ? error(400, "MISSING_API_KEY")
            : answer(path.substring(path.lastIndexOf('/') + 1), in);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(out.has("error") ? out.getAsJsonObject("error").get("code").getAsInt() : 200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    synchronized JsonObject answer(String name, JsonObject in) {
        String[] needs = Arrays.stream(PATHS).filter(path -> path[0].equals(name)).findFirst().orElse(null);
        if (needs == null) {
            return error(404, "UNKNOWN_PATH");
        }
        // Only presence is checked, so any password, code or token is accepted; the real services
        // verify each one and fail wrong ones.
        for (int i = 1; i < needs.length; i++) {
            if (text(in, needs[i]).isEmpty()) {
                return error(400, "MISSING_" + needs[i]);
            }
        }
        JsonObject out = new JsonObject();
        switch (name) {
            case "mfaEnrollment:start":
            case "mfaSignIn:start":
            case "sendVerificationCode":
                // No SMS is sent, unlike the real service; the session info only numbers the
                // request and repeats the phone number.
                out.addProperty("sessionInfo", "session." + ++sessions + "." + text(in, "phoneNumber"));
                return out;
            case "createAuthUri":
                out.addProperty("authUri", text(in, "continueUri") + "?identifier=" + text(in, "identifier"));
                return out;
            case "getOobConfirmationCode":
            case "resetPassword":
                out.addProperty("email", in.has("email") ? text(in, "email") : text(in, "targetEmail"));
                return out;
            case "getAccountInfo":
            case "deleteAccount":
                out.addProperty("localId", user(in));
                return out;
            default:
                // Tokens here are plain text built from the user, not signed JWTs, and the token
                // path answers in camelCase, where the secure-token service uses snake_case names
                // such as id_token.
                String user = user(in);
                out.addProperty("localId", user);
                out.addProperty("idToken", "id." + user);
                out.addProperty("refreshToken", "refresh." + user);
                out.addProperty("expiresIn", 3600);
                return out;
        }
    }

    static String user(JsonObject in) {
        for (int i = 0; i < USER_KEYS.length; i++) {
            String value = text(in, USER_KEYS[i]);
            if (!value.isEmpty()) {
                // the first two are tokens this server made: "id." or "refresh." and the user
                return i < 2 ? value.substring(value.indexOf('.') + 1) : value;
            }
        }
        return "anonymous";
    }

    static String text(JsonObject in, String key) {
        return in.has(key) ? in.get(key).getAsString() : "";
    }

    static JsonObject error(int code, String message) {
        return JsonParser.parseString("{\"error\": {\"code\": " + code + ", \"message\": \"" + message + "\"}}").getAsJsonObject();
    }
}
