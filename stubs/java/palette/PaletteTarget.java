// Stand-in for AndroidX Palette's Target as the library copy names it.
package palette;

public final class PaletteTarget {
    public static final PaletteTarget MUTED = new PaletteTarget();
}
