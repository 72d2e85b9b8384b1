package theme;

import android.app.Activity;
import android.view.View;

import config.AppConfig;

/**
 * Colours the status bar for the dark or light theme.
 */
public final class ActivityThemeApplier {
    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(AppConfig.isDarkMode ? 0xFF121212 : 0xFFFFFFFF);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(AppConfig.isDarkMode ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
