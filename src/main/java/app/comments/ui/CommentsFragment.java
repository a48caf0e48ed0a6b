/*
 * Fragment that shows a paged list of comments for a post: either the top-level comments or the
 * replies under one parent comment. Its arguments give postId, parent and search. Once the
 * activity is created, it gets the view model and loads page 1 from the repository. Each answer is
 * appended to both comments and the adapter's items, with the load-more marker kept last.
 * Scrolling to the end asks for the next page while page is below totalPages, and pull-to-refresh
 * resets page to 1. Tapping a comment's replies opens a new instance with that comment as parent,
 * and its reply button opens ReplyBottomSheetFragment.
 */
package app.comments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;
import app.listeners.CommentClickListener;
import app.scroll.EndlessScrollListener;

import com.arena.esportes.ContainerActivity;
import com.itsanubhav.libdroid.R;
import com.itsanubhav.libdroid.model.comment.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends Fragment implements CommentClickListener {
    public String search;
    /**
     * Kept in the same order as the Comment entries of adapter.items. The adapter's reply button
     * and onClick both read it by adapter position.
     */
    public List<Comment> comments = new ArrayList<>();
    public CommentAdapter adapter;
    /**
     * False while a request is in flight, so the scroll listener won't start a second load. It
     * becomes true again only when a current, non-null answer arrives.
     */
    public boolean canLoadMore;
    /**
     * Holds 0 when no parent was given, because newInstance stores 0 for null and getInt reads it
     * back as an int.
     */
    public Integer parentId;
    public int postId;

    public int page = 1;
    public int totalPages;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public CommentsViewModel viewModel;

    public CommentsFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        // Called here rather than in onCreate because loadComments needs the view model and also
        // the views and adapter built in onCreateView.
        loadComments();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This only displays the saved page number. The page field itself is not restored and
            // starts again at 1.
            Toast.makeText(getContext(), "Current Page " + savedInstanceState.getInt("currentPage"), Toast.LENGTH_SHORT).show();
        }
        if (getArguments() != null) {
            parentId = getArguments().getInt("parent");

            postId = getArguments().getInt("postId");
            search = getArguments().getString("search");
        } else {
            // Without arguments there is no post to show, so the host activity is closed.
            getActivity().finish();
        }

    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        swipeRefresh.setOnRefreshListener(() -> {
            // A refresh restarts from page 1, which makes loadComments clear both lists when the
            // answer arrives.
            page = 1;
            loadComments();
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new CommentAdapter(getContext(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The fragment's own page counter is used, not the listener's page argument.
                // Example with totalPages 3: at page 2, the check 2 < 3 passes and page 3 is
                // requested. At the next end of the list, 3 < 3 fails, so the marker is removed
                // instead.
                if (CommentsFragment.this.page < totalPages && canLoadMore) {
                    CommentsFragment.this.page++;
                    loadComments();
                } else {
                    adapter.items.remove(CommentAdapter.loadMoreItem);
                    adapter.notifyDataSetChanged();
                }
            }
        });


        return view;
    }


    public final void loadComments() {
        // Blocks further onLoadMore requests until this page's answer is handled.
        canLoadMore = false;
        // An answer for a page that is no longer the current one, as after a refresh, is dropped.
        int requested = page;

        viewModel.repository.getComments(page, parentId, postId, search).observe(this, response -> {
            // The refresh spinner is stopped for every answer, including one dropped below as null
            // or stale.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (response != null && requested == page) {
                canLoadMore = true;

                emptyView.setVisibility(View.GONE);

                // The lists are cleared only when the first page's answer arrives, so old rows
                // stay visible during a refresh.
                if (page == 1) {
                    comments.clear();
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                // A totalPages of 0 is the only case that shows the empty view. A page with no
                // comments but a positive total just drops the marker.
                if (response.getTotalPages() > 0) {
                    if (response.getComments().size() > 0) {
                        totalPages = response.getTotalPages();
                        comments.addAll(response.getComments());
                        adapter.items.addAll(response.getComments());
                        adapter.notifyDataSetChanged();
                        // Removing and then adding moves the marker to the end. With 10 comments
                        // on page 1, items ends up as 10 comments plus the marker, 11 rows in all.
                        adapter.items.remove(CommentAdapter.loadMoreItem);
                        adapter.items.add(CommentAdapter.loadMoreItem);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.items.remove(CommentAdapter.loadMoreItem);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back only for the toast in onCreate.
        outState.putInt("currentPage", page);
    }

    public void showReplyDialog(int commentId, String authorName) {
        ReplyBottomSheetFragment bottomSheetDialogFragment = new ReplyBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postId", postId);
        bundle.putInt("commentId", commentId);
        bundle.putString("title", authorName);
        bottomSheetDialogFragment.setArguments(bundle);
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        bottomSheetDialogFragment.show(getChildFragmentManager(), "ReplyBottomSheetDialogFragment");
    }

    @Override
    public void onClick(int position) {

        try {

            ContainerActivity activity = (ContainerActivity) getActivity();
            // The title uses the comment's child count and author: a count of 4 gives "4 Replies
            // to " followed by the author's name.
            String title = comments.get(position).getChildCommentCount() + " Replies to " + comments.get(position).getAuthorName();
            // Opens the replies to that comment: the same post, the comment's id as parent, and no
            // search.
            activity.showFragment(newInstance(this.postId, comments.get(position).getId(), null), title);

        } catch (Exception e) {
            // Any exception, such as a host that is not a ContainerActivity, is only printed, so
            // the tap does nothing.
            e.printStackTrace();
        }
    }

    public static CommentsFragment newInstance(int postId, Integer parentId, String search) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putString("search", search);
        args.putInt("postId", postId);

        // A null parent is stored as 0, because a Bundle int cannot hold null.
        args.putInt("parent", (parentId != null ? parentId : 0));

        fragment.setArguments(args);
        return fragment;
    }
}
