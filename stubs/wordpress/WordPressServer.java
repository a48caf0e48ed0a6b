/*
 * Stand-in for the WordPress site, on loopback: the REST routes the app uses (wp/v2 tags, posts and
 * comments, and the JWT token login), from a data file of users, tags, posts and comments. Lists
 * are filtered and paged as the REST API does; new comments are kept in memory; /images/ is one
 * placeholder.
 */
package wordpress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WordPressServer {
    public static final String[] FILTERS = {"post", "parent", "tags", "categories", "author"};
    public final HttpServer server;
    public final JsonObject data;
    public final Map<String, JsonObject> tokens = new HashMap<>();

    public WordPressServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replace("/wp-json/", "");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            query.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        JsonObject body = exchange.getRequestMethod().equals("POST")
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        if (path.startsWith("/images/")) {
            send(exchange, 200, Files.readAllBytes(Paths.get("stubs/wordpress/image.png")));
        } else if (path.equals("jwt-auth/v1/token") && body != null) {
            JsonObject user = find(data.getAsJsonArray("users"), "username", body.get("username").getAsString());
            // An unknown user gets the same incorrect_password error here, where the JWT plugin
            // reports invalid_username; passwords are compared as stored plain text, not against
            // WordPress's hashes.
            if (user == null || !user.get("password").equals(body.get("password"))) {
                send(exchange, 403, error("[jwt_auth] incorrect_password"));
                return;
            }
            // The token is a random UUID held only in this server's memory, not a signed JWT as
            // the plugin issues.
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            answer.add("user_email", user.get("email"));
            answer.add("user_display_name", user.get("name"));
            send(exchange, 200, answer);
        } else if (path.equals("wp/v2/comments") && body != null) {
            addComment(exchange, body);
        } else if (path.matches("wp/v2/(tags|posts|comments)")) {
            list(exchange, data.getAsJsonArray(path.substring(6)), query);
        } else if (path.matches("wp/v2/posts/\\d+")) {
            JsonObject post = find(data.getAsJsonArray("posts"), "id", path.substring(12));
            send(exchange, post == null ? 404 : 200, post == null ? error("rest_post_invalid_id") : post);
        } else {
            send(exchange, 404, error("rest_no_route"));
        }
    }

    public void list(HttpExchange exchange, JsonArray items, Map<String, String> query) throws IOException {
        JsonArray found = new JsonArray();
        String search = query.getOrDefault("search", "").toLowerCase();
        // Items keep the data file's order, while WordPress sorts posts and comments newest first
        // by default.
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // Search runs over the JSON text of name, title and content, so key names such as
            // rendered also match, unlike WordPress, which searches only the text.
            boolean matches = (String.valueOf(item.get("name")) + item.get("title") + item.get("content")).toLowerCase().contains(search);
            for (String filter : FILTERS) {
                matches &= !query.containsKey(filter) || has(item.get(filter), query.get(filter));
            }
            if (matches) {
                found.add(item);
            }
        }
        // There is no cap here, while WordPress rejects a per_page above 100.
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int totalPages = (found.size() + perPage - 1) / perPage;
        if (page < 1 || (page > totalPages && totalPages > 0)) {
            send(exchange, 400, error("rest_invalid_page_number"));
            return;
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            JsonObject item = found.get(i).getAsJsonObject().deepCopy();
            if (item.has("parent")) {
                int replies = 0;
                for (JsonElement comment : items) {
                    replies += has(comment.getAsJsonObject().get("parent"), item.get("id").getAsString()) ? 1 : 0;
                }
                item.addProperty("child_comment_count", replies);
            }
            pageItems.add(item);
        }
        // Only X-WP-TotalPages is set; WordPress also sends X-WP-Total.
        exchange.getResponseHeaders().add("X-WP-TotalPages", String.valueOf(totalPages));
        send(exchange, 200, pageItems);
    }

    /**
     * A comment by the user the token was issued to, or by the name and e-mail given.
     */
    public void addComment(HttpExchange exchange, JsonObject body) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = authorization == null ? new JsonObject() : tokens.get(authorization.replace("Bearer ", ""));
        // A request with no Authorization header is taken as anonymous and allowed, where
        // WordPress by default refuses anonymous REST comments.
        if (user == null) {
            send(exchange, 403, error("jwt_auth_invalid_token"));
            return;
        }
        String name = user.has("name") ? user.get("name").getAsString() : text(body, "author_name");
        String email = user.has("email") ? user.get("email").getAsString() : text(body, "author_email");
        if (name.isEmpty() || email.isEmpty() || text(body, "content").isEmpty()
                || find(data.getAsJsonArray("posts"), "id", body.get("post").getAsString()) == null) {
            send(exchange, 400, error("rest_comment_invalid"));
            return;
        }
        JsonArray comments = data.getAsJsonArray("comments");
        int id = 1;
        for (JsonElement comment : comments) {
            id = Math.max(id, comment.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject comment = JsonParser.parseString("{\"content\": {}, \"author_avatar_urls\": {}}").getAsJsonObject();
        comment.addProperty("id", id);
        comment.add("post", body.get("post"));
        comment.addProperty("parent", body.has("parent") ? body.get("parent").getAsInt() : 0);
        comment.addProperty("author", user.has("id") ? user.get("id").getAsInt() : 0);
        comment.addProperty("author_name", name);
        comment.addProperty("author_email", email);
        comment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        comment.getAsJsonObject("content").addProperty("rendered", "<p>" + text(body, "content") + "</p>");
        comment.getAsJsonObject("author_avatar_urls").addProperty("96", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/avatar.png");
        // New comments are listed at once, while WordPress may hold them for moderation.
        comments.add(comment);
        send(exchange, 201, comment);
    }

    public static String text(JsonObject body, String name) {
        return body.has(name) ? body.get(name).getAsString() : "";
    }

    /**
     * Whether a field is the value, or for a list of ids, holds it.
     */
    public static boolean has(JsonElement field, String value) {
        JsonArray values = field != null && field.isJsonArray() ? field.getAsJsonArray() : new JsonArray();
        if (field != null && !field.isJsonArray()) {
            values.add(field);
        }
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static JsonObject find(JsonArray items, String name, String value) {
        for (JsonElement item : items) {
            if (has(item.getAsJsonObject().get(name), value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * WordPress error bodies also carry message and data.status; here only the code is sent.
     */
    public static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        return error;
    }

    public static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
