package app.posts;

import b.o.ViewModelBase;

/**
 * Holds no state; the posts screen reads the database directly.
 */
public class PostsViewModel extends ViewModelBase {
    public PostsViewModel() {
    }
}
