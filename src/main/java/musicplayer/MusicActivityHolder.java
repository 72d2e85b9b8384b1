/*
 * Mutable box for one BaseMusicActivity reference, null until it is set.
 */
package musicplayer;

import app.listeners2.BaseMusicActivity;

/**
 * Holds the now-playing screen for a palette callback that tints its buttons.
 */
public final class MusicActivityHolder {
    public BaseMusicActivity activity;
}
