/*
 * Reports a tap on the tag at the given position.
 */
package c.c.a.j1;

public interface TagClickListener {
    void onClick(int position);
}
