/*
 * Checks that MainActivity starts by loading the tags from the server, showing one row for each of
 * the five tags in the data file, with the first and last rows ending in the expected names.
 */
package com.arena.esportes;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SiteTest {

    @Test
    public void startsOnTheSiteTags() throws Exception {
        serve(data());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.tags_recycler_view);
        waitFor(() -> tags.getChildCount() == 5);
        assertTrue(((TextView) tags.getChildAt(0)).getText().toString().endsWith("CS2"));
        assertTrue(((TextView) tags.getChildAt(4)).getText().toString().endsWith("Free Fire"));
    }
}
