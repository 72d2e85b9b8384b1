/*
 * Handles the sleep-timer broadcast. If the timer flag in the settings preferences is on, it
 * clears that flag together with the stored sleep time and id, asks the player service to stop
 * when an instance exists, and shows a short toast. When the flag is off, the broadcast does
 * nothing.
 */
package app.ads3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import utils.ContextInitializer;

import lantevik.tamilaudiopro.activity.PlayerService;

public final class SleepTimerReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        new ContextInitializer(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            if (sharedPreferences.getBoolean("isTimerOn", false)) {
                editor.putBoolean("isTimerOn", false);
                editor.putLong("sleepTime", 0);
                editor.putInt("sleepTimeID", 0);
                // Clearing the flag first means a repeated broadcast finds it off and takes no
                // action.
                editor.apply();
                // Checking for an instance avoids startService creating the service only to stop
                // it.
                if (PlayerService.instance != null) {
                    Intent serviceIntent = new Intent(context, PlayerService.class);
                    serviceIntent.setAction("action.ACTION_STOP");
                    context.startService(serviceIntent);
                }
                Toast.makeText(context, "Time End Stop Audio", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
