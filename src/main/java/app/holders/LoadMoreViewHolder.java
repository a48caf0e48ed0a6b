package app.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row at the end of a list; it binds no data.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Nothing to look up or bind; the row is shown as inflated.
     */
    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}
