package app.comments.ui;

import b.o.v;

import com.itsanubhav.libdroid.repo.CommentRepository;

/**
 * Holds the shared repository that CommentsFragment queries for each page.
 */
public class CommentsViewModel extends v {


    public CommentsViewModel() {

    }

    public CommentRepository repository = CommentRepository.getInstance();


}
