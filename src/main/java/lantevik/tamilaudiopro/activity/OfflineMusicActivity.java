/*
 * Shows the device's local music library in four tabs inside the shared music-activity frame.
 * onCreate sets up the toolbar, the banner ad and the pager adapter. It attaches the adapter to
 * the pager only once the storage or audio permission is confirmed, either at once or in
 * onRequestPermissionsResult after the user grants it. Back, including the toolbar's home arrow,
 * first collapses an expanded sliding player panel before leaving the screen.
 */
package lantevik.tamilaudiopro.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.listeners2.BaseMusicActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.audio.AlbumsFragment;
import app.audio.ArtistsFragment;
import app.audio.AudioFragment;
import app.audio.PlaylistsFragment;
import config.AppConfig;

public class OfflineMusicActivity extends BaseMusicActivity {

    public ViewPager viewPager;
    public MusicTabsAdapter pagerAdapter;
    public TabLayout tabLayout;

    public final class MusicTabsAdapter extends FragmentPagerAdapter {
        public MusicTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // This count must match getItem: positions 0 to 2 have their own fragment, and any
            // other position falls through to the playlists fragment.
            return 4;
        }

        /** The tabs in order: songs, albums, artists, playlists. */
        @Override
        public final Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new AudioFragment();
                case 1:
                    return new AlbumsFragment();
                case 2:
                    return new ArtistsFragment();
                default:
                    return new PlaylistsFragment();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_offline_music, contentFrameLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // INVISIBLE hides the base app bar but keeps its space in the layout.
        appBarLayout.setVisibility(View.INVISIBLE);
        bannerContainer.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        Toolbar toolbarOffline = findViewById(R.id.toolbar_offline);
        toolbarOffline.setTitle(getString(R.string.music_library));
        setSupportActionBar(toolbarOffline);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            if (AppConfig.isDarkMode){
                // The arrow icon follows the app's dark-mode setting: white on dark, black
                // otherwise.
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backspace_white);
            }else{
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_backspace_black);
            }
        }

        // The banner goes into bannerContainer, which was made visible just above.
        adManager.loadBannerAd(bannerContainer);

        pagerAdapter = new MusicTabsAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        // The limit is larger than the four pages, so once created, all four tab fragments are
        // kept alive rather than rebuilt on swipe.
        viewPager.setOffscreenPageLimit(5);
        tabLayout = findViewById(R.id.tabs);

        // When false, a permission request is already showing, and the pager is set up from
        // onRequestPermissionsResult instead.
        if (checkStoragePermission()){
            setupViewPager();
        }
    }

    /**
     * Picks the permission by SDK level: READ_MEDIA_AUDIO from 33, READ_EXTERNAL_STORAGE from 29
     * to 32, and WRITE_EXTERNAL_STORAGE below 29. It returns false only after starting a request
     * with code 1, which onRequestPermissionsResult checks for.
     */
    public final Boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // SDK 33
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 1);
                return false;
            } else {
                return true;
            }
        }if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // SDK 29
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            } else {
                return true;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Below SDK 23 nothing is requested at run time, and the method falls through to
                // return true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean status = true;
        if (requestCode == 1) {
            // An empty result array, which Android sends when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    status = true;
                    setupViewPager();
                }else {
                    status = false;
                }
            } else {
                status = false;
            }

            if (!status) {
                // On denial the pager is left without an adapter, so the tabs show no content.
                Toast.makeText(this, getResources().getString(R.string.error_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // The two listeners link both directions: swiping the pager moves the selected tab, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        // Register the tab listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home arrow goes through onBackPressed, so an expanded player panel is collapsed
        // before the screen closes.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // slidingPanel comes from the base activity.
        if (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

}
