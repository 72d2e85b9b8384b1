/*
 * Reuses the category album screen for one artist. It sets the "type" extra to the artist string
 * before the parent's onCreate runs, so the extra is already there during the parent's setup.
 */
package app.ui;

import android.os.Bundle;

import com.vmstudio.masstamilanpro.R;

import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;

/**
 * One artist's screen: the albums of the artist given by the "id" and "name" extras.
 */
public class ArtistSingleActivity extends AlbumsByCatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", getString(R.string.artist));
        super.onCreate(savedInstanceState);
    }
}
