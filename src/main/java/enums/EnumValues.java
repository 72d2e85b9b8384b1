/*
 * Maps a 1-based screen value to its resources.
 */
package enums;

import com.vmstudio.masstamilanpro.R;

/**
 * The now-playing screen enum as R8 keeps it unboxed: values 1 to n, and the picture and title of
 * each value.
 */
public final class EnumValues {
    public static final int[] TITLES = {R.string.playing_screen_1, R.string.playing_screen_2, R.string.playing_screen_3,
            R.string.playing_screen_4, R.string.playing_screen_5, R.string.playing_screen_6, R.string.playing_screen_7};

    /**
     * Returns 1 to n in order, e.g. ordinals(3) gives {1, 2, 3}; n = 0 gives an empty array.
     */
    public static int[] ordinals(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int icon(int value) {
        // Every value gets the same drawable.
        return R.drawable.logo;
    }

    public static int title(int value) {
        // Values are 1-based, so 1 reads TITLES[0]; anything outside 1 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return TITLES[value - 1];
    }
}
