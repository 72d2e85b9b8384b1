/*
 * Hosts the main navigation: a bottom bar for dashboard, categories, recently played and my
 * playlists, and a side drawer whose entries either start another activity or show a list in
 * R.id.fragment. Every list goes through showFragment, which empties the back stack and replaces
 * the container, then updateBadgeState recolours the bottom labels. Screens pushed later onto the
 * back stack are watched by restoreTitle, which puts back the title of the top fragment whenever
 * the stack shrinks. On first creation the dashboard is shown; after a recreate the fragment
 * manager keeps what it restored.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.play.core.review.ReviewInfo;
import com.vmstudio.masstamilanpro.R;

import java.util.List;

import app.listeners.BugReportDialog;
import app.listeners2.ActionClickListener;
import app.listeners2.BaseMusicActivity;
import app.ui.OnlineSongsFragment;
import app.ui.RecentSongsFragment;
import app.ui.library.DashboardFragment;
import app.ui.library.MyPlaylistFragment;
import app.ui2.ClickDispatcher;
import app.ui2.ClickDispatcher2;
import theme.ColorResolver;

/**
 * The main screen: the dashboard, categories and recently played tabs in R.id.fragment, a drawer
 * with the other screens, and the player panel of BaseMusicActivity.
 */
public class MainActivity extends BaseMusicActivity {

