/*
 * Tests paging of the tag list on the main screen, with the data file's tags replaced by a
 * generated set named "Tag 1" upward. A page holds 20 tags in two columns, and the loading row
 * spans both. An observer checks that the adapter's change notifications add up to its real item
 * count. Refresh must start again from the first page, even while a later page is still loading. A
 * failing refresh must stop spinning, and zero tags must show the empty view.
 */
package app.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arena.esportes.MainActivity;
import com.arena.esportes.R;
import com.arena.esportes.SiteTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itsanubhav.libdroid.model.tag.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagsTest extends SiteTest {

    /**
     * Builds tags with ids 1 to tagCount in place of the data's tags, starts the server, and
     * returns the main screen's tag list.
     */
    public RecyclerView start(int tagCount) throws Exception {
        JsonObject data = data();
        JsonArray tags = new JsonArray();
        for (int i = 1; i <= tagCount; i++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", i);
            tag.addProperty("name", "Tag " + i);
            tags.add(tag);
        }
        data.add("tags", tags);
        serve(data);
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tags_recycler_view);
    }

    @Test
    public void pagesToTheLastThenRefreshesFromTheFirst() throws Exception {
        RecyclerView list = start(45);
        TagAdapter adapter = (TagAdapter) list.getAdapter();
        // 20 tags a page, in two columns, and the loading row across both
        waitFor(() -> adapter.getItemCount() == 21);
        // what the list is told of each change adds up to the items there are
        int[] told = {21};
        // Tracks the count the notifications imply: a full change resets it to the real count, and
        // range inserts and removes adjust it. A missing or wrong notification would leave told[0]
        // apart from getItemCount.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Position 19 is a tag taking one column; position 20 is the loading row taking both.
        assertEquals(1, spans.getSpanSize(19));
        assertEquals(2, spans.getSpanSize(20));
        // Reaching the loading row loads the next page: 21 becomes 41, then 41 becomes 46 for the
        // last five tags plus the loading row. Reaching that row again finds no more pages and
        // drops it, leaving 45.
        list.scrollToPosition(20);
        waitFor(() -> adapter.getItemCount() == 41);
        list.scrollToPosition(40);
        waitFor(() -> adapter.getItemCount() == 46);
        assertEquals(46, told[0]);
        list.scrollToPosition(45);
        waitFor(() -> adapter.getItemCount() == 45);
        assertTrue(adapter.items.get(44) instanceof Tag);

        SwipeRefreshLayout swipe = list.getRootView().findViewById(R.id.swipe_refresh);
        // The refresh drops back to page one, 20 tags and the loading row, with "Tag 20" at index
        // 19.
        refresh(swipe);
        assertEquals(21, adapter.getItemCount());
        assertEquals("Tag 20", ((Tag) adapter.items.get(19)).getName());
        list.scrollToPosition(20);
        waitFor(() -> adapter.getItemCount() == 41);

        // a refresh while page 3 is on its way starts from the first page all the same
        list.scrollToPosition(40);
        // Idling and then sleeping lets the request for page 3 get under way before the refresh.
        // The count still settles at 21, so that late page is not appended.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        refresh(swipe);
        assertEquals("Tag 1", ((Tag) adapter.items.get(0)).getName());
        waitFor(() -> adapter.getItemCount() == 21);
        // a refresh that fails stops spinning
        site.stop();
        site = null;
        refresh(swipe);
    }

    @Test
    public void noTagsShowTheEmptyView() throws Exception {
        // With zero tags, the empty view becomes visible once the load finishes.
        View empty = start(0).getRootView().findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
