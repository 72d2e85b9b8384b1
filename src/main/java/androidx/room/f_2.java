/*
 * Bundles several callbacks into one object built from a target and an integer kind. Each method
 * casts the target to the type it needs, and invoke, onComplete and onNativeAdLoaded switch on the
 * kind to choose the branch. The branches notify playback listeners, cancel a scheduled future,
 * register a Google sign-in with the server, hand native ads to list adapters, trigger a topic
 * sync, and score codecs. The casts assume the target, kind and interface were paired correctly.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Pattern;

import app.ui.adapter.PlaylistAdapter;
import com.google.firebase.auth.FirebaseUser;
import app.callback.AdCompletionCallback;
import codec.CodecInfo;
import codec.CodecSelector;
import database.TaskResult;
import app.ui.library.DownloadsFragment;
import events.ListenerList;
import androidx.arch.core.util.Function;
import app.listeners2.GoogleSignInResultHandler;
import media.Playback;
import media.PlaybackInfo;
import media.TrackFormat;
import app.task.RequestTask;
import topics.TopicSync;
import app.ui.OnlineSongsFragment;
import app.ui.PlaylistFragment;

import lantevik.tamilaudiopro.activity.PlayerService;
import lantevik.tamilaudiopro.activity.SignInActivity;

public final class f_2
        implements Function, com.applovin.exoplayer2.l.p_2.a_2, ListenerList.ResultListener, CodecSelector.Scorer, OnSuccessListener,
        AdCompletionCallback, NativeAd.OnNativeAdLoadedListener, OnCompleteListener {
    /**
     * Branch selector read only by invoke, onComplete and onNativeAdLoaded.
     */
    public final int c;
    /**
     * Object each callback acts on; apply passes it as a string and invoke uses it as the payload.
     */
    public final Object d;

    public f_2(final Object target, final int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public Object apply(final Object o) {
        ((TaskResult)o).execute((String)this.d);
        return null;
    }

    /**
     * The default kind delivers the stored PlaybackInfo to the listener passed in. Kind 1 passes
     * the stored target and that argument to com.applovin.exoplayer2.a.a_2.c0.
     */
    @Override
    public void invoke(final Object o) {
        final int kind = this.c;
        final Object target = this.d;
        switch (kind) {
            default: {
                ((Playback.Listener)o).onPlaybackInfoChanged((PlaybackInfo)target);
                break;
            }
            case 1: {
                com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2)target,
                        (com.applovin.exoplayer2.a.b_2)o);
                break;
            }
        }
    }

    /**
     * Kind 0 cancels the stored ScheduledFuture once the task finishes, whatever the outcome;
     * cancel(false) lets a run already in progress complete. Any other kind handles the sign-in
     * result.
     */
    @Override
    public void onComplete(final Task task) {
        final int kind = this.c;
        final Object target = this.d;
        switch (kind) {
            default: {
                final SignInActivity signInActivity = (SignInActivity)target;
                final int default_FLAG = SignInActivity.DEFAULT_FLAG;
                signInActivity.getClass();
                if (task.isSuccessful()) {
                    // The signed-in user's name, email and uid feed the registration request
                    // below.
                    final FirebaseUser currentUser = signInActivity.firebaseAuth.getCurrentUser();
                    final String name = currentUser.getDisplayName();
                    final String email = currentUser.getEmail();
                    final String uid = currentUser.getUid();
                    // Registration needs the network. When offline, only a toast is shown and no
                    // request is sent.
                    if (signInActivity.appHelper.isNetworkConnected()) {
                        // Builds a user_register request with Google as the provider, and passes
                        // the activity and uid to GoogleSignInResultHandler.
                        final AsyncTask<String, String, String> registerTask = new RequestTask(
                                new GoogleSignInResultHandler(signInActivity, uid),
                                signInActivity.appHelper.buildRequest("user_register", 0, "", "", "", "", "", name,
                                        email, "", "", "", uid, "Google", null));
                        // AsyncTask.execute runs the request off the main thread, here with no
                        // string parameters.
                        registerTask.execute(new String[0]);
                    }
                    else {
                        Toast.makeText((Context)signInActivity, (CharSequence)signInActivity.getString(R.string.error_internet_not_connected), 0).show();
                    }
                    break;
                }
                Toast.makeText((Context)signInActivity, (CharSequence)"Failed to Sign IN", 0).show();
                break;
            }
            case 0: {
                ((ScheduledFuture)target).cancel(false);
                break;
            }
        }
    }

    /**
     * Starts the player service with the play action; the clicked position and tag are not read.
     */
    @Override
    public void onItemClick(final int n, final String s_text) {
        final DownloadsFragment downloadsFragment = (DownloadsFragment)this.d;
        final int default_INDEX = DownloadsFragment.DEFAULT_INDEX;
        downloadsFragment.getClass();
        final Intent intent = new Intent(downloadsFragment.getActivity(), PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        downloadsFragment.getActivity().startService(intent);
    }

    /**
     * Kind 6 adds each ad straight to the online songs adapter, while other kinds collect ads for
     * the playlist. Exceptions on either path are printed and swallowed, so a failed insert never
     * escapes the ad callback.
     */
    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        final int kind = this.c;
        final Object target = this.d;
        switch (kind) {
            case 6: {
                final OnlineSongsFragment onlineSongsFragment = (OnlineSongsFragment)target;
                final int page_START = OnlineSongsFragment.DEFAULT_INDEX;
                onlineSongsFragment.getClass();
                try {
                    onlineSongsFragment.adapter.addNativeAd(nativeAd);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                final PlaylistFragment playlistFragment = (PlaylistFragment)target;
                final int start_INDEX = PlaylistFragment.START_INDEX;
                playlistFragment.getClass();
                try {
                    // Ads are buffered while the loader is still busy and copied to the adapter
                    // once isLoading is false. For example, with three ads and isLoading true,
                    // true, false, the third call adds all three to the adapter.
                    final boolean loading = playlistFragment.adLoader.isLoading();
                    final ArrayList<NativeAd> nativeAds = playlistFragment.nativeAds;
                    if (!loading) {
                        nativeAds.add(nativeAd);
                        final PlaylistAdapter adapter = playlistFragment.adapter;
                        adapter.showAds = Boolean.TRUE;
                        adapter.nativeAds.addAll(nativeAds);
                        // refresh the placeholder rows reserved for ads
                        for (int i = 0; i < adapter.items.size(); ++i) {
                            if (adapter.items.get(i) == null) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                        break;
                    }
                    nativeAds.add(nativeAd);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(final Object o) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.d;
        final TopicSync topicSync = (TopicSync)o;
        final com.google.firebase.messaging.a_2 n = FirebaseMessaging.n;
        // Sync is considered only when firebaseMessaging.isAutoInitEnabled() is true and a pending topic operation
        // exists.
        if (firebaseMessaging.isAutoInitEnabled() && topicSync.store.getPending() != null) {
            boolean syncing;
            // syncing is read under the TopicSync lock so the check sees the latest value.
            synchronized (topicSync) {
                syncing = topicSync.syncing;
            }
            if (!syncing) {
                // A delay of 0 asks for the sync to start at once.
                topicSync.scheduleSync(0L);
            }
        }
    }

    /**
     * Scores a codec for the stored format: 1 if it supports the format, 0 if not, and -1 if the
     * capability query throws QueryException. A codec whose query fails therefore scores below one
     * that lacks support.
     */
    @Override
    public int getScore(final Object o) {
        final TrackFormat format = (TrackFormat)this.d;
        final CodecInfo codecInfo = (CodecInfo)o;
        final Pattern pattern = CodecSelector.CODEC_PATTERN;
        int score = -1;
        try {
            score = codecInfo.supports(format) ? 1 : 0;
        }
        catch (CodecSelector.QueryException e) {
            // a failed query keeps the score at -1
        }
        return score;
    }
}
