// Stand-in for the site's client library (not served): one page of comments and the number of pages there are.
package com.itsanubhav.libdroid.model.response;

import com.itsanubhav.libdroid.model.comment.Comment;

import java.util.List;

public class CommentResponse {
    public final List<Comment> comments;
    public final int totalPages;

    public CommentResponse(List<Comment> comments, int totalPages) {
        this.comments = comments;
        this.totalPages = totalPages;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
