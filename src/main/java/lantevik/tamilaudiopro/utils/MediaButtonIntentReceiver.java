/*
 * Turns media button broadcasts into PlayerService actions. Play, pause, play-pause and the
 * headset hook toggle playback; next, previous and stop map to their own actions. Events without a
 * player, key-up events and other keys are ignored.
 */
package lantevik.tamilaudiopro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * Headset and hardware media buttons: each press is handed to PlayerService as its action.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no player existing, a press is dropped, so a button alone never starts the service
        // here.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) || PlayerService.player == null) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the key-down half is handled, so one press and release sends one action, not two.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        String action;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                action = "action.ACTION_TOGGLE";
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                action = "action.ACTION_NEXT";
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                action = "action.ACTION_PREVIOUS";
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                action = "action.ACTION_STOP";
                break;
            default:
                // Any other key is ignored and sends nothing.
                return;
        }
        Intent serviceIntent = new Intent(context, PlayerService.class);
        serviceIntent.setAction(action);
        // The chosen action is delivered as the intent action of a PlayerService start.
        context.startService(serviceIntent);
    }
}