    /**
     * Index 0 is the dashboard in updateBadgeState's numbering.
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    public FragmentManager fragmentManager;
    /** Whether the dashboard, categories and recently tabs are the one showing. */
    public TabState dashboardTab = new TabState(), categoriesTab = new TabState(), recentlyTab = new TabState();
    public ReviewInfo reviewInfo;
    public TextView navDashboard, navCategories, navRecently, navPlaylist;
    /** How many screens the back stack held when it last changed. */
    public int shownDepth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.content_main, (FrameLayout) findViewById(R.id.content_frame));
        getLayoutInflater().inflate(R.layout.layout_main_nav, (FrameLayout) findViewById(R.id.fl_base_bottom));
        fragmentManager = getSupportFragmentManager();
        // Registered before the first transaction, so shownDepth follows every back stack change
        // from the start.
        fragmentManager.addOnBackStackChangedListener(this::restoreTitle);

        setSupportActionBar(toolbar);
        // Ties the drawer to the toolbar's navigation icon; syncState sets that icon to the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Inflated without attaching, then added with START gravity and full height, keeping the
        // width the layout itself declares.
        View drawerView = getLayoutInflater().inflate(R.layout.layout_main_drawer, drawerLayout, false);
        drawerLayout.addView(drawerView, new DrawerLayout.LayoutParams(drawerView.getLayoutParams().width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        openFromDrawer(R.id.tv_nav_downloads, DownloadActivity.class);
        openFromDrawer(R.id.tv_nav_music_library, OfflineMusicActivity.class);
        openFromDrawer(R.id.tv_nav_news, NewsActivity.class);
        openFromDrawer(R.id.tv_nav_profile, ProfileActivity.class);
        openFromDrawer(R.id.tv_nav_suggestion, SuggestionActivity.class);
        openFromDrawer(R.id.tv_nav_settings, SettingActivity.class);
        // Each tap asks the supplier for a new fragment, so no list instance is shared between
        // taps.
        showFromDrawer(R.id.tv_nav_songs, R.string.songs, OnlineSongsFragment::new);
        // Favourites reuse RecentSongsFragment, told apart only by the "fav" argument.
        showFromDrawer(R.id.tv_nav_favourite, R.string.favourite, () -> {
            Fragment favourites = new RecentSongsFragment();
            Bundle args = new Bundle();
            args.putBoolean("fav", true);
            favourites.setArguments(args);
            return favourites;
        });

        navDashboard = findViewById(R.id.tv_nav_dashboard);
        navCategories = findViewById(R.id.tv_nav_categories);
        navRecently = findViewById(R.id.tv_nav_recently);
        navDashboard.setOnClickListener(new ActionClickListener(this, 1));
        navCategories.setOnClickListener(new ClickDispatcher(this, 3));
        navRecently.setOnClickListener(new ClickDispatcher2(this, 3));
        navPlaylist = findViewById(R.id.tv_nav_playlist);
        navPlaylist.setOnClickListener(v -> {
            showFragment(new MyPlaylistFragment(), getString(R.string.myplaylist), fragmentManager);
            updateBadgeState(3);
        });

        // Only on first creation; after a recreate the fragment manager has already put back the
        // shown fragment, which stays.
        if (savedInstanceState == null) {
            showFragment(new DashboardFragment(), getString(R.string.dashboard), fragmentManager);
        }
        // The dashboard label is marked on every creation, whichever fragment was restored.
        updateBadgeState(DEFAULT_TAB_INDEX);

        // The licence check: its dialog, when built, can only be closed by finishing the app.
        BugReportDialog bugReportDialog = new BugReportDialog(this);
        // Shown only when the dialog was built and is not already on screen.
        if (bugReportDialog.dialog != null && !bugReportDialog.dialog.isShowing()) {
            bugReportDialog.dialog.show();
        }
    }

    public void openFromDrawer(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(v -> {
            // The drawer is closed first so it is shut when the user returns.
            drawerLayout.closeDrawer(Gravity.START);
            startActivity(new Intent(this, screen));
        });
    }

    /** A drawer entry that shows a list in R.id.fragment in place of the tabs' screens. */
    public void showFromDrawer(int id, int title, java.util.function.Supplier<Fragment> list) {
        findViewById(id).setOnClickListener(v -> {
            drawerLayout.closeDrawer(Gravity.START);
            showFragment(list.get(), getString(title), fragmentManager);
            // 5 matches no tab, so all four bottom labels turn unselected.
            updateBadgeState(5);
        });
    }

    /**
     * Shows a tab's fragment in place of whatever the container holds, dropping the screens
     * that were stacked on the previous tab.
     */
    public void showFragment(Fragment fragment, String title, FragmentManager manager) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the immediate form finishes
        // the pops before the replace below is committed.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Not added to the back stack, so Back from a tab leaves the activity; the tag is the
        // title restoreTitle reads later.
        manager.beginTransaction().replace(R.id.fragment, fragment, title).commit();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * After a pop, shows the title of the screen that is back on top (the last fragment the manager
     * holds): each pushed screen's tag is its title, and the dashboard's is its home page's.
     */
    public void restoreTitle() {
        int depth = fragmentManager.getBackStackEntryCount();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Only a shrinking stack resets the title; a push only updates shownDepth. Example:
        // shownDepth 2 and a pop to 1 sets the title from the last fragment, while a push from 1
        // to 2 leaves the title alone.
        if (depth < shownDepth && getSupportActionBar() != null) {
            Fragment shown = fragments.get(fragments.size() - 1);
            // The dashboard shows the nav_home string rather than its tag.
            getSupportActionBar().setTitle(shown instanceof DashboardFragment ? getString(R.string.nav_home) : shown.getTag());
        }
        shownDepth = depth;
    }

    /**
     * Marks the tab of the given page: 0 dashboard, 1 categories, 3 my playlists, 4 recently; other
     * pages mark none.
     */
    public void updateBadgeState(int page) {
        // Page 3 has no TabState; it only colours navPlaylist below.
        dashboardTab.active = page == 0;
        categoriesTab.active = page == 1;
        recentlyTab.active = page == 4;
        navDashboard.setTextColor(dashboardTab.active ? ColorResolver.selectedColor(this) : ColorResolver.unselectedColor(this));
        navCategories.setTextColor(categoriesTab.active ? ColorResolver.selectedColor(this) : ColorResolver.unselectedColor(this));
        navPlaylist.setTextColor(page == 3 ? ColorResolver.selectedColor(this) : ColorResolver.unselectedColor(this));
        navRecently.setTextColor(recentlyTab.active ? ColorResolver.selectedColor(this) : ColorResolver.unselectedColor(this));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and reaches the fragments or the activity only when it
        // is shut.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One bottom tab's selected flag, set by updateBadgeState.
     */
    public static final class TabState {
        public boolean active;

        public boolean isActive() {
            return active;
        }
    }
}
