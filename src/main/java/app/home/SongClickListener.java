/*
 * Handles clicks for more than one kind of view. The kind code given at construction decides how
 * target and holder are cast and used. Kind 0 opens the song popup for a RecentAudioAdapter row,
 * and any other kind shows a LinearLayout while hiding a TextView.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.b1_2;

import com.applovin.exoplayer2.a.g0_2;
import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

public final class SongClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind; a kind paired with the wrong objects
     * throws ClassCastException when clicked.
     */
    public final Object holder;

    public SongClickListener(Object target, int kind, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Although default is written first, Java still sends kind 0 to case 0 and uses
            // default only for every other value.
            default:
                // Reveal the hidden layout and hide the text view
                LinearLayout shareView = (LinearLayout) target;
                TextView fullArticleView = (TextView) holder;
                shareView.setVisibility(View.VISIBLE);
                fullArticleView.setVisibility(View.GONE);
                break;
            case 0:
                // Overflow menu for a song row
                RecentAudioAdapter adapter = (RecentAudioAdapter) target;
                RecentAudioAdapter.RecentAudioHolder holder = (RecentAudioAdapter.RecentAudioHolder) this.holder;
                View view = holder.moreButton;
                // The row's position is read at click time from the holder, not captured at bind
                // time.
                int position = holder.getAdapterPosition();
                // The popup theme follows AppConfig.isDarkMode at the moment of the click, so a
                // theme change takes effect without rebinding the row.
                Context wrapper = AppConfig.isDarkMode
                        ? new k.c_2(adapter.context, R.style.PopupMenuDark)
                        : new k.c_2(adapter.context, R.style.PopupMenuLight);
                b1_2 popupMenu = new b1_2(wrapper, view);
                popupMenu.a().inflate(R.menu.popup_song, popupMenu.b);

                popupMenu.b();

                // When AppConfig.isOnline is false, the add-to-queue entry of the song menu is
                // hidden.
                if (!AppConfig.isOnline) {
                    popupMenu.b.findItem(R.id.popup_add_queue).setVisible(false);
                }

                popupMenu.e = new g0_2(position, 3, adapter);

                popupMenu.c();
                break;
        }
    }
}
