/*
 * Adds three bottom navigation items in code and swaps the fragment in the container each time one
 * is selected. It sets the title from the item. The first item, tags, is shown on a fresh start.
 */
package com.arena.esportes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.posts.PostsFragment;
import app.settings.SettingsFragment;
import app.tags.TagsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The start: tags, saved posts and settings, one tab each.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        Menu menu = navigation.getMenu();
        // The item IDs 0, 1 and 2 are the values showTab branches on.
        menu.add(0, 0, 0, R.string.tags);
        menu.add(0, 1, 1, R.string.saved);
        menu.add(0, 2, 2, R.string.settings);
        navigation.setOnItemSelectedListener(item -> {
            showTab(item);
            // Returning true marks the tapped item as selected.
            return true;
        });
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was shown.
        if (savedInstanceState == null) {
            showTab(menu.getItem(0));
        }
    }

    public void showTab(MenuItem item) {
        // ID 0 shows tags with no filter, 1 the saved posts, and any other ID the settings.
        Fragment fragment = item.getItemId() == 0 ? TagsFragment.newInstance(null)
                : item.getItemId() == 1 ? new PostsFragment() : new SettingsFragment();
        setTitle(item.getTitle());
        // No back stack entry is added, so Back leaves the activity rather than returning to the
        // previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
