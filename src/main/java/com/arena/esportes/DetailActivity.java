/*
 * Reads the post ID and header extras from the intent and shows the header at once. It then
 * observes the post from the database or from the site and redraws the header and body when it
 * arrives. The Save button stores the loaded post in the database. The Comments button opens
 * ContainerActivity on its comments screen for the same ID.
 */
package com.arena.esportes;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.itsanubhav.libdroid.database.PostDatabase;
import com.itsanubhav.libdroid.model.post.Post;
import com.itsanubhav.libdroid.repo.PostRepository;

import org.jsoup.Jsoup;

/**
 * Shows one post: from the database when opened from the saved posts, else from the site.
 */
public class DetailActivity extends AppCompatActivity {
    /**
     * Null until the observed data first delivers a post; Save does nothing before then.
     */
    public Post post;
    public TextView titleView;
    public TextView contentView;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        imageView = findViewById(R.id.image);

        Intent intent = getIntent();
        // A missing extra gives 0, which is then used as the ID for both the load and the comments
        // screen.
        int postId = intent.getIntExtra("postId", 0);
        // Shows the title and image passed by the caller so the screen is not empty while the post
        // loads.
        showHeader(intent.getStringExtra("title"), intent.getStringExtra("img"));
        // The offline extra, false by default, chooses the saved copy over a fresh fetch.
        LiveData<Post> postData = intent.getBooleanExtra("offline", false)
                ? PostDatabase.getAppDatabase(this).postsDao().getPost(postId)
                : PostRepository.getInstance().getPost(postId);
        // Bound to this activity's lifecycle, so updates stop once it is destroyed. Null values
        // are ignored and leave the header from the intent in place.
        postData.observe(this, newPost -> {
            if (newPost != null) {
                post = newPost;
                showHeader(post.getTitle().getRendered(), post.getFeaturedImgUrl());
                // The post body is HTML and is rendered into styled text.
                contentView.setText(Html.fromHtml(post.getContent().getRendered()));
            }
        });

        findViewById(R.id.save).setOnClickListener(v -> {
            if (post != null) {
                // The current post is captured in a local, so the background task inserts the post
                // shown at the time of the tap.
                Post saved = post;
                // The insert runs on a shared thread pool, off the main thread. The toast below is
                // shown at once, without waiting for it.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> PostDatabase.getAppDatabase(this).postsDao().insert(saved));
                Toast.makeText(this, R.string.saved_toast, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.comments).setOnClickListener(v -> {
            Intent comments = new Intent(this, ContainerActivity.class);
            comments.putExtra("screen", "comments");
            // ContainerActivity passes this ID to CommentsFragment.
            comments.putExtra("postId", postId);
            startActivity(comments);
        });
    }

    public void showHeader(String title, String img) {
        // Titles can hold HTML; Jsoup keeps only the text, and a null title gives an empty one.
        titleView.setText(title == null ? "" : Jsoup.parse(title).text());
        Glide.with(this).load(img).into(imageView);
    }
}
