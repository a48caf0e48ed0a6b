/*
 * Stand-in for the WordPress site: on loopback, it answers the REST routes the app uses (wp/v2
 * tags, posts and comments, and the JWT token login) from a data file of users, tags, posts and
 * comments. Lists are filtered and paged as the REST API does, with X-WP-Total and
 * X-WP-TotalPages; new comments are kept in memory. Images under /images/ are one placeholder.
 * Start alone: java -cp <classes and gson> wordpress.WordPressServer stubs/wordpress/data.json 8765
 */
package wordpress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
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
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, error("rest_invalid_param", String.valueOf(e)));
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new WordPressServer(Integer.parseInt(args[1]), JsonParser.parseReader(new FileReader(args[0])).getAsJsonObject());
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            byte[] image = Files.readAllBytes(Paths.get("stubs/wordpress/image.png"));
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
            return;
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        boolean post = exchange.getRequestMethod().equals("POST");
        JsonObject body = post ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        if (path.equals("/wp-json/jwt-auth/v1/token") && post) {
            login(exchange, body);
        } else if (path.equals("/wp-json/wp/v2/comments") && post) {
            addComment(exchange, body);
        } else if (path.matches("/wp-json/wp/v2/(tags|posts|comments)")) {
            list(exchange, data.getAsJsonArray(path.substring(path.lastIndexOf('/') + 1)), query);
        } else if (path.matches("/wp-json/wp/v2/posts/\\d+")) {
            JsonObject item = find(data.getAsJsonArray("posts"), "id", path.substring(path.lastIndexOf('/') + 1));
            send(exchange, item == null ? 404 : 200, item == null ? error("rest_post_invalid_id", "Invalid post ID.") : item);
        } else {
            send(exchange, 404, error("rest_no_route", "No route was found matching the URL and request method."));
        }
    }

    public void list(HttpExchange exchange, JsonArray items, Map<String, String> query) throws IOException {
        JsonArray found = new JsonArray();
        String search = query.containsKey("search") ? query.get("search").toLowerCase() : null;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String text = String.valueOf(item.get("name")) + item.get("title") + item.get("content");
            boolean matches = search == null || text.toLowerCase().contains(search);
            for (String filter : FILTERS) {
                matches &= !query.containsKey(filter) || find(item.get(filter), query.get(filter));
            }
            if (matches) {
                found.add(item);
            }
        }
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int totalPages = (found.size() + perPage - 1) / perPage;
        if (page < 1 || (page > totalPages && found.size() > 0)) {
            send(exchange, 400, error("rest_invalid_page_number", "The page number requested is larger than the number of pages available."));
            return;
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            JsonObject item = found.get(i).getAsJsonObject().deepCopy();
            if (item.has("parent")) {
                item.addProperty("child_comment_count", count(items, item.get("id").getAsString()));
            }
            pageItems.add(item);
        }
        exchange.getResponseHeaders().add("X-WP-Total", String.valueOf(found.size()));
        exchange.getResponseHeaders().add("X-WP-TotalPages", String.valueOf(totalPages));
        send(exchange, 200, pageItems);
    }

    public void login(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject user = find(data.getAsJsonArray("users"), "username", body.get("username").getAsString());
        if (user == null || !user.get("password").getAsString().equals(body.get("password").getAsString())) {
            send(exchange, 403, error("[jwt_auth] incorrect_password", "The user name or password is incorrect."));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.add("user_email", user.get("email"));
        answer.add("user_nicename", user.get("username"));
        answer.add("user_display_name", user.get("name"));
        send(exchange, 200, answer);
    }

    public void addComment(HttpExchange exchange, JsonObject body) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = authorization == null ? null : tokens.get(authorization.replace("Bearer ", ""));
        if (authorization != null && user == null) {
            send(exchange, 403, error("jwt_auth_invalid_token", "The token is invalid."));
            return;
        }
        JsonObject comment = new JsonObject();
        if (user != null) {
            comment.add("author", user.get("id"));
            comment.add("author_name", user.get("name"));
            comment.add("author_email", user.get("email"));
        } else if (text(body, "author_name") && text(body, "author_email")) {
            comment.addProperty("author", 0);
            comment.add("author_name", body.get("author_name"));
            comment.add("author_email", body.get("author_email"));
        } else {
            send(exchange, 400, error("rest_comment_author_data_required", "Creating a comment requires valid author name and email values."));
            return;
        }
        if (!text(body, "content") || find(data.getAsJsonArray("posts"), "id", body.get("post").getAsString()) == null) {
            send(exchange, 400, error("rest_comment_invalid", "A comment needs an existing post and some content."));
            return;
        }
        JsonArray comments = data.getAsJsonArray("comments");
        int id = 1;
        for (JsonElement element : comments) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt() + 1);
        }
        comment.addProperty("id", id);
        comment.add("post", body.get("post"));
        comment.addProperty("parent", body.has("parent") ? body.get("parent").getAsInt() : 0);
        comment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        JsonObject content = new JsonObject();
        content.addProperty("rendered", "<p>" + body.get("content").getAsString() + "</p>");
        comment.add("content", content);
        JsonObject avatars = new JsonObject();
        avatars.addProperty("96", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/avatar.png");
        comment.add("author_avatar_urls", avatars);
        comments.add(comment);
        send(exchange, 201, comment);
    }

    public static boolean text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).getAsString().isEmpty();
    }

    /**
     * Whether a field equals the value, or for a list of ids, holds it.
     */
    public static boolean find(JsonElement field, String value) {
        if (field != null && field.isJsonArray()) {
            for (JsonElement element : field.getAsJsonArray()) {
                if (element.getAsString().equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return field != null && field.getAsString().equals(value);
    }

    public static JsonObject find(JsonArray items, String name, String value) {
        for (JsonElement element : items) {
            if (find(element.getAsJsonObject().get(name), value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    public static int count(JsonArray comments, String parent) {
        int count = 0;
        for (JsonElement element : comments) {
            count += find(element.getAsJsonObject().get("parent"), parent) ? 1 : 0;
        }
        return count;
    }

    public static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    public static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
