/*
 * Covers posts on three paths: from a tag on the main screen to its post list and then a post's
 * detail; from a detail's save button to the saved list; and from a saved post opened offline to
 * clearing the saved list. Each test starts the server and nulls the PostDatabase instance, so a
 * test does not reuse the database of an earlier one. The started intents are checked for their
 * target class and then built into activities by hand.
 */
package app.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arena.esportes.ContainerActivity;
import com.arena.esportes.DetailActivity;
import com.arena.esportes.MainActivity;
import com.arena.esportes.R;
import com.arena.esportes.SiteTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itsanubhav.libdroid.api.WpApi;
import com.itsanubhav.libdroid.database.PostDatabase;
import com.itsanubhav.libdroid.model.post.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostsTest extends SiteTest {

    @Before
    public void start() throws Exception {
        serve(data());
        PostDatabase.instance = null;
    }

    public static String text(View view, int id) {
        // Trims the text so comparisons ignore leading and trailing whitespace.
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the intent targets a different activity than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static DetailActivity detail(Intent intent) throws Exception {
        DetailActivity detail = open(DetailActivity.class, intent);
        // The detail loads its post asynchronously; non-empty content marks the load as done.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.content).length() > 0);
        return detail;
    }

    @Test
    public void aTagListsItsPostsWhichOpenTheirDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tags = main.findViewById(R.id.tags_recycler_view);
        // The data file has five tags, one row each.
        waitFor(() -> tags.getChildCount() == 5);
        tags.getChildAt(0).performClick();
        ContainerActivity container = open(ContainerActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("CS2", container.getTitle());
        // The post list is the container's first child view rather than a view found by id.
        RecyclerView posts = (RecyclerView) ((ViewGroup) container.findViewById(R.id.container)).getChildAt(0);
        waitFor(() -> posts.getChildCount() == 2);
        View row = posts.getChildAt(1);
        assertEquals("Transfer window \u2013 who moves where", text(row, R.id.title));
        assertTrue(text(row, R.id.date).endsWith("2026-12-02T18:30:00"));
        row.performClick();
        DetailActivity detail = detail(shadowOf(container).getNextStartedActivity());
        assertEquals("Three teams changed their rosters.", text(detail.getWindow().getDecorView(), R.id.content));
    }

    public static RecyclerView savedPosts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.recycler_view);
    }

    @Test
    public void detailSavesThePostAndOpensItsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("postId", 101);
        DetailActivity detail = detail(intent);
        assertEquals("Major final: a night to remember", text(detail.getWindow().getDecorView(), R.id.title));
        // Saving stores the post locally, so a new main screen's saved list shows it.
        detail.findViewById(R.id.save).performClick();
        RecyclerView saved = savedPosts();
        waitFor(() -> saved.getChildCount() == 1);
        assertEquals("Major final: a night to remember", text(saved.getChildAt(0), R.id.title));
        // The comments button starts an intent with the same "screen" and "postId" extras that
        // CommentsTest.open builds.
        detail.findViewById(R.id.comments).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals("comments", comments.getStringExtra("screen"));
        assertEquals(101, comments.getIntExtra("postId", 0));
    }

    @Test
    public void savedPostsOpenOfflineAndClear() throws Exception {
        Post post = WpApi.gson.fromJson(data().getAsJsonArray("posts").get(2), Post.class);
        // The insert runs on its own thread and is joined, so the row exists before the saved list
        // loads.
        Thread insert = new Thread(() -> PostDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).postsDao().insert(post));
        insert.start();
        insert.join();
        RecyclerView saved = savedPosts();
        waitFor(() -> saved.getChildCount() == 1);
        // With the server stopped, the detail below can only come from the saved copy.
        site.stop();
        site = null;
        saved.getChildAt(0).performClick();
        Activity main = (Activity) saved.getContext();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A saved post opens its detail with the offline flag set.
        assertTrue(intent.getBooleanExtra("offline", false));
        assertEquals("Sixteen teams, four groups.", text(detail(intent).getWindow().getDecorView(), R.id.content));

        // The fab clears the saved posts, after which the adapter is empty and the empty view
        // shows.
        main.findViewById(R.id.fab).performClick();
        waitFor(() -> saved.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyView).getVisibility());
    }
}
