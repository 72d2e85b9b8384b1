// Stand-in for AndroidX Palette's Target as the library copy names it.
package colors;

public final class ColorTarget {
    public static final ColorTarget TINT_TARGET = new ColorTarget();
}
