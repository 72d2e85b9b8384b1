/*
 * Handles a click by branching on action. It can open a playlist row's popup menu, remove a song
 * from the playing queue, toggle a song's selection, or dismiss a dialog and finish an activity.
 * As with the other listeners here, the owner and data objects must match the casts in their
 * branch.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import config.AppConfig;
import app.events.EventDispatcher;
import model.Playlist;
import menus.PlaylistPopupListener;
import lantevik.tamilaudiopro.activity.PlayerService;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ItemActionListener implements View.OnClickListener {

    public final Object data;
    public final Object owner;
    public final int action;

    /**
     * The parameter order is owner, action, data. Here index becomes action and source becomes
     * data.
     */
    public ItemActionListener(Object member, int index, Object source) {
        this.action = index;
        this.owner = member;
        this.data = source;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0 -> {

                MyPlaylistAdapter self = (MyPlaylistAdapter) owner;
                MyPlaylistAdapter.PlaylistViewHolder args = (MyPlaylistAdapter.PlaylistViewHolder) data;
                ImageView ivMore = args.moreButton;
                int pos = args.getAdapterPosition();
                PopupMenu popup;
                // The popup's theme follows the global dark-mode flag when the click happens.
                if (AppConfig.isDarkMode) {
                   popup  = new PopupMenu(new ContextThemeWrapper(self.context, R.style.PopupMenuDark), ivMore);
                } else {
                    popup  = new PopupMenu(new ContextThemeWrapper(self.context, R.style.PopupMenuLight), ivMore);
                }

                popup.getMenuInflater().inflate(R.menu.popup_playlist, popup.getMenu());
                // The popup listener gets the adapter position as it was when the popup opened. It
                // does not get it again when a menu item is chosen.
                popup.setOnMenuItemClickListener(new PlaylistPopupListener(self, pos));
                popup.show();
            }

            case 1 -> {

                PlayingQueueAdapter self = (PlayingQueueAdapter) owner;
                PlayingQueueAdapter.QueueViewHolder args = (PlayingQueueAdapter.QueueViewHolder) data;
                try {
                    int removed = args.getAdapterPosition();
                    // The song is removed from the player only when a player exists and the index
                    // is inside its media list. The queue list below is updated either way.
                    if (PlayerService.player != null && removed < PlayerService.player.getMediaItemCount()) {
                        PlayerService.player.removeMediaItem(removed);
                    }
                    // This keeps playPos on the same song. If playPos is 5 and row 2 is removed,
                    // playPos becomes 4. If row 5 itself or a later row is removed, playPos stays
                    // 5.
                    if (removed < AppConfig.playPos) {
                        AppConfig.playPos--;
                    }
                    // The song is removed by value from the global list, using the adapter's own
                    // song object at the same row.
                    AppConfig.songs.remove(self.songs.get(args.getAdapterPosition()));
                    // A Playlist with empty name fields and a null third value is posted to every
                    // subscriber of the default dispatcher.
                    EventDispatcher.getDefault().post(new Playlist("", "", null));
                    self.notifyItemRemoved(args.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            case 2 -> {

                SelectSongAdapter self = (SelectSongAdapter) owner;
                SelectSongAdapter.SongViewHolder args = (SelectSongAdapter.SongViewHolder) data;
                ArrayList<String> list = self.selectedIds;
                // Selection is toggled by song id. selectedCount goes up or down with the list, so
                // it matches the number of selected ids only if the two start out in step.
                if (list.contains(self.songs.get(args.getAdapterPosition()).id)) {
                    self.selectedCount--;
                    list.remove(self.songs.get(args.getAdapterPosition()).id);
                } else {
                    self.selectedCount++;
                    list.add(self.songs.get(args.getAdapterPosition()).id);
                }
                self.notifyItemChanged(args.getAdapterPosition());
                // The listener is always called with 0, whatever row was tapped.
                self.listener.onItemClick(0);
            }

            default -> {

                Dialog dialog = (Dialog) owner;
                Activity activity = (Activity) data;
                // The dialog is dismissed before the activity that shows it is finished.
                dialog.dismiss();
                activity.finish();
            }
        }
    }
}
