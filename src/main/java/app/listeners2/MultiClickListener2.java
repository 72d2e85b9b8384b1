/*
 * Sends clicks to one of four actions by type code, casting owner and p to what each branch needs.
 * Type 0 closes the forgot-password dialog and clears the email field. Type 1 maps a row of a
 * SongAdapter's shown list to its index in the full list and reports it to the listener. Type 2
 * replaces the current fragment with an artist list. Any other value opens a themed popup menu for
 * a trending row. Branch 2 casts adapter.context to AppCompatActivity and MainActivity, so that
 * adapter must be built with the main activity.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;
import app.home.ArtistAdapter;
import app.home.TrendingAudioAdapter;
import model.Song;
import app.listeners.CommonUtils;
import app.ui.ArtistListFragment;
import app.ui.adapter.SongAdapter;
import lantevik.tamilaudiopro.activity.ForgotPasswordActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import k.c_2;

public final class MultiClickListener2 implements View.OnClickListener {
    private final Object owner;
    private final Object p;
    private final int type;

    public MultiClickListener2(Object owner, int type, Object p) {
        this.type = type;
        this.owner = owner;
        this.p = p;
    }

    @Override
    public void onClick(View v) {
        int i = type;
        if (i == 0) {
            ForgotPasswordActivity activity = (ForgotPasswordActivity) owner;
            Dialog dialog = (Dialog) p;
            dialog.dismiss();
            activity.emailInput.setText("");
        } else if (i == 1) {
            SongAdapter adapter = (SongAdapter) owner;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p;
            try {
                // songs is the list the row shows, and songsArrayList is the one whose index the
                // listener gets; the song id links the two. For example, row 0 of a filtered list
                // holding the song found at index 7 reports 7.
                Song song = adapter.songs.get(holder.getAdapterPosition());
                String songID = song.id;
                // If no id matches, position stays 0 and the first song is reported.
                int position = 0;
                for (int j = 0; j < adapter.songsArrayList.size(); j++) {
                    if (songID.equals(adapter.songsArrayList.get(j).id)) {
                        position = j;
                        break;
                    }
                }
                // Any exception is only printed, such as get failing on a stale adapter position
                // of -1.
                adapter.listener.onItemClick(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2) {
            ArtistAdapter adapter = (ArtistAdapter) owner;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p;
            // The value passed to updateBadgeState is 2. A home item changes it to 5 and also gets
            // "ishome" and its id as fragment arguments; other items get no arguments.
            int menuItem = 2;
            Fragment fragment = new ArtistListFragment();
            if (adapter.items.get(holder.getAdapterPosition()).isHome){
                menuItem = 5;
                Bundle bundle = new Bundle();
                bundle.putBoolean("ishome", true);
                bundle.putString("id", adapter.items.get(holder.getAdapterPosition()).id);
                fragment.setArguments(bundle);
            }
            Context context = adapter.context;
            FragmentActivity fragmentActivity = (AppCompatActivity) context;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
            // The fragment taken from the manager's list is the one at the index equal to the
            // back-stack count, so an empty back stack picks the first one. The count must stay
            // below the number of fragments, or get throws.
            transaction.l(fragmentActivity.getSupportFragmentManager().getFragments()
                    .get(fragmentActivity.getSupportFragmentManager().getBackStackEntryCount()));
            // The artist string serves as both the tag here and the action-bar title set below.
            transaction.d(R.id.fragment, fragment, context.getString(R.string.artist), 1);
            transaction.c(context.getString(R.string.artist));
            transaction.g();
            // This cast throws unless the adapter's context is MainActivity itself.
            MainActivity mainActivity = (MainActivity) context;
            mainActivity.getSupportActionBar().setTitle(context.getString(R.string.artist));
            mainActivity.updateBadgeState(menuItem);
        } else {
            TrendingAudioAdapter adapter = (TrendingAudioAdapter) owner;
            TrendingAudioAdapter.TrendingAudioHolder holder = (TrendingAudioAdapter.TrendingAudioHolder) p;
            ImageView setImage = holder.moreButton;
            int position = holder.getAdapterPosition();
            c_2 contextThemeWrapper;
            // The popup style follows AppConfig.isDarkMode as it is when the row is clicked.
            if (AppConfig.isDarkMode){
                contextThemeWrapper = new c_2(adapter.context, R.style.PopupMenuDark);
            }else {
                contextThemeWrapper = new c_2(adapter.context, R.style.PopupMenuLight);
            }
            androidx.appcompat.widget.b1_2 popup = new androidx.appcompat.widget.b1_2(contextThemeWrapper, setImage);
            popup.a().inflate(R.menu.popup_song_trending, popup.b);
            popup.b();
            // When not online, the add-to-queue item is hidden and the rest of popup_song_trending
            // stays.
            if (!AppConfig.isOnline){
                popup.b.findItem(R.id.popup_add_queue).setVisible(false);
            }
            // The position is read once, at click time, and handed with the adapter to the object
            // stored in popup.e.
            popup.e = new com.applovin.exoplayer2.a.j0_2(adapter, position);
            popup.c();
        }
    }
}
