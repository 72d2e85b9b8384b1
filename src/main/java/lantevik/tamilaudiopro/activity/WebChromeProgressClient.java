/*
 * Shows a web view's load progress in the given bar, visible below 100 and hidden at 100: for
 * example, progress 40 shows the bar at 40, and 100 hides it.
 */
package lantevik.tamilaudiopro.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page load progress in the given bar and hides it when the page is done.
 */
public final class WebChromeProgressClient extends WebChromeClient {
    public final ProgressBar progressBar;

    public WebChromeProgressClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, newProgress);
    }
}
