/*
 * Finds the title, image and date views of one post row. It forwards taps on the whole row to the
 * given ItemClickListener.
 */
package c.c.a.l1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.j1.ItemClickListener;

import com.arena.esportes.R;

public class PostViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public TextView dateView;

    public PostViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(R.id.image);
        dateView = itemView.findViewById(R.id.date);
        // The position is read when the tap happens, not when the row is bound, and tags are
        // always null.
        itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), null));
    }
}
