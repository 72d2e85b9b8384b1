/*
 * Gives fixed colours, with the grey and text shades chosen by AppConfig.isDarkMode, plus theme
 * attribute colours through themeColor. The context is used only by the attribute lookups.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import com.vmstudio.masstamilanpro.R;

import config.AppConfig;

/**
 * Colours that follow the app's dark or light theme.
 */
public final class ColorResolver {
    /**
     * Opaque ARGB value; resolve, selectedColor and getHighlightTextColor all return it.
     */
    public static final int ACCENT = 0xFFE91E63;

    public static int resolve(Context context) {
        return ACCENT;
    }

    public static int selectedColor(Context context) {
        return ACCENT;
    }

    public static int unselectedColor(Context context) {
        return AppConfig.isDarkMode ? 0xFFBDBDBD : 0xFF616161;
    }

    public static int getTextColor(Context context) {
        return AppConfig.isDarkMode ? 0xFFFFFFFF : 0xFF212121;
    }

    public static int getHighlightTextColor(Context context) {
        return ACCENT;
    }

    public static int getHighlightBackground(Context context) {
        return themeColor(context, R.attr.highlightBackground);
    }

    /** A colour the context's theme gives the attribute. */
    public static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, an attribute that points at a colour resource yields that
        // colour's value.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
