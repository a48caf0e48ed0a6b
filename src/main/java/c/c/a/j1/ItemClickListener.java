/*
 * Reports taps and long taps on an item by adapter position, with optional tags.
 */
package c.c.a.j1;

public interface ItemClickListener {
    void onItemClick(int position, String tags);

    void onItemLongClick(int position, String tags);
}
