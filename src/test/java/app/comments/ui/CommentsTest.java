/*
 * Drives the comments screen through ContainerActivity, which is opened with a "screen" extra of
 * "comments" and a postId, against the server SiteTest starts with the shared data file. One test
 * adds comments to the data to force paging, then checks the rows, the pages loaded on scroll,
 * pull-to-refresh, the replies screen and a failing refresh. The other test checks a post that has
 * no comments. Both use waitFor to pump the main looper until the asynchronous loads arrive.
 */
package app.comments.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arena.esportes.ContainerActivity;
import com.arena.esportes.SiteTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itsanubhav.libdroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends SiteTest {

    /**
     * Runs the activity through its whole setup lifecycle, so the test can poll its views as soon
     * as this returns.
     */
    public static ContainerActivity open(int postId) {
        Intent intent = new Intent().putExtra("screen", "comments").putExtra("postId", postId);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesAsTheListScrollsRefreshesAndOpensReplies() throws Exception {
        JsonObject data = data();
        JsonArray comments = data.getAsJsonArray("comments");
        // Adds twelve copies of the third comment, with ids 2000 to 2011, before the server
        // starts, so the post has enough top-level comments for a second page.
        for (int i = 0; i < 12; i++) {
            JsonObject comment = comments.get(2).getAsJsonObject().deepCopy();
            comment.addProperty("id", 2000 + i);
            comments.add(comment);
        }
        serve(data);
        ContainerActivity activity = open(101);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 14 top-level comments: 10, then 4, and the loading row goes after the last page
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View first = list.getChildAt(0);
        assertEquals("Bruno Lima", text(first, R.id.authorName));
        assertEquals("01/12/2026 10:00", text(first, R.id.commentDate));
        assertEquals("What a comeback!", text(first, R.id.content));
        assertEquals("1 Replies", text(first, R.id.repliesButton));
        // Scrolling to the loading row at position 10 loads the second page, so the count goes
        // from 11 to 15 (four comments plus the loading row). Reaching that row again at position
        // 14 finds no further page, and the row is dropped, leaving 14.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(14);
        waitFor(() -> list.getAdapter().getItemCount() == 14);

        // The refresh goes back to the first page: ten rows plus the loading row.
        refresh(activity.findViewById(R.id.swipeRefresh));
        assertEquals(11, list.getAdapter().getItemCount());
        // Opening the replies puts a new RecyclerView under the same id, so the test waits for
        // that view to change rather than for a count.
        list.getChildAt(0).findViewById(R.id.repliesButton).performClick();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != list);
        assertEquals("1 Replies to Bruno Lima", activity.getTitle());
        RecyclerView replies = activity.findViewById(R.id.recyclerView);
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("Carla", text(replies.getChildAt(0), R.id.authorName));
        // a refresh that fails stops spinning
        site.stop();
        // Clearing the field keeps stopSite from stopping the server a second time after the test.
        site = null;
        refresh(activity.findViewById(R.id.swipeRefresh));
    }

    @Test
    public void aPostWithoutCommentsShowsNoRows() throws Exception {
        serve(data());
        CommentsFragment fragment = (CommentsFragment) open(103).getSupportFragmentManager().findFragmentById(com.arena.esportes.R.id.container);
        // canLoadMore turning true marks the first load as done. A post with no comments then
        // leaves the adapter with zero items, not even a loading row.
        waitFor(() -> fragment.canLoadMore);
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
