// Stand-in for AndroidX Palette as the library copy names it.
package palette;

import java.util.HashMap;
import java.util.Map;

public class ColorPalette {
    public final Map<PaletteTarget, ColorSwatch> swatches = new HashMap<>();

    public interface PaletteListener {
        void onPaletteGenerated(ColorPalette palette);
    }

    public static class ColorSwatch {
        public int color;
    }
}
