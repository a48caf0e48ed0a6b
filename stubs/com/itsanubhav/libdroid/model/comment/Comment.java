// Stand-in for the site's client library (not served): a comment of the site.
package com.itsanubhav.libdroid.model.comment;

import com.google.gson.annotations.SerializedName;
import com.itsanubhav.libdroid.model.Rendered;

public class Comment {
    public int id;
    @SerializedName("author_name")
    public String authorName;
    public String date;
    public Rendered content;
    @SerializedName("author_avatar_urls")
    public AvatarUrls authorAvatarUrls;
    @SerializedName("child_comment_count")
    public int childCommentCount;

    public int getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public Rendered getContent() {
        return content;
    }

    public AvatarUrls getAuthorAvatarUrls() {
        return authorAvatarUrls;
    }

    public int getChildCommentCount() {
        return childCommentCount;
    }

    public static class AvatarUrls {
        @SerializedName("96")
        public String jsonMember96;

        public String getJsonMember96() {
            return jsonMember96;
        }
    }
}
