// Stand-in for the site's client library (not served): the site's posts.
package com.itsanubhav.libdroid.repo;

import androidx.lifecycle.LiveData;

import com.itsanubhav.libdroid.api.WpApi;
import com.itsanubhav.libdroid.model.post.Post;

import java.util.Arrays;
import java.util.List;

public class PostRepository {
    public static final PostRepository instance = new PostRepository();

    public static PostRepository getInstance() {
        return instance;
    }

    /**
     * The first page of posts; null filters are left out.
     */
    public LiveData<List<Post>> getPosts(String categories, String search, String tags, String author) {
        String path = "wp/v2/posts?per_page=20" + WpApi.param("categories", categories) + WpApi.param("search", search)
                + WpApi.param("tags", tags) + WpApi.param("author", author);
        return WpApi.send("GET", path, null, null, (json, totalPages) -> Arrays.asList(WpApi.gson.fromJson(json, Post[].class)));
    }

    public LiveData<Post> getPost(int id) {
        return WpApi.send("GET", "wp/v2/posts/" + id, null, null, (json, totalPages) -> WpApi.gson.fromJson(json, Post.class));
    }
}
