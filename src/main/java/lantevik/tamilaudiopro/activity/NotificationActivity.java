/*
 * Lists the signed-in user's notifications, fetched from the server one page at a time. onCreate
 * applies the theme and builds the AdManager and AppSettings helpers. It then sets up a
 * RecyclerView with an endless-scroll listener and requests the first page. fetchNotifications
 * hands the request to NotificationLoadTask together with a NotificationActivityHolder, which
 * exposes this activity, so the task can reach the page counter, list, adapter and loading flags.
 * updateView switches between the list and an empty view whose text comes from errorMessage.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vmstudio.masstamilanpro.R;

import java.util.ArrayList;

import app.ui.adapter.NotificationAdapter;
import app.listeners2.ActionClickListener;
import app.callback.NotificationHolder;
import config.AppConfig;
import app.item.NotificationItem;
import runnable.LoadRunnable;
import app.task.NotificationLoadTask;
import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;
import app.ui2.ClickDispatcher;
import app.ads3.AdManager;
import app.ads3.AppSettings;
import app.ads3.EndlessScrollListener;
import app.ads3.LocaleUtils;

public class NotificationActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;
    public AdManager connectionHelper;
    public AppSettings sessionManager;
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public ProgressBar progressBar;
    public ArrayList<NotificationItem> notifications;
    /**
     * Page numbers start at 1, and the current value is sent with each request.
     */
    public int page = 1;
    /**
     * isLoadFinished decides in onLoadMore whether another page is requested or the footer spinner
     * is hidden.
     */
    public Boolean isLoadingMore = false, isLoadFinished = false;
    /**
     * Starts as the no-notifications text and is replaced by the offline text when there is no
     * network; updateView shows whichever is current.
     */
    public String errorMessage;

    @Override
    public final void attachBaseContext(Context base) {
        // The locale is applied before super.attachBaseContext, so every resource this activity
        // loads uses it.
        if (AppConfig.isLocaleEnabled) {
            SharedPreferences sp = base.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            // With no "locale" key stored, English ("en") is used; otherwise the stored value is
            // used as it stands.
            String newLocale = sp.contains("locale") ? sp.getString("locale", "") : "en";
            super.attachBaseContext(LocaleUtils.applyLocale(base, newLocale));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_notification;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 3));
        connectionHelper        = new AdManager(this);
        sessionManager          = new AppSettings(this);
        notifications           = new ArrayList<>();
        errorMessage            = getString(R.string.no_notification);

        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView        = findViewById(R.id.rv);
        progressBar   = findViewById(R.id.pb);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                if (!isLoadFinished) {
                    // Posting with a zero delay queues the load on the handler's looper instead of
                    // running it inside the scroll callback.
                    new Handler().postDelayed(new LoadRunnable(NotificationActivity.this, 9), 0);
                } else {
                    // Once every page has loaded, further scrolling only hides the adapter's
                    // shared footer spinner.
                    NotificationAdapter.ProgressViewHolder.progressBar.setVisibility(View.GONE);
                }
            }
        });

        // The first page is requested as soon as the screen is created.
        fetchNotifications();
        connectionHelper.loadBannerAd(findViewById(R.id.ll_adView));
    }

    public final void fetchNotifications() {
        // Offline, no task is started: the error text is swapped in and updateView shows the empty
        // state right away.
        if (connectionHelper.isNetworkConnected()){
            new NotificationLoadTask(new NotificationActivityHolder(),
                    connectionHelper.buildRequest("get_notification", page ,"",
                            "","","", sessionManager.getUserId(),"","","",
                            "","","","", null)
            ).execute();
        } else {
            errorMessage = getString(R.string.error_internet_not_connected);
            updateView();
        }
    }

    public final void updateView() {
        // The progress bar is made invisible in both branches, so this method also marks the end
        // of a load.
        if (notifications.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Old children are removed first so that repeated calls do not stack several empty
            // views.
            emptyLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the inflated view's own layout params are not applied until it is
            // added to emptyLayout.
            View llEmptyView = inflater.inflate(R.layout.layout_empty, null);
            TextView mEmptyTxt = llEmptyView.findViewById(R.id.tv_empty_msg);
            mEmptyTxt.setText(errorMessage);
            View mEmptyTryAgain = llEmptyView.findViewById(R.id.ll_empty_try);
            mEmptyTryAgain.setOnClickListener(new ClickDispatcher(this, 5));
            emptyLayout.addView(llEmptyView);
        }
    }


    /**
     * Handed to NotificationLoadTask, which fills this screen through it.
     */
    public class NotificationActivityHolder implements NotificationHolder {
        public final NotificationActivity activity = NotificationActivity.this;
    }
}
