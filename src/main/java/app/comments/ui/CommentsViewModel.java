/*
 * Gives the fragment the shared CommentRepository singleton through ViewModelProvider.
 */
package app.comments.ui;

import androidx.lifecycle.ViewModel;

import com.itsanubhav.libdroid.repo.CommentRepository;

public class CommentsViewModel extends ViewModel {


    public CommentsViewModel() {

    }

    public CommentRepository repository = CommentRepository.getInstance();


}
