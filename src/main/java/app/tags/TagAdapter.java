/*
 * Shows tags in a list of mixed items, with a loading row at the end. Tag objects get view type 1
 * and the tag_item layout, and any other item, such as the shared loadMoreItem, gets type 2 and
 * the loading layout. The owning fragment fills and reorders the public items list and sends the
 * change notices. A tap on a tag row reports its adapter position to the TagClickListener.
 */
package app.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.j1.TagClickListener;
import app.holders.LoadMoreViewHolder;
import org.jsoup.Jsoup;

import com.arena.esportes.R;
import com.itsanubhav.libdroid.model.LoadMoreViewClass;
import com.itsanubhav.libdroid.model.tag.Tag;
import com.mikepenz.iconics.view.IconicsTextView;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One static instance is shared by all adapters, so the owner can add and remove the same
     * object in items.
     */
    public static LoadMoreViewClass loadMoreItem = LoadMoreViewClass.newInstance();

    public List<Object> items = new ArrayList<>();
    public TagClickListener listener;

    public TagAdapter(Context context, TagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item, parent, false), listener);
        } else { //loading more
            return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder.getItemViewType() == 1) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            Tag tag = (Tag) items.get(position);
            StringBuilder nameLabel = new StringBuilder("{faw-hashtag}");
            // Jsoup drops any markup in the name, and the IconicsTextView draws the braced token
            // in front as a hashtag icon.
            nameLabel.append(Jsoup.parse(tag.getName()).text());
            tagViewHolder.nameView.setText(nameLabel.toString());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds check makes a position past the end count as a loading row instead of
        // throwing.
        return (position < items.size() && (items.get(position) instanceof Tag)) ? 1 : 2;
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public IconicsTextView nameView;
        public TagClickListener listener;

        public TagViewHolder(View itemView, TagClickListener listener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onClick(getAdapterPosition());
        }
    }
}
