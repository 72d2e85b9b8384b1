/*
 * Click listener that opens the downloads screen from the my-playlists fragment. onClick ignores
 * kind and always treats target as a MyPlaylistFragment, using its host activity as the launch
 * context.
 */
package androidx.lantevik.lk.view;

import android.content.Intent;
import android.view.View;

import app.ui.library.MyPlaylistFragment;
import lantevik.tamilaudiopro.activity.DownloadActivity;

/**
 * Click listener of the app; kind selects the branch (14: my playlists open the downloads).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MyPlaylistFragment fragment = (MyPlaylistFragment) target;
        // The fragment starts the activity itself, so it has to be attached when the click
        // arrives.
        fragment.startActivity(new Intent(fragment.getActivity(), DownloadActivity.class));
    }
}
