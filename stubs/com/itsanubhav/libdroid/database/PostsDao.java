// Stand-in for the site's client library (not served): the saved posts' queries.
package com.itsanubhav.libdroid.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.itsanubhav.libdroid.model.post.Post;

import java.util.List;

@Dao
public interface PostsDao {
    @Query("SELECT * FROM posts")
    LiveData<List<Post>> getAllPosts();

    @Query("SELECT * FROM posts WHERE id = :id")
    LiveData<Post> getPost(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Post post);

    @Query("DELETE FROM posts")
    void deleteAll();
}
