/*
 * Implements the Facebook Audience Network AdListener with every callback left empty, so load,
 * error, click and impression events cause no action.
 */
package app.ads3;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class EmptyAdListener implements AdListener {

    @Override
    public final void onAdLoaded(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
