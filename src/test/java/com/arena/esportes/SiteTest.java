/*
 * Base for tests that need the local WordPress server. data reads the shared JSON file, serve
 * starts a server with it on the app's site_url port, and stopSite stops that server after each
 * test unless a test has already cleared site. refresh and waitFor let tests wait on asynchronous
 * work by pumping the main looper.
 */
package com.arena.esportes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import wordpress.WordPressServer;

/**
 * Runs the WordPress stand-in where the app's site_url setting points.
 */
public abstract class SiteTest {
    public WordPressServer site;

    public static JsonObject data() throws IOException {
        return JsonParser.parseReader(new FileReader("stubs/wordpress/data.json")).getAsJsonObject();
    }

    public WordPressServer serve(JsonObject data) throws IOException {
        // Only the port is taken from site_url, so the server listens where the app sends its
        // requests.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.site_url)).getPort();
        return site = new WordPressServer(port, data);
    }

    @After
    public void stopSite() {
        if (site != null) {
            site.stop();
        }
    }

    /**
     * Pulls to refresh, as the user's gesture would.
     */
    public static void refresh(SwipeRefreshLayout swipe) throws InterruptedException {
        swipe.setRefreshing(true);
        // The spinner is set as the gesture would set it, then the listener kept in a private
        // field is called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, for about ten seconds. The looper is idled before
        // each check so that posted callbacks run first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
