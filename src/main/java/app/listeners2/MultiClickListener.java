/*
 * Sends a view click to one of seventeen actions chosen by type. The actions launch activities,
 * validate and upload a suggestion, open the now-playing screen picker, push fragments onto the
 * back stack, and write preset values into shared holders such as an AtomicReference, an
 * AtomicInteger or a BooleanCallback. The holder branches let a dialog's buttons report a choice
 * back to code that kept the same holder object. Each branch casts target to the single type it
 * needs and returns at once.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.vmstudio.masstamilanpro.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.dialog.BooleanCallback;
import app.home.ArtistAdapter;
import app.search.ArtistSearchFragment;
import app.search.CategorySearchFragment;
import app.task.ApiTask;
import app.ui.AlbumListFragment;
import app.ui.TrendingSongsFragment;
import app.ui.adapter.SearchAdapter;
import app.ui.adapter.NowPlayingPagerAdapter;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistAddActivity;
import lantevik.tamilaudiopro.activity.ProfileActivity;
import lantevik.tamilaudiopro.activity.SelectSongActivity;
import lantevik.tamilaudiopro.activity.SettingActivity;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import lantevik.tamilaudiopro.activity.SettingQualityActivity;
import lantevik.tamilaudiopro.activity.SignUpActivity;
import lantevik.tamilaudiopro.activity.SuggestionActivity;
import lantevik.tamilaudiopro.activity.WebActivity;

public final class MultiClickListener implements View.OnClickListener {

    // Selects which action runs for the target on click
    public final int type;
    /**
     * Its runtime class must match what the branch for type casts to; a mismatch throws
     * ClassCastException on click.
     */
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AlbumsByCatActivity albumsByCatActivity = (AlbumsByCatActivity) target;
                albumsByCatActivity.startActivity(new Intent(albumsByCatActivity, OfflineMusicActivity.class));
                return;
            case 1:
                AudioByIDActivity audioByIDActivity = (AudioByIDActivity) target;
                audioByIDActivity.startActivity(new Intent(audioByIDActivity, OfflineMusicActivity.class));
                return;
            case 2:
                NewsActivity newsActivity = (NewsActivity) target;
                newsActivity.startActivity(new Intent(newsActivity, DownloadActivity.class));
                return;
            case 3:
                OfflinePlaylistAddActivity offlinePlaylistAddActivity = (OfflinePlaylistAddActivity) target;
                Intent intent = new Intent(offlinePlaylistAddActivity, SelectSongActivity.class);
                // The playlist id and the recent label go to SelectSongActivity, which is started
                // without waiting for a result.
                intent.putExtra("pid", offlinePlaylistAddActivity.playlistId);
                intent.putExtra("type", offlinePlaylistAddActivity.getString(R.string.recent));
                offlinePlaylistAddActivity.startActivity(intent);
                return;
            case 4:
                AppCompatActivity profileActivity2 = (ProfileActivity) target;

                Intent okIntent2 = new Intent(profileActivity2, WebActivity.class);
                // Opens WebActivity on a fixed terms page address, with the localized terms title
                // as the page title.
                okIntent2.putExtra("web_url", "https://music-app.example/Apps/Music/terms.php");
                okIntent2.putExtra("page_title", profileActivity2.getResources().getString(R.string.terms_and_conditions));
                // With null options, ContextCompat.startActivity behaves like a plain
                // startActivity call.
                ContextCompat.startActivity(profileActivity2, okIntent2, null);
                return;
            case 5:
                SettingActivity settingActivity2 = (SettingActivity) target;
                // The theme is applied only when the saved "my_theme" value is not already 3; a
                // missing value counts as 0, so theme 3 is applied then.
                if (settingActivity2.settings.sharedPreferences.getInt("my_theme", 0) != 3) {
                    settingActivity2.applyTheme(3, Boolean.TRUE);
                }
                return;
            case 6:
                // This unchecked cast is not checked at runtime, but set stores the code "tr" for
                // whoever holds the same reference.
                AtomicReference<String> lang = (AtomicReference<String>) target;
                lang.set("tr");
                return;
            case 7:
                SettingNowPlayingActivity settingNowPlayingActivity = (SettingNowPlayingActivity) target;
                // A one-element array, so the page listener and the submit listener get the same
                // mutable cell.
                int[] flag2 = new int[1];
                Dialog dialogNPS = new Dialog(settingNowPlayingActivity);
                dialogNPS.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogNPS.setContentView(R.layout.dialog_now_playing_screen);

                ViewPager viewPager = dialogNPS.findViewById(R.id.now_playing_screen_view_pager);
                viewPager.setAdapter(new NowPlayingPagerAdapter(settingNowPlayingActivity));
                viewPager.addOnPageChangeListener(new PageSelectionListener(flag2));
                // The 32 dp page margin is converted to pixels: at density 2.0 this gives 64 px,
                // and the int cast drops any fraction.
                viewPager.setPageMargin((int) (32 * settingNowPlayingActivity.getResources().getDisplayMetrics().density));
                // The pager opens on the saved screen: the page index is the screen id.
                viewPager.setCurrentItem(settingNowPlayingActivity.sharedPref.getPlayingScreen());

                // The submit listener gets the activity, the shared cell and the dialog it will
                // act on.
                dialogNPS.findViewById(R.id.tv_submit_btn).setOnClickListener(new PlayingScreenConfirmListener(
                        settingNowPlayingActivity,
                        flag2,
                        dialogNPS));

                // DialogCloseListener gets the dialog and the mode value 1.
                dialogNPS.findViewById(R.id.tv_cancel_btn).setOnClickListener(new DialogCloseListener(
                        dialogNPS,
                        1));

                // A transparent window background lets the layout's own shape show without the
                // default dialog frame.
                dialogNPS.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogNPS.show();
                // The window then fills the screen width and wraps its content height.
                dialogNPS.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                return;
            case 8:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                return;
            case 9:
                SignUpActivity signUpActivity2 = (SignUpActivity) target;
                signUpActivity2.gender = "Female";
                return;
            case 10:
                SuggestionActivity suggestionSong = (SuggestionActivity) target;
                // Checks run in order: title, then description, then image. Only the first empty
                // field gets a toast, and nothing is sent.
                if (suggestionSong.titleInput.getText().toString().equals("")) {
                    Toast.makeText(suggestionSong, suggestionSong.getString(R.string.enter_your_title_here_suggestion), Toast.LENGTH_SHORT).show();
                } else if (suggestionSong.descriptionInput.getText().toString().equals("")) {
                    Toast.makeText(suggestionSong, suggestionSong.getString(R.string.enter_your_description_here_suggestion), Toast.LENGTH_SHORT).show();
                } else if (suggestionSong.suggestionImagePath!=null && suggestionSong.suggestionImagePath.equals("")) {
                    Toast.makeText(suggestionSong, suggestionSong.getString(R.string.select_image), Toast.LENGTH_SHORT).show();
                } else {
                    // The login check comes before the network check, so a signed-out user goes to
                    // toggleLogin even when offline.
                    if (suggestionSong.prefsManager.isLogged()) {
                        if (suggestionSong.appHelper.isNetworkConnected()) {
                            // Title, description and user id fill the third to fifth string slots
                            // of buildRequest, and the image file goes in the last slot.
                            ApiTask task = new ApiTask(
                                    new SuggestionUploadCallback(
                                            suggestionSong),
                                    suggestionSong.appHelper.buildRequest(
                                            "post_suggest",
                                            0,
                                            "",
                                            "",
                                            suggestionSong.titleInput.getText().toString(),
                                            suggestionSong.descriptionInput.getText().toString(),
                                            suggestionSong.prefsManager.getUserId(),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            new File(suggestionSong.suggestionImagePath)
                                    ),
                                    1);
                            // SuggestionUploadCallback shows the loading dialog and handles the
                            // reply that resets the form.
                            task.execute(new String[0]);
                        } else {
                            Toast.makeText(suggestionSong, suggestionSong.getString(R.string.error_internet_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        suggestionSong.appHelper.toggleLogin();
                    }
                }
                return;
            case 11:
                SearchAdapter menuAdapter = (SearchAdapter) target;
                Fragment fragment = new CategorySearchFragment();
                Context menuContext = menuAdapter.context;
                FragmentActivity menuActivity = (AppCompatActivity) menuContext;
                FragmentManager menuFragmentManager = menuActivity.getSupportFragmentManager();
                FragmentTransaction menuTransaction = menuFragmentManager.beginTransaction();
                menuTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                menuTransaction.hide(menuActivity.getSupportFragmentManager().getFragments()
                        .get(menuActivity.getSupportFragmentManager().getBackStackEntryCount()));
                menuTransaction.add(R.id.fragment, fragment, menuContext.getString(R.string.categories));
                menuTransaction.addToBackStack(menuContext.getString(R.string.categories));
                menuTransaction.commit();
                return;
            case 12:
                ArtistAdapter artistAdapter = (ArtistAdapter) target;
                Fragment fragment2 = new TrendingSongsFragment();
                Context artistContext = artistAdapter.context;
                FragmentActivity artistActivity = (AppCompatActivity) artistContext;
                FragmentManager artistFragmentManager = artistActivity.getSupportFragmentManager();
                FragmentTransaction artistTransaction = artistFragmentManager.beginTransaction();
                artistTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                artistTransaction.hide(artistActivity.getSupportFragmentManager().getFragments()
                        .get(artistActivity.getSupportFragmentManager().getBackStackEntryCount()));
                artistTransaction.add(R.id.fragment, fragment2, artistContext.getString(R.string.trending_songs));
                artistTransaction.addToBackStack(artistContext.getString(R.string.trending_songs));
                artistTransaction.commit();

                // The adapter's context is also cast to MainActivity to set the action-bar title
                // and the badge state 5.
                MainActivity mainActivity = (MainActivity) artistAdapter.context;
                mainActivity.getSupportActionBar().setTitle(artistAdapter.context.getString(R.string.trending_songs));
                mainActivity.updateBadgeState(5);
                return;
            case 13:
                AtomicInteger currentContainerId = (AtomicInteger) target;
                // The value 4 is written into the shared AtomicInteger the caller passed in.
                currentContainerId.set(4);
                return;
            case 14:
                BooleanCallback callback = (BooleanCallback) target;
                // A false result is reported through the callback the caller supplied.
                callback.onResult(Boolean.FALSE);
                return;
            case 15:
                AlbumListFragment albumListFragment = (AlbumListFragment) target;
                albumListFragment.startActivity(new Intent(albumListFragment.getActivity(), DownloadActivity.class));
                return;
            default:
                // Every type outside 0 to 15 ends here and needs an ArtistSearchFragment target.
                ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
                artistSearchFragment.startActivity(new Intent(artistSearchFragment.getActivity(), DownloadActivity.class));
                return;
        }
    }
}
