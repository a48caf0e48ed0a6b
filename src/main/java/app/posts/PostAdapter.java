/*
 * Binds saved posts to rows of the post_item layout, showing each post's title as plain text, its
 * featured image loaded by Glide and its modified date behind a calendar icon token. The owner
 * fills the public posts list and then notifies the adapter. Taps go to the listener that each
 * view holder receives.
 */
package app.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.j1.ItemClickListener;
import c.c.a.l1.PostViewHolder;
import com.bumptech.glide.Glide;
import org.jsoup.Jsoup;

import com.arena.esportes.R;
import com.itsanubhav.libdroid.model.post.Post;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<Post> posts = new ArrayList<>();
    public ItemClickListener listener;

    public PostAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        Post post = posts.get(position);

        // Jsoup reduces the rendered title to plain text, so markup is dropped and an entity such
        // as &amp; shows as &.
        postViewHolder.titleView.setText(Jsoup.parse(post.getTitle().getRendered()).text());
        Glide.with(context).load(post.getFeaturedImgUrl()).into(postViewHolder.imageView);
        String date = "";
        if (post.getModified() != null) {
            date = new StringBuilder("  {faw-calendar-day} ").append(post.getModified()).toString();
        }
        // The text is set even when it is empty, so a recycled row never keeps another post's
        // date.
        postViewHolder.dateView.setText(date);
    }
}
