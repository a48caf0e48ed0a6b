// Stand-in for the site's client library (not served): one page of tags and the number of pages there are.
package com.itsanubhav.libdroid.model.response;

import com.itsanubhav.libdroid.model.tag.Tag;

import java.util.List;

public class TagResponse {
    public final List<Tag> tags;
    public final int totalPages;

    public TagResponse(List<Tag> tags, int totalPages) {
        this.tags = tags;
        this.totalPages = totalPages;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
