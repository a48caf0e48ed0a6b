package com.arena.esportes;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.comments.ui.CommentsFragment;
import c.c.a.i1.l.PostsFragmentFactory;

/**
 * Hosts the screen named by the intent's "screen" extra: webview, login, posts or comments.
 */
public class ContainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // On recreation the fragment manager restores the shown fragment; adding another would
        // stack a copy.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        // valueOf turns a missing extra into "null", which matches no case, so the container stays
        // empty.
        switch (String.valueOf(intent.getStringExtra("screen"))) {
            case "webview":
                WebView webView = new WebView(this);
                // The WebView replaces the whole layout, so no fragment container remains for this
                // screen.
                setContentView(webView);
                webView.loadUrl(intent.getStringExtra("url"));
                break;
            case "login":
                showFragment(new LoginFragment(), getString(R.string.login));
                break;
            case "posts":
                // Only tags filter this list; categories, search and author stay null.
                showFragment(PostsFragmentFactory.newInstance(null, null, intent.getStringExtra("tags"), null), intent.getStringExtra("title"));
                break;
            case "comments":
                // A missing postId gives 0.
                showFragment(CommentsFragment.newInstance(intent.getIntExtra("postId", 0), null, null), getString(R.string.comments));
                break;
        }
    }

    /**
     * Shows the fragment under the title in place of the current screen, which is not kept: Back
     * leaves the container.
     */
    public void showFragment(Fragment fragment, String title) {
        setTitle(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
