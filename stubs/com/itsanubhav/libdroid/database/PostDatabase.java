// Stand-in for the site's client library (not served): the saved posts, in Room.
package com.itsanubhav.libdroid.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.itsanubhav.libdroid.model.post.Post;

@Database(entities = {Post.class}, version = 1, exportSchema = false)
public abstract class PostDatabase extends RoomDatabase {
    public static PostDatabase instance;

    public static synchronized PostDatabase getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), PostDatabase.class, "posts.db").build();
        }
        return instance;
    }

    public abstract PostsDao postsDao();
}
