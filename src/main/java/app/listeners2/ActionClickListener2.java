/*
 * Sends one click to one of five unrelated actions, chosen by the type code given at construction,
 * with owner and p cast to the types that branch expects. The actions are: close a forgot-password
 * dialog and clear its email field, start playback through PlayerService, open a song row's item
 * menu, pass a trending row's position to the adapter's listener, or save a text size. If owner or
 * p does not match its branch, the click throws ClassCastException; only the SongViewHolder cast
 * in branch 2 is caught.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.concurrent.atomic.AtomicInteger;

import config.AppConfig;
import app.home.TrendingAudioAdapter;
import app.settings.TextSizeSettings;
import app.ui.adapter.SongAdapter;
import lantevik.tamilaudiopro.activity.ForgotPasswordActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

public final class ActionClickListener2 implements View.OnClickListener {
    private final Object owner;
    private final Object p;
    /**
     * Picks the branch in onClick. Every value other than 0 to 3 falls to the text-size branch, so
     * passing 4 or 9 gives the same result.
     */
    private final int type;

    public ActionClickListener2(Object owner, int type, Object p) {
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
            ImageView imgPlayPause = (ImageView) p;
            BaseMusicActivity activity = ((BaseMusicActivity.PlayerControlsListener) owner).activity;
            // The pager's current page is stored as the play position before the network check. It
            // is updated even when the toast shows and nothing plays.
            AppConfig.playPos = activity.viewPager.getCurrentItem();
            // Only online mode needs a connection; in offline mode the check is skipped and the
            // service always starts.
            if (AppConfig.isOnline && !activity.adManager.isNetworkConnected()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
            } else {
                Intent playIntent = new Intent(activity, PlayerService.class);
                playIntent.setAction("action.ACTION_PLAY");
                activity.startService(playIntent);
                // The play button is hidden right after the play action is sent to the service.
                imgPlayPause.setVisibility(View.GONE);
            }
        } else if (i == 2) {
            SongAdapter adapter = (SongAdapter) owner;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p;
            try {
                // The cast is inside the try, so a holder of another RecyclerView type only prints
                // a stack trace instead of failing the click.
                SongAdapter.SongViewHolder s_holder = (SongAdapter.SongViewHolder) holder;
                adapter.showItemMenu(s_holder.menuButton, holder.getAdapterPosition(), s_holder.downloadIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 3) {
            TrendingAudioAdapter adapter = (TrendingAudioAdapter) owner;
            TrendingAudioAdapter.TrendingAudioHolder holder = (TrendingAudioAdapter.TrendingAudioHolder) p;
            adapter.listener.onItemClick(holder.getAdapterPosition());
        } else {
            TextSizeSettings settings = (TextSizeSettings) owner;
            AtomicInteger newSize = (AtomicInteger) p;

            // The size is read from the AtomicInteger at click time, so the value saved is
            // whatever the size picker last stored there, not the value when the listener was
            // built.
            SharedPreferences.Editor editor = settings.sharedPref.editor;
            editor.putInt("text_size", newSize.get());
            editor.apply();
            // The null and isShowing checks let the click finish even when the settings dialog was
            // never created or is already closed.
            if (settings.dialog != null && settings.dialog.isShowing()) {
                settings.dialog.dismiss();
            }
        }
    }
}
