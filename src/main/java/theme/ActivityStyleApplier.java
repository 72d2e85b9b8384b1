package theme;

import android.app.Activity;

import config.AppConfig;

/**
 * Colours the navigation bar for the dark or light theme.
 */
public final class ActivityStyleApplier {
    public static void apply(Activity activity) {
        activity.getWindow().setNavigationBarColor(AppConfig.isDarkMode ? 0xFF121212 : 0xFF000000);
    }
}
