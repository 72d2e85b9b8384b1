/*
 * Handles a click by branching on kind and casting its three untyped objects to the types that
 * branch needs. Callers must pass matching types, or onClick throws ClassCastException. Each
 * branch reaches its screen through the owner object: the news activity through a task's listener,
 * the music activity through the dialog's callback, or the playlists fragment directly.
 */
package app.ui.adapter;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.shawnlin.numberpicker.NumberPicker;
import com.vmstudio.masstamilanpro.R;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads3.SleepTimerReceiver;
import app.audio.PlaylistsFragment;
import app.dialog.SleepTimerDialog;
import app.listeners2.BaseMusicActivity;
import app.eventstore.ActionHandler;
import lantevik.tamilaudiopro.activity.NewsActivity;

/**
 * Click handler whose three objects change meaning with kind. 0: open the tapped news item (after the interstitial). 1: set
 * the sleep timer from two number pickers. Any other value: create a playlist from dialog text.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object input;
    public final Object dialog;
    public final int kind;

    /**
     * The parameter names do not follow the fields: member becomes owner, self becomes input,
     * holder becomes dialog and id becomes kind.
     */
    public DialogClickListener(Object member, Object self, Object holder, int id) {
        this.kind = id;
        this.owner = member;
        this.input = self;
        this.dialog = holder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            case 0 -> {

                AsyncFileTask self = (AsyncFileTask) owner;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) dialog;
                // This is the row's current adapter index, taken at click time. The news screen's
                // ad callback receives it as its position, with an empty tab id.
                int pos = holder.getAdapterPosition();
                NewsActivity activity = (NewsActivity) ((com.applovin.exoplayer2.a.b0_2) self.listener).target;
                // The interstitial runs first; the news screen's ad callback then opens the item.
                activity.adManager.showInterstitialAd(pos, "");
            }

            case 1 -> {

                SleepTimerDialog self = (SleepTimerDialog) owner;
                NumberPicker am = (NumberPicker) input;
                NumberPicker pm = (NumberPicker) dialog;
                // Both picker values are read before the dialog is dismissed. The first picker
                // gives the hours and the second gives the minutes.
                String setAmbient = String.valueOf(am.getValue());
                String setPm = String.valueOf(pm.getValue());
                if (self.dialog != null && self.dialog.isShowing()) {
                    self.dialog.dismiss();
                }
                BaseMusicActivity _this = (BaseMusicActivity) ((ActionHandler) self.callback).target;
                // If the pattern does not match, dm stays 0 and the alarm is set for the current
                // time.
                long dm = 0L;
                String hours = setAmbient + ":" + setPm;
                // The text never contains a backslash, so the second pattern is chosen, and its
                // "." matches the colon. For example, pickers at 1 and 30 give "1:30", with group
                // 1 = "1" and group 2 = "30".
                String pattern = hours.contains("\\:") ? "(\\d+):(\\d+)" : "(\\d+).(\\d+)";
                Matcher m = Pattern.compile(pattern).matcher(hours);
                if (m.matches()) {
                    // Continuing "1:30": 1 × 3,600,000 = 3,600,000, and 30 × 60,000 = 1,800,000 is
                    // added, so dm = 5,400,000 ms.
                    dm = Integer.parseInt(m.group(1)) * 60L * 60L * 1000L;
                    dm += Integer.parseInt(m.group(2)) * 60 * 1000;
                }

                long atTimeInMillis = System.currentTimeMillis() + dm;
                Random rand = new Random();
                // The request code is a random number from 0 to 99. It is saved with the trigger
                // time and used again as the PendingIntent's request code.
                int requestCode = rand.nextInt(100);
                _this.sharedPref.setSleepTimer(Boolean.TRUE, atTimeInMillis, requestCode);
                AlarmManager alarmManager = (AlarmManager) _this.getSystemService(Context.ALARM_SERVICE);
                Intent alarm = new Intent(_this, SleepTimerReceiver.class);
                PendingIntent intent = PendingIntent.getBroadcast(_this, requestCode, alarm, PendingIntent.FLAG_IMMUTABLE);
                // RTC_WAKEUP fires at the wall-clock time and wakes the device. setExact asks for
                // that exact moment and no batching.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, atTimeInMillis, intent);
                _this.onSleepTimerSet(atTimeInMillis);
            }

            default -> {

                PlaylistsFragment self = (PlaylistsFragment) owner;
                EditText editTextInput = (EditText) input;
                Dialog d = (Dialog) dialog;
                int listState = PlaylistsFragment.listState;

                // A blank or whitespace-only name does nothing and leaves the dialog open. For any
                // other name, the text is stored as typed, without trimming.
                if (!editTextInput.getText().toString().trim().isEmpty()) {
                    // The fragment's list is refilled in place with whatever the store returns, so
                    // the adapter that holds the same list sees the change when notified.
                    self.playlists.clear();
                    self.playlists.addAll(self.playlistStore.addPlaylist(editTextInput.getText().toString(), false));
                    Toast.makeText(self.getActivity(), self.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
                    self.adapter.notifyDataSetChanged();
                    self.updateEmptyView();
                    d.dismiss();
                }
            }
        }
    }
}
