/*
 * Shows a web page, whose address comes from the "URL" intent extra, inside the shared
 * music-activity frame. onCreate puts this screen's layout into the base content frame and sets up
 * the toolbar. It then wires a WebView whose chrome client drives a progress bar and the title
 * text, while UrlWebViewClient keeps the address text in step with each link followed. Back steps
 * through the WebView's history before leaving the screen, and the close menu item ends the screen
 * at once.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vmstudio.masstamilanpro.R;

import app.listeners2.BaseMusicActivity;
import app.listeners.ActivityClickListener;

/**
 * Web page screen hosted inside the music base activity. The drawer is locked and the base app bar
 * and bottom bar are hidden while it shows.
 */
public class NewsWebActivity extends BaseMusicActivity {

    public static final int ZERO_VALUE = 0;
    public WebView webView;
    public TextView titleView, urlView;
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null){
            // url stays null when the activity was started without the extra.
            url = getIntent().getStringExtra("URL");
        }

        FrameLayout contentFrameLayout = findViewById(R.id.content_frame);
        // Inflating with the frame as root attaches the layout to it, so the toolbar, progress bar
        // and WebView looked up below exist only after this line.
        getLayoutInflater().inflate(R.layout.activity_web_news, contentFrameLayout);
        // Locked closed, the drawer cannot be swiped open over the page.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        appBarLayout.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.webviewToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 3));

        titleView = findViewById(R.id.webviewTitle);
        urlView = findViewById(R.id.webviewUrl);
        urlView.setText(url);

        ProgressBar progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.wv_web);
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // Progress runs from 0 to 100, and only exactly 100 hides the bar; if a later load
                // reports 30, the bar shows again.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Null or empty titles are ignored, so the last non-empty title stays on screen.
                if (!TextUtils.isEmpty(title)){
                    titleView.setText(title);
                    titleView.setSelected(true);
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // Enable JavaScript
        webView.loadUrl(url);
    }

    public final class UrlWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            urlView.setText(url);
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_close, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_close) {
            // After finishing, the item still goes to the superclass, and its result is what gets
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
