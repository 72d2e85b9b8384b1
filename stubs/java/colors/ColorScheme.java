// Stand-in for AndroidX Palette as the library copy names it.
package colors;

import java.util.HashMap;
import java.util.Map;

public class ColorScheme {
    public final Map<ColorTarget, Sample> swatches = new HashMap<>();

    public interface Listener {
        void applyPaletteTint(ColorScheme scheme);
    }

    public static class Sample {
        public int rgb;
    }
}
