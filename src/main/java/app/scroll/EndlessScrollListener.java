package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more once the last item shows, again each time the item count has changed since.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;
    /**
     * Starts at 1, so the first load asks for page 2.
     */
    public int currentPage = 1;
    /**
     * Starts at 0, so an empty list never fires: a total of 0 equals lastTotal.
     */
    public int lastTotal;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // Fires once per item count; with 20 items, position 19 must show, then not again until
        // the count changes.
        if (total != lastTotal && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            lastTotal = total;
            int next = ++currentPage;
            // Scroll callbacks may run inside a layout pass, where the list must not change.
            view.post(() -> onLoadMore(next, total, view));
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
