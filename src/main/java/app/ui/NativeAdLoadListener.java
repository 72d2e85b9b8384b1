/*
 * Listens for StartApp native ads on one of the song-list fragments. When an ad is received, it
 * finds that fragment's SongAdapter, turns its native-ad flag on and redraws every row. A failed
 * load changes nothing.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.ui.adapter.SongAdapter;

/**
 * StartApp native ads of a song list: once they arrive the list's adapter shows native ads.
 */
public final class NativeAdLoadListener implements AdEventListener {

    public final Fragment fragment;
    public final StartAppNativeAd nativeAd;

    public NativeAdLoadListener(Fragment fragment, StartAppNativeAd nativeAd) {
        this.fragment = fragment;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // Picks the adapter by the fragment's concrete type. Any fragment that is not one of the
        // first three must be an OnlineSongsFragment, because the last branch casts to it without
        // a check.
        SongAdapter adapter;
        if (fragment instanceof CollectionFragment) {
            adapter = ((CollectionFragment) fragment).adapter;
        } else if (fragment instanceof RecentSongsFragment) {
            adapter = ((RecentSongsFragment) fragment).adapter;
        } else if (fragment instanceof TrendingSongsFragment) {
            adapter = ((TrendingSongsFragment) fragment).adapter;
        } else {
            adapter = ((OnlineSongsFragment) fragment).adapter;
        }
        // Setting the flag alone does not redraw the rows that are already bound, so a full
        // refresh follows.
        adapter.nativeAdEnabled = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
    }
}
