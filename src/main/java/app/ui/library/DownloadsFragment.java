/*
 * Lists downloaded songs that still have a file on disk. onCreateView sets up the views and starts
 * DownloadLoadTask. The task matches files in the app's external temp folder against the download
 * records from AudioDatabase in the background. On the main thread it then binds the matches to an
 * OfflineSongAdapter or builds an empty-state view. While the search view is expanded, a search
 * listener filters the adapter. A sticky EventBus subscription, active between onStart and onStop,
 * refreshes the rows when playback changes.
 */
package app.ui.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;
import app.ads3.AudioDatabase;
import app.listeners.ActivityClickListener;
import app.listeners.ViewUtils;
import app.ui.adapter.OfflineSongAdapter;

import com.vmstudio.masstamilanpro.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import model.AlbumItem;
import model.Song;
import org.greenrobot.eventbus.EventBus;

public class DownloadsFragment extends Fragment {

    public RecyclerView downloadView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public AdManager apiClient;
    public AudioDatabase downloadDatabase;
    public ArrayList<Song> downloads;

    /**
     * Assigned only in onCreateView, to error_no_songs_found, so the empty view below always takes
     * the refresh branch.
     */
    public String emptyMessage = "";

    public SearchView searchView;
    public OfflineSongAdapter downloadAdapter;
    public final String category;

    /**
     * Used as a size threshold: a list counts as non-empty once its size is greater than 0.
     */
    public static final int DEFAULT_INDEX = 0;

    public final DownloadSearchListener searchListener;

    public DownloadsFragment() {
        this.category = "download";
        this.searchListener = new DownloadSearchListener();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio, container, false);

        downloadDatabase = new AudioDatabase(getActivity());
        apiClient = new AdManager(getActivity(), new androidx.room.f_2(this, 5));

        emptyMessage = getString(R.string.error_no_songs_found);
        downloads = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.pb_audio);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        downloadView = rootView.findViewById(R.id.rv_audio);
        downloadView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ViewUtils.setupRecyclerView(downloadView);
        downloadView.setHasFixedSize(true);

        // onPreExecute runs on the main thread before the background work, so the list is emptied
        // and only the progress bar shows until onPostExecute.
        new DownloadLoadTask().execute();
        setHasOptionsMenu(true);
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    public final class DownloadLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
            downloads.clear();
            emptyContainer.setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... strings) {
            // Any exception, including a null activity or a null external files dir, is printed,
            // and downloads keeps whatever was added before the failure.
            try {
                ArrayList<Song> itemsAudio = downloadDatabase.getDownloads();
                // Scans <external files dir>/temp. A file matches a record when the file name
                // contains the record's tempId as a substring, so tempId 4 matches both 4.mp3 and
                // 42.mp3.
                File directory = new File(getActivity().getExternalFilesDir("").getAbsolutePath() + File.separator + "temp");
                // listFiles gives null when the folder is missing or unreadable, and the check
                // below turns that into an empty result.
                File[] files = directory.listFiles();

                if (files != null) {
                    for (File file : files) {
                        // The inner loop stops at the first matching record, so each file adds at
                        // most one song, and records without a file are left out.
                        for (int j = 0; j < itemsAudio.size(); j++) {
                            File tempFile = new File(file.getAbsolutePath());
                            if (tempFile.getName().contains(itemsAudio.get(j).tempId)) {
                                // The record itself is changed: its url becomes the local file's
                                // absolute path before it is listed.
                                Song song = itemsAudio.get(j);
                                song.url = file.getAbsolutePath();
                                downloads.add(song);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String s) {
            // All UI work is skipped when getActivity() returns null.
            if (getActivity() != null) {
                // A new adapter wrapping the same downloads list is built after every load, and it
                // receives this fragment through DownloadDeleteListener.
                downloadAdapter = new OfflineSongAdapter(getActivity(), downloads, new DownloadDeleteListener(DownloadsFragment.this), "downloads");
                downloadView.setAdapter(downloadAdapter);

                // A non-empty result shows the list. Otherwise the empty-state layout is inflated
                // and filled.
                if (downloads.size() > DEFAULT_INDEX) {
                    downloadView.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    downloadView.setVisibility(View.GONE);
                    emptyContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                    // Old empty views are removed first so that repeated loads do not stack them.
                    emptyContainer.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.layout_empty, null);
                    TextView tvEmpty = view.findViewById(R.id.tv_empty);

                    // Only these three messages change tv_empty. Any other message leaves the
                    // layout's own text.
                    if (emptyMessage.equals(getString(R.string.error_no_songs_found))) {
                        tvEmpty.setText(getString(R.string.refresh));
                    } else if (emptyMessage.equals(getString(R.string.error_internet_not_connected))) {
                        tvEmpty.setText(getString(R.string.retry));
                    } else if (emptyMessage.equals(getString(R.string.error_server))) {
                        tvEmpty.setText(getString(R.string.retry));
                    }

                    TextView tvEmptyMsg = view.findViewById(R.id.tv_empty_msg);
                    tvEmptyMsg.setText(emptyMessage);

                    // In this screen only the music library button stays usable. The retry area
                    // and the downloads button are hidden.
                    view.findViewById(R.id.ll_empty_try).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_empty_downloads).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_empty_music_lib).setOnClickListener(new ActivityClickListener(DownloadsFragment.this, 12));

                    emptyContainer.addView(view);
                }
                // Runs after both branches and hides the progress bar, replacing the INVISIBLE
                // state set for the empty case.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Because the subscription is sticky, an AlbumItem posted before register is still delivered
     * when onStart registers, and it arrives on the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlaybackChange(AlbumItem albumItem) {
        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
        }
        // Removing the sticky event after handling it stops it from being delivered again at the
        // next registration.
        EventBus.getDefault().removeStickyEvent(albumItem);
    }

    @Override
    public final void onDestroyView() {
        // The database and the adapter are closed only once the adapter exists, which means a load
        // has finished while an activity was attached.
        if (downloadAdapter != null) {
            downloadDatabase.close();
            downloadAdapter.close();
        }
        super.onDestroyView();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        SearchView.OnQueryTextListener queryListener = searchListener;
        inflater.inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    private class DownloadSearchListener implements SearchView.OnQueryTextListener {
        @Override
        public final boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView's default action.
            return false;
        }

        @Override
        public final boolean onQueryTextChange(String newText) {
            // Filtering runs only after a load has built the adapter and while the search view is
            // expanded. Returning true marks each change as handled.
            if (downloadAdapter != null) {
                if (!searchView.isIconified()) {
                    downloadAdapter.getFilter().filter(newText);
                    downloadAdapter.notifyDataSetChanged();
                }
            }
            return true;
        }
    }
}
