/*
 * Uses the holder's position read at tap time, not the song given at construction, both for the
 * shared play position and for the ad request.
 */
package app.ui.adapter;

import android.view.View;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.QueueActivity;
import model.Song;

/**
 * Queue row tap: the row becomes the play position, then the interstitial runs and the queue
 * screen's ad callback starts the player.
 */
public final class QueueRowClickListener implements View.OnClickListener {

    public final PlayingQueueAdapter adapter;
    public final Song song;
    public final PlayingQueueAdapter.QueueViewHolder holder;

    public QueueRowClickListener(PlayingQueueAdapter adapter, Song song, PlayingQueueAdapter.QueueViewHolder holder) {
        this.adapter = adapter;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Set before the interstitial so the ad callback finds the new position. The next line
        // needs the adapter's context to be a QueueActivity.
        AppConfig.playPos = position;
        ((QueueActivity) adapter.context).adManager.showInterstitialAd(position, "");
    }
}
