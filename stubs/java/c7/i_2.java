// Stand-in for ExoPlayer's DefaultTrackSelector and its nested types (obfuscated names).
package c7;

import com.google.common.collect.b0_2;
import com.google.common.collect.c0;

import q6.f0_2;

public class i_2 {
    public static b0_2<Integer> i;

    public static class c_2 {
        public int k;
        public int l;
        public boolean m;
    }

    public static final class h_2 {
        /**
         * Keeps no argument, whereas ExoPlayer's track-info classes store the renderer index,
         * track group and track index.
         */
        public h_2(int rendererIndex, f0_2 trackGroup, int trackIndex, c_2 parameters, int formatSupport,
                int mixedMimeTypeSupport, boolean isWithinMaxSize) {
        }
    }

    public static final class g {
        public interface a_2 {
            c0 a(int rendererIndex, f0_2 trackGroup, int[] formatSupports);
        }
    }
}
