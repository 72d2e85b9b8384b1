/*
 * A list callback with a position-based tap and a separate empty signal.
 */
package callback;

public interface ItemActionListener {
    void onItemClick(int position);

    void onEmpty();
}
