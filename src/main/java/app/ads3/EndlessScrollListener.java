/*
 * Scroll listener that calls onLoadMore when a downward scroll brings the last visible row within
 * visibleThreshold rows of the end. It then asks no more until its state is reset.
 */
package app.ads3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public int visibleThreshold = 5;
    /**
     * The item count recorded at the last reset; a different count means new rows arrived.
     */
    public int countWhenAsked = 0;
    public boolean awaitingMore = false;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // After a load is asked for, the next one waits until the item count has changed or the
        // list is scrolled back up (a load that could not run is asked for again).
        if (layoutManager.getItemCount() != countWhenAsked || dy < 0) {
            awaitingMore = false;
            countWhenAsked = layoutManager.getItemCount();
        }
        // Example: with 20 items and a threshold of 5, a downward scroll that shows row 15 gives
        // 15 + 5 = 20 >= 20, so a load starts; at row 14 the sum is 19 and nothing is asked.
        if (!awaitingMore && dy > 0 && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= layoutManager.getItemCount()) {
            awaitingMore = true;
            onLoadMore();
        }
    }

    protected abstract void onLoadMore();
}
