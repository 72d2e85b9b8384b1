package android.support.v4.media;

import com.vmstudio.masstamilanpro.R;

/**
 * Getters of the unboxed now-playing screen enum (values 1 to 7): its picture and its title.
 */
public final class d_2 {
    public static final int[] TITLES = {R.string.playing_screen_1, R.string.playing_screen_2, R.string.playing_screen_3,
            R.string.playing_screen_4, R.string.playing_screen_5, R.string.playing_screen_6, R.string.playing_screen_7};

    public static int c(int value) {
        return R.drawable.logo;
    }

    public static int d(int value) {
        return TITLES[value - 1];
    }
}
