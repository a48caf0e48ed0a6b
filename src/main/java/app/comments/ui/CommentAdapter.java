/*
 * Adapter for the comments list, which mixes Comment rows with a single load-more row. The row
 * type comes from each item's class: a Comment gives type 1 and inflates comment_item, and
 * anything else gives type 3 and the loading layout. The fragment fills items and then notifies
 * the adapter. A tap on a row's replies button goes to the listener with the adapter position. The
 * reply button instead casts the listener to CommentsFragment and reads its comments list at that
 * same position, so the two lists must keep the same order.
 */
package app.comments.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.LoadMoreViewHolder;
import app.listeners.CommentClickListener;
import b.x.DateFormatter;
import com.bumptech.glide.Glide;
import org.jsoup.Jsoup;

import com.google.android.material.button.MaterialButton;
import com.itsanubhav.libdroid.R;
import com.itsanubhav.libdroid.model.LoadMoreViewClass;
import com.itsanubhav.libdroid.model.comment.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CommentClickListener listener;
    public Context context;
    /**
     * One marker instance is shared by every adapter through the static field. The fragment
     * removes it and re-adds it by reference so that it stays the last item.
     */
    public static LoadMoreViewClass loadMoreItem = LoadMoreViewClass.newInstance();

    /**
     * Holds Comment objects, followed by loadMoreItem while more pages may exist. Comment
     * positions here match CommentsFragment.comments because the marker is only ever added at the
     * end.
     */
    public List<Object> items = new ArrayList<Object>();

    public static class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView contentView;
        public TextView dateView;
        public TextView authorView;
        public ImageView avatarView;
        public Button repliesButton;
        public MaterialButton replyButton;
        /**
         * Set from the adapter's listener; onClick reports the row position to it.
         */
        public CommentClickListener listener;

        public CommentViewHolder(@androidx.annotation.NonNull View itemView, CommentClickListener listener) {
            super(itemView);
            this.listener = listener;
            avatarView = itemView.findViewById(R.id.authorAvatar);
            authorView = itemView.findViewById(R.id.authorName);
            dateView = itemView.findViewById(R.id.commentDate);
            contentView = itemView.findViewById(R.id.content);
            repliesButton = itemView.findViewById(R.id.repliesButton);
            replyButton = itemView.findViewById(R.id.reply);
            repliesButton.setOnClickListener(this);

            // This works only when the listener is a CommentsFragment. The adapter position
            // indexes that fragment's comments list, which lines up with items for every Comment
            // row.
            replyButton.setOnClickListener(v -> {
                int position = getAdapterPosition();
                ((CommentsFragment) listener).showReplyDialog(((CommentsFragment) listener).comments.get(position).getId(), ((CommentsFragment) listener).comments.get(position).getAuthorName());
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            listener.onClick(position);

        }
    }

    public CommentAdapter(Context context, CommentClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
            // Each holder gets the listener, so a replies tap can report its row position without
            // going through the adapter.
            return new CommentViewHolder(v, this.listener);

        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading_more, parent, false);
            return new LoadMoreViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                if (items.get(position) instanceof Comment) {
                    CommentViewHolder commentHolder = (CommentViewHolder) holder;


                    Comment comment = (Comment) items.get(position);

                    // The rendered content is HTML. Jsoup parses it and text() keeps only the
                    // visible text, so tags and entities don't appear in the TextView.
                    commentHolder.contentView.setText(Jsoup.parse(comment.getContent().getRendered()).text());
                    commentHolder.dateView.setText(DateFormatter.format(comment.getDate()));
                    commentHolder.authorView.setText(comment.getAuthorName());
                    // reply_count is a format pattern, and the child count is passed as a string:
                    // a count of 4 fills the pattern with "4".
                    commentHolder.repliesButton.setText(String.format(context.getResources().getString(R.string.reply_count), String.valueOf(comment.getChildCommentCount())));
                    // Glide loads the avatar URL returned by getJsonMember96 into the round image
                    // view, off the main thread.
                    Glide.with(context).load(comment.getAuthorAvatarUrls().getJsonMember96()).into(commentHolder.avatarView);
                    break;
                }
            // Load-more rows show their inflated layout as is, so nothing is bound.
            case 3: // loading more
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {

        // The type is decided by class alone. A Comment is 1, and anything else, including
        // loadMoreItem, is 3, which onCreateViewHolder maps to the loading layout.
        return items.get(position) instanceof Comment ? 1 : 3;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
