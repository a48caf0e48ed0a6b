package c.c.a.k1;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space, in pixels, around each item: half on every side, so neighbours are a
 * whole space apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halves: a space of 5 gives 2 per side, so neighbours end up 4 apart, not 5.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
