// Stand-in for Meta Audience Network's banner AdView: an empty view whose every load reports "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Only posts a no-fill onError on the main thread; the real AdView requests an ad over the
     * network.
     */
    public void loadAd(AdViewLoadConfig config) {
        if (config.listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    config.listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill")));
        }
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
