/*
 * Reads the theme's navigationBarColor through ColorResolver.themeColor and sets it on the window.
 */
package theme;

import android.app.Activity;

/**
 * Colours the navigation bar for the activity's theme.
 */
public final class ActivityStyleApplier {
    public static void apply(Activity activity) {
        activity.getWindow().setNavigationBarColor(ColorResolver.themeColor(activity, android.R.attr.navigationBarColor));
    }
}
