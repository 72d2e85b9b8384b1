/*
 * Ad-completion callback that opens a playlist screen for the tapped row once the interstitial is
 * done. Kind 4 reads the row from the my-playlists adapter and passes the whole item as one extra.
 * Every other kind reads it from the playlist search adapter and passes type, id and name extras.
 */
package app.callbacks;

import android.content.Intent;

import com.vmstudio.masstamilanpro.R;

import app.callback.AdCompletionCallback;
import app.search.SearchPlaylistFragment;
import app.ui.library.MyPlaylistFragment;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;

/**
 * Ad-completion callback of the app; kind selects the branch: 4 opens a saved playlist, 13 an
 * online playlist of the playlist search.
 */
public final class FragmentActionCallback implements AdCompletionCallback {
    public final Object target;
    public final int kind;

    public FragmentActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, String id) {
        if (kind == 4) {
            MyPlaylistFragment fragment = (MyPlaylistFragment) target;
            Intent intent = new Intent(fragment.getActivity(), AudioByDBPlaylistActivity.class);
            // position indexes the adapter's items when the ad closes, not when the row was
            // tapped, so a list changed in between can pick another row or throw
            // IndexOutOfBoundsException.
            intent.putExtra("item", fragment.playlistAdapter.items.get(position));
            fragment.startActivity(intent);
        } else {
            SearchPlaylistFragment fragment = (SearchPlaylistFragment) target;
            Intent intent = new Intent(fragment.getActivity(), AudioByIDActivity.class);
            // type is the localized playlist label, the same value ArtistAdapter.screen gives this
            // screen for playlist sections.
            intent.putExtra("type", fragment.getString(R.string.playlist));
            intent.putExtra("id", fragment.adapter.items.get(position).id);
            intent.putExtra("name", fragment.adapter.items.get(position).name);
            fragment.startActivity(intent);
        }
    }
}
