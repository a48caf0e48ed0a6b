/*
 * Reports a tap on the comment at the given adapter position.
 */
package app.listeners;

public interface CommentClickListener {
    void onClick(int position);
}
