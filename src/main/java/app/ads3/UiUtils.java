/*
 * Small UI helpers: the song placeholder that matches the current theme flag, and the side length
 * of a grid cell.
 */
package app.ads3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

public final class UiUtils {
    public static int getPlaceholderRes() {
        return AppConfig.isDarkMode ? R.drawable.placeholder_song_night : R.drawable.placeholder_song_light;
    }

    public static int calculateItemSize(Context context, int columns, int spacingDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, metrics);
        // Spacing counts both outer edges plus the gaps. Example: 1080 px wide, 3 columns and 8 dp
        // at density 2 gives 16 px spacing, so (1080 - 4 * 16) / 3 = 338 px.
        return (metrics.widthPixels - (columns + 1) * spacing) / columns;
    }
}
