/*
 * Builds a fragment from four optional filters, loads the matching posts from PostRepository and
 * shows them in a list built in code. The fragment handles its own item clicks through
 * ItemClickListener. A click reads the tapped post from the adapter's list and opens
 * DetailActivity with the extras that screen reads first.
 */
package c.c.a.i1.l;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.posts.PostAdapter;
import c.c.a.j1.ItemClickListener;

import com.arena.esportes.DetailActivity;
import com.itsanubhav.libdroid.model.post.Post;
import com.itsanubhav.libdroid.repo.PostRepository;

/**
 * The site's posts that match the given filters, each opening its detail screen.
 */
public class PostsFragmentFactory extends Fragment implements ItemClickListener {
    /**
     * The list that clicks index into; it is filled only by the observer in onCreateView.
     */
    public PostAdapter adapter;

    /**
     * The filters go into the arguments Bundle so they survive fragment recreation; any of them
     * may be null.
     */
    public static PostsFragmentFactory newInstance(String categories, String search, String tags, String author) {
        PostsFragmentFactory fragment = new PostsFragmentFactory();
        Bundle args = new Bundle();
        args.putString("categories", categories);
        args.putString("search", search);
        args.putString("tags", tags);
        args.putString("author", author);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PostAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Throws if the fragment was created without arguments, so create it through newInstance.
        Bundle args = requireArguments();
        PostRepository.getInstance()
                .getPosts(args.getString("categories"), args.getString("search"), args.getString("tags"), args.getString("author"))
                .observe(getViewLifecycleOwner(), posts -> {
                    if (posts != null) {
                        // Each non-null list is appended to what the adapter already holds, and
                        // the whole list is then redrawn.
                        adapter.posts.addAll(posts);
                        adapter.notifyDataSetChanged();
                    }
                });
        return recyclerView;
    }

    @Override
    public void onItemClick(int position, String tags) {
        Post post = adapter.posts.get(position);
        Intent intent = new Intent(getContext(), DetailActivity.class);
        // postId, img and title are the extras DetailActivity reads. With no offline extra, it
        // loads the post from the site.
        intent.putExtra("postId", post.getId());
        intent.putExtra("img", post.getFeaturedImgUrl());
        intent.putExtra("title", post.getTitle().getRendered());
        startActivity(intent);
    }

    /**
     * Long clicks do nothing here.
     */
    @Override
    public void onItemLongClick(int position, String tags) {
    }
}
