/*
 * Handles two unrelated clicks chosen by the type code. Type 0 builds the overflow popup for an
 * OfflineSongAdapter row, themed by the dark-mode flag. It then hides items that do not apply to
 * the adapter's source, the online or downloaded state or the device, and attaches a
 * PopupMenuListener for the row. Any other type marks a ClickAction as clicked and opens
 * AppConfig.externalUrl in a VIEW intent from the given activity.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.b1_2;

import com.vmstudio.masstamilanpro.R;

import action.ClickAction;
import config.AppConfig;
import menu.PopupMenuListener;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object argument;

    public OptionClickListener(Object owner, int type, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch(type) {
            case 0: {
                OfflineSongAdapter adapter = (OfflineSongAdapter) owner;
                OfflineSongAdapter.SongViewHolder holder = (OfflineSongAdapter.SongViewHolder) argument;
                ImageView optionView = holder.optionView;
                // Read at click time, so it matches the row's place after earlier removals.
                int adapterPosition = holder.getAdapterPosition();
                Context context = adapter.context;
                ContextThemeWrapper themedContext = AppConfig.isDarkMode
                        ? new ContextThemeWrapper(context, R.style.PopupMenuDark)
                        : new ContextThemeWrapper(context, R.style.PopupMenuLight);
                b1_2 popup = new b1_2(themedContext, optionView);
                popup.a().inflate(R.menu.popup_song_off, popup.b);
                popup.b();
                Menu menu = popup.b;

                // Download rows hide both the add-song and the add-to-queue items.
                if (adapter.source.equals("downloads")) {
                    menu.findItem(R.id.popup_off_add_song).setVisible(false);
                    menu.findItem(R.id.popup_off_add_queue).setVisible(false);
                }
                // Compared with the localized playlist string; in that mode the add-song item is
                // retitled to remove and the delete item is hidden.
                if (adapter.source.equals(context.getString(R.string.playlist))) {
                    menu.findItem(R.id.popup_off_add_song).setTitle(context.getString(R.string.remove));
                    menu.findItem(R.id.popup_off_delete).setVisible(false);
                }
                // The queue item is also hidden whenever playback is online or from downloads;
                // ItemClickListener2 sets AppConfig.isDownloaded when a row is tapped.
                if (AppConfig.isOnline || AppConfig.isDownloaded) {
                    menu.findItem(R.id.popup_off_add_queue).setVisible(false);
                }
                // The popup_off_youtube item stays visible only if the package manager returns a
                // launch intent for that package.
                if (adapter.adManager.context.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") == null) {
                    menu.findItem(R.id.popup_off_youtube).setVisible(false);
                }
                // The menu listener gets the position captured above together with the adapter.
                popup.e = new PopupMenuListener(adapterPosition, 2, adapter);
                popup.c();
                return;
            }
            default: {
                ClickAction action = (ClickAction) owner;
                Activity activity = (Activity) argument;
                action.setClicked(Boolean.TRUE);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.externalUrl)));
                return;
            }
        }
    }
}
