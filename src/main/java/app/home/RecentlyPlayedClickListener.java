/*
 * Passes a tap on a recently played row to the adapter's listener. The position is read from the
 * holder when the tap happens, not when the row was bound.
 */
package app.home;

import android.view.View;

/**
 * Row tap of the recently played list: hands the row's current position to the adapter's listener.
 */
public final class RecentlyPlayedClickListener implements View.OnClickListener {

    public final RecentlyPlayedAdapter adapter;
    public final RecentlyPlayedAdapter.RecentlyPlayedHolder holder;

    public RecentlyPlayedClickListener(RecentlyPlayedAdapter adapter, RecentlyPlayedAdapter.RecentlyPlayedHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed,
        // and that value is passed to the listener as it is.
        adapter.listener.onItemClick(holder.getAdapterPosition());
    }
}
