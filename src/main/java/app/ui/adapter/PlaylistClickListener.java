/*
 * Reads the holder's adapter position when the row is tapped, not when it is bound, so a row that
 * has moved since binding still reports where it is now.
 */
package app.ui.adapter;

import android.view.View;

/**
 * Row tap of the add-to-playlist dialog: hands the row's current position to the listener.
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final PlaylistDialogAdapter adapter;
    public final PlaylistDialogAdapter.PlaylistViewHolder holder;

    public PlaylistClickListener(PlaylistDialogAdapter adapter, PlaylistDialogAdapter.PlaylistViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(holder.getAdapterPosition());
    }
}
