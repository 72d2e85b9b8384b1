/*
 * Calls loadArtwork with the image URL of the song at AppConfig.playPos, on AsyncTask's background
 * thread, and returns null. The position is read when the task runs, not when it is created. Any
 * exception, including an index outside the queue, is printed and dropped.
 */
package playback;

import android.os.AsyncTask;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * Loads the playing song's artwork off the main thread and hands it to the media notification.
 */
public final class ArtworkTask extends AsyncTask<String, String, String> {

    public final PlayerService service;

    public ArtworkTask(PlayerService service) {
        this.service = service;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            PlayerService.loadArtwork(service, AppConfig.songs.get(AppConfig.playPos).imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
