/*
 * Shows the posts saved in the local database and lets the user clear them. onCreateView builds
 * the views and the adapter first. onActivityCreated then observes the database's LiveData of all
 * posts, and each emission is copied into both the fragment's list and the adapter's list and
 * toggles the empty view and the clear button. Tapping a post opens DetailActivity for it, and the
 * clear button deletes every saved post in a background task.
 */
package app.posts;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import c.c.a.j1.ItemClickListener;

import com.arena.esportes.DetailActivity;
import com.arena.esportes.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.itsanubhav.libdroid.database.PostDatabase;
import com.itsanubhav.libdroid.model.post.Post;

import java.util.ArrayList;
import java.util.List;

public class PostsFragment extends Fragment implements ItemClickListener {
    public PostAdapter adapter;
    public ExtendedFloatingActionButton fab;
    public RecyclerView recyclerView;
    public View emptyView;
    public LiveData<List<Post>> postsLiveData;
    public List<Post> posts = new ArrayList<>();

    @Override
    public void onItemClick(int position, String tags) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("postId", posts.get(position).getId());
        intent.putExtra("img", posts.get(position).getFeaturedImgUrl());
        // The title is passed as rendered, without the Jsoup stripping that the adapter applies
        // for display.
        intent.putExtra("title", posts.get(position).getTitle().getRendered());
        intent.putExtra("offline", true);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position, String tags) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PostsViewModel mViewModel = new ViewModelProvider(this).get(PostsViewModel.class);
        postsLiveData = PostDatabase.getAppDatabase(getContext()).postsDao().getAllPosts();
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed.
        // The lambda uses adapter, fab and emptyView, which onCreateView has already set.
        postsLiveData.observe(getViewLifecycleOwner(), newPosts -> {
            posts.clear();
            posts.addAll(newPosts);
            adapter.posts.clear();
            adapter.posts.addAll(newPosts);
            adapter.notifyDataSetChanged();
            // Hidden first and only shown again when the list is empty, so a later non-empty
            // emission restores the list view and the clear button.
            emptyView.setVisibility(View.GONE);
            fab.setVisibility(View.VISIBLE);
            if (posts.size() == 0) {
                // Nothing left to clear, so the clear button is hidden.
                fab.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_saved_posts, container, false);
        fab = root.findViewById(R.id.fab);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.emptyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // ClearPostsTask does the delete on a background thread and touches views only after it
        // returns.
        fab.setOnClickListener((v) -> new ClearPostsTask().execute());
        return root;
    }

    public class ClearPostsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            PostDatabase.getAppDatabase(getContext()).postsDao().deleteAll();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after deleteAll returns. The fab is left as it is, since
            // only the observer hides it.
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
