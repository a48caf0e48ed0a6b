// Stand-in for the site's client library (not served): a post's comments, and new ones.
package com.itsanubhav.libdroid.repo;

import androidx.lifecycle.LiveData;

import com.itsanubhav.libdroid.api.WpApi;
import com.itsanubhav.libdroid.model.comment.Comment;
import com.itsanubhav.libdroid.model.response.CommentResponse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommentRepository {
    public static final CommentRepository instance = new CommentRepository();

    public static CommentRepository getInstance() {
        return instance;
    }

    public LiveData<CommentResponse> getComments(int page, Integer parent, int postId, String search) {
        String path = "wp/v2/comments?per_page=10&page=" + page + WpApi.param("parent", parent)
                + WpApi.param("post", postId) + WpApi.param("search", search);
        return WpApi.send("GET", path, null, null,
                (json, totalPages) -> new CommentResponse(Arrays.asList(WpApi.gson.fromJson(json, Comment[].class)), totalPages));
    }

    /**
     * Posts as the user the token was issued to.
     */
    public LiveData<Comment> postComment(String token, int postId, int parent, String content) {
        return post(token, body(postId, parent, content));
    }

    public LiveData<Comment> postCommentAnonymously(int postId, int parent, String name, String email, String content) {
        Map<String, Object> body = body(postId, parent, content);
        body.put("author_name", name);
        body.put("author_email", email);
        return post(null, body);
    }

    public Map<String, Object> body(int postId, int parent, String content) {
        Map<String, Object> body = new HashMap<>();
        body.put("post", postId);
        body.put("parent", parent);
        body.put("content", content);
        return body;
    }

    public LiveData<Comment> post(String token, Map<String, Object> body) {
        return WpApi.send("POST", "wp/v2/comments", body, token, (json, totalPages) -> WpApi.gson.fromJson(json, Comment.class));
    }
}
