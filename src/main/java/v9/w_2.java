/*
 * Opens the downloads screen from the trending fragment on any click, for any kind. target must be
 * a TrendingSongsFragment, and its activity serves as the intent's context.
 */
package v9;

import android.content.Intent;
import android.view.View;

import app.ui.TrendingSongsFragment;
import lantevik.tamilaudiopro.activity.DownloadActivity;

/**
 * Click listener of the app; kind selects the branch (15: the trending screen opens the downloads).
 */
public final class w_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public w_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        TrendingSongsFragment fragment = (TrendingSongsFragment) target;
        fragment.startActivity(new Intent(fragment.getActivity(), DownloadActivity.class));
    }
}
