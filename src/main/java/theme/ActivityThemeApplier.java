/*
 * Sets the theme's statusBarColor on the window and chooses the contrast of the status bar icons
 * from AppConfig.isDarkMode.
 */
package theme;

import android.app.Activity;
import android.view.View;

import config.AppConfig;

/**
 * Colours the status bar for the activity's theme.
 */
public final class ActivityThemeApplier {
    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(ColorResolver.themeColor(activity, android.R.attr.statusBarColor));
        View decor = activity.getWindow().getDecorView();
        // Dark mode gives flags 0, which keeps light icons; otherwise the icons turn dark. The
        // whole flag value is replaced, so any other system UI flags are cleared.
        decor.setSystemUiVisibility(AppConfig.isDarkMode ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
