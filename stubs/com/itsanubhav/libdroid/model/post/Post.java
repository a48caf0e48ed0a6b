// Stand-in for the site's client library (not served): a post of the site, and a row of the saved posts.
package com.itsanubhav.libdroid.model.post;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.itsanubhav.libdroid.model.Rendered;

@Entity(tableName = "posts")
public class Post {
    @PrimaryKey
    public int id;
    public String modified;
    @Embedded(prefix = "title_")
    public Rendered title;
    @Embedded(prefix = "content_")
    public Rendered content;
    @SerializedName("featured_img_url")
    public String featuredImgUrl;

    public int getId() {
        return id;
    }

    public String getModified() {
        return modified;
    }

    public Rendered getTitle() {
        return title;
    }

    public Rendered getContent() {
        return content;
    }

    public String getFeaturedImgUrl() {
        return featuredImgUrl;
    }
}
