/*
 * Holds no state, and the saved posts are read straight from the database.
 */
package app.posts;

import androidx.lifecycle.ViewModel;

public class PostsViewModel extends ViewModel {
    public PostsViewModel() {
    }
}
