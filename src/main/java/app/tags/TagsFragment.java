/*
 * Shows tags in a two-column grid, loaded one page at a time from the repository for the query
 * given to newInstance. loadTags asks for the current page. On each answer it clears the list if
 * that page was 1, appends the tags, moves the loading item to the end and advances page. The
 * endless-scroll listener calls loadTags again while pages remain, and swipe-to-refresh starts
 * over at page 1. Tapping a tag opens the posts filtered by that tag's id.
 */
package app.tags;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;
import c.c.a.i1.l.PostsFragmentFactory;
import c.c.a.j1.TagClickListener;
import app.scroll.EndlessScrollListener;
import c.c.a.k1.SpacingItemDecoration;

import com.arena.esportes.ContainerActivity;
import com.arena.esportes.MainActivity;
import com.arena.esportes.R;
import com.itsanubhav.libdroid.model.tag.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagsFragment extends Fragment implements TagClickListener {

    public TagsViewModel viewModel;
    public View progressView;
    public View emptyView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public String query;
    /**
     * Next page to request; it starts at 1 and goes back to 1 on refresh and with a new view, whose
     * adapter starts empty.
     */
    public int page = 1;
    /**
     * Total page count from the last answer, which stays 0 until an answer arrives.
     */
    public int maxPages;
    /**
     * False while a request is in flight, so scrolling cannot start a second request for the same
     * page.
     */
    public boolean canLoadMore;
    public TagAdapter adapter;
    /**
     * Holds the same tags as the adapter's items but not the loading item. Since loadTags keeps
     * that item last, the adapter position of a tag indexes this list directly.
     */
    public List<Tag> tags = new ArrayList<>();

    public static TagsFragment newInstance(String query) {
        TagsFragment fragment = new TagsFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(TagsViewModel.class);
        // Both the view model and the views from onCreateView exist by now, and loadTags needs
        // them.
        loadTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tags, container, false);
        emptyView = root.findViewById(R.id.empty_view);
        progressView = root.findViewById(R.id.progressView);

        adapter = new TagAdapter(getContext(), this);
        page = 1;

        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            loadTags();
        });

        recyclerView = root.findViewById(R.id.tags_recycler_view);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // tags take one column, the loading item spans both
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (adapter.getItemViewType(position) != 1) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.tags_layout_animation);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.addItemDecoration(new SpacingItemDecoration(30));
        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int _page, int totalItemsCount, RecyclerView view) {
                // For example, with maxPages 3, page is 4 once page 3 has arrived, so the check
                // fails and the loading item is removed instead.
                if (page <= maxPages && canLoadMore) {
                    loadTags();
                } else {
                    adapter.items.remove(TagAdapter.loadMoreItem);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return root;
    }

    public final void loadTags() {
        canLoadMore = false;
        // Each call replaces the live data with a new request for the current page and query; the
        // answer to the request it replaces is no longer wanted.
        viewModel.tagsLiveData.removeObservers(this);
        viewModel.tagsLiveData = viewModel.repository.getTags(page, query);
        viewModel.tagsLiveData.observe(this, tagResponse -> {
            // The refresh spinner stops on any answer, a null one included.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // A null answer leaves canLoadMore false, so no further page is requested until a
            // refresh.
            if (tagResponse != null) {
                progressView.setVisibility(View.GONE);
                canLoadMore = true;
                maxPages = tagResponse.getTotalPages();
                // Page 1 means a first load or a refresh, so the old tags are dropped before the
                // new ones go in.
                if (page == 1) {
                    tags.clear();
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                if (tagResponse.getTotalPages() > 0) {
                    emptyView.setVisibility(View.GONE);
                    tags.addAll(tagResponse.getTags());
                    page++;
                    List<Tag> newTags = tagResponse.getTags();
                    // For example, with 10 tags and the loading item shown, size is 11. After 10
                    // more tags are added and the loading item is moved, items holds 21.
                    int size = adapter.items.size();
                    adapter.items.addAll(newTags);
                    // keep the loading item at the end of the list
                    boolean moved = adapter.items.remove(TagAdapter.loadMoreItem);
                    adapter.items.add(TagAdapter.loadMoreItem);
                    // the new tags and the loading item come in there, and an earlier loading
                    // item leaves from just before them
                    adapter.notifyItemRangeInserted(size, newTags.size() + 1);
                    if (moved) {
                        adapter.notifyItemRemoved(size - 1);
                    }
                } else {
                    // A page count of zero shows the empty view, and page stays where it was.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(int position) {
        // Inside ContainerActivity the posts fragment is swapped in directly. From MainActivity a
        // new ContainerActivity is started instead, with the posts screen, title and tag id as
        // extras.
        if (getActivity() instanceof ContainerActivity) {
            try {
                ContainerActivity activity = (ContainerActivity) getActivity();
                String title = tags.get(position).getName();
                activity.showFragment(PostsFragmentFactory.newInstance(null, null, String.valueOf(tags.get(position).getId()), null), title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getActivity() instanceof MainActivity) {
            Intent intent = new Intent(getContext(), ContainerActivity.class);
            intent.putExtra("screen", "posts");
            intent.putExtra("title", tags.get(position).getName());
            intent.putExtra("tags", String.valueOf(tags.get(position).getId()));
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView and onActivityCreated, so query is set before the first
        // loadTags.
        if (getArguments() != null) {
            query = getArguments().getString("query");
        }
    }

}
