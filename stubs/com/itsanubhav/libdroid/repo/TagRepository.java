// Stand-in for the site's client library (not served): the site's tags.
package com.itsanubhav.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.itsanubhav.libdroid.api.WpApi;
import com.itsanubhav.libdroid.model.response.TagResponse;
import com.itsanubhav.libdroid.model.tag.Tag;

import java.util.Arrays;

public class TagRepository {
    public static final TagRepository instance = new TagRepository();

    public static TagRepository getInstance() {
        return instance;
    }

    public MutableLiveData<TagResponse> getTags(int page, String search) {
        return WpApi.send("GET", "wp/v2/tags?per_page=20&page=" + page + WpApi.param("search", search), null, null,
                (json, totalPages) -> new TagResponse(Arrays.asList(WpApi.gson.fromJson(json, Tag[].class)), totalPages));
    }
}
