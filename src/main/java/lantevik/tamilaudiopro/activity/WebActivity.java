/*
 * Shows one web page in a WebView. onCreate reads the "web_url" and "page_title" extras, sets the
 * title on a toolbar with an up arrow, loads the URL with JavaScript enabled, and hands the
 * progress bar to WebChromeProgressClient. InAppWebViewClient keeps followed links inside the same
 * WebView, and onBackPressed steps back through the WebView history before leaving the activity.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.lk.AppCompat;
import androidx.nemosofts.lk.AppCompatActivity;

import com.facebook.login.g;
import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

import theme.ActivityStyleApplier;
import theme.ActivityThemeApplier;

import app.ads3.LocaleUtils;

public class WebActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public WebView webView;

    @Override
    public final void attachBaseContext(Context base) {
        // Only when AppConfig.isLocaleEnabled is set is the stored "locale" string applied, or
        // "en" when the key is absent.
        if (AppConfig.isLocaleEnabled) {
            SharedPreferences preferences = base.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            Context newContext = LocaleUtils.applyLocale(base,
                    preferences.contains("locale") ? preferences.getString("locale", "") : "en");
            super.attachBaseContext(newContext);
        } else {
            super.attachBaseContext(base);
        }
    }

    /**
     * Static nested, so it holds no reference to the activity. Loading the URL into the given view
     * and returning true keeps each clicked link loading in this same WebView.
     */
    public static final class InAppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public final int setApplicationThemes() {
        return AppConfig.appTheme;
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_web;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityThemeApplier.apply(this);
        ActivityStyleApplier.apply(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra("web_url");
        String title = intent.getStringExtra("page_title");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Unlike the action-bar calls above, the navigation listener is attached even when no
        // action bar is available.
        toolbar.setNavigationOnClickListener(new g(this, 10));
        setTitle(title);

        ProgressBar progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.web);

        webView.setWebViewClient(new InAppWebViewClient());
        webView.setWebChromeClient(new WebChromeProgressClient(progressBar));
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
    }

    @Override
    public final void onBackPressed() {
        // Back goes one page back while the WebView has history. Only at its first page does the
        // activity handle back itself and close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
