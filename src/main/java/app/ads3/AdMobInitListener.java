/*
 * Completion listener for the mobile ads SDK's initialization that discards the status it is
 * given, so nothing waits on it.
 */
package app.ads3;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
