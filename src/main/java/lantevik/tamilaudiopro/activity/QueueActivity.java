/*
 * Shows the shared AppConfig.songs list as the play queue, opened at AppConfig.playPos, and lets a
 * row be dragged up or down to reorder it. The adapter wraps AppConfig.songs itself, so a move
 * made in that list is the move the adapter shows. Each move is mirrored in the player's media
 * items and in playPos, so the same song stays marked as playing. Sticky EventBus events for a
 * song change or player state redraw the whole list. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads3.AdManager;
import app.ads3.LabeledToggle;
import app.eventstore.ActionHandler;
import app.ui.adapter.PlayingQueueAdapter;
import config.AppConfig;
import model.Playlist;
import model.Song;
import queue.QueueHandler;

/**
 * The play queue: the songs of AppConfig.songs, the playing one marked; a tapped row plays after
 * the interstitial, a long-pressed row moves.
 */
public class QueueActivity extends AppCompatActivity {

    public AdManager adManager;
    public RecyclerView recyclerView;
    public PlayingQueueAdapter adapter;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_queue;
    }

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar_queue);
        toolbar.setTitle(getString(R.string.queue));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        adManager = new AdManager(this, new ActionHandler(this, 6));
        recyclerView = findViewById(R.id.rv_queue);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared list itself, not a copy, so edits in onMove reach it
        // directly.
        adapter = new PlayingQueueAdapter(this, AppConfig.songs, new QueueHandler(this));
        recyclerView.setAdapter(adapter);
        // Scrolls so the row now playing is in view.
        recyclerView.scrollToPosition(AppConfig.playPos);
        new ItemTouchHelper(moveCallback).attachToRecyclerView(recyclerView);
        // Registration comes after the adapter exists, because sticky events are delivered at once
        // on register, and both handlers touch the adapter.
        EventBus.getDefault().register(this);
    }

    /** A long-pressed row is dragged to another place in the queue; the player's list follows. */
    public final ItemTouchHelper.SimpleCallback moveCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
        // Movement flags are UP and DOWN with swipe flags 0, so only vertical drags happen and
        // onSwiped never does anything.
        @Override
        public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            // Both positions and the old playPos are read before the list changes.
            int a = from.getAdapterPosition(), b = to.getAdapterPosition(), pos = AppConfig.playPos;
            // Removing at a and inserting at b shifts every item in between by one. Moving 0 to 3
            // in [A,B,C,D,E] gives [B,C,D,A,E].
            AppConfig.songs.add(b, AppConfig.songs.remove(a));
            // The player's items are moved only when the player holds as many items as the queue,
            // the sign that both lists line up index for index.
            if (PlayerService.player != null && PlayerService.player.getMediaItemCount() == AppConfig.songs.size()) {
                PlayerService.player.moveMediaItem(a, b);
            }
            // Keeps playPos on the same song. Worked with playPos 2 in five songs: 2→4 gives 4, as
            // the playing row itself moved; 0→3 gives 1, as a row from above passed it; 4→1 gives
            // 3, as a row from below passed it; 3→4 leaves 2.
            AppConfig.playPos = pos == a ? b : a < pos && b >= pos ? pos - 1 : a > pos && b <= pos ? pos + 1 : pos;
            adapter.notifyItemMoved(a, b);
            // After every single step of a drag, a Playlist event with empty fields and no songs
            // is posted to other subscribers.
            EventBus.getDefault().post(new Playlist("", "", null));
            // Returning true tells ItemTouchHelper that the move was applied.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        }
    };

    /**
     * Being sticky, this also runs at registration with the last posted Song.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(Song song) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayerState(LabeledToggle toggle) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an adapter whose
        // activity is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
