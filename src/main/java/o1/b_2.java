/*
 * Wraps a Palette.Builder made from a bitmap; b starts palette generation off the calling thread
 * and reports the result to the listener. The outer class only groups the nested one.
 */
package o1;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

// androidx.palette.graphics.Palette under its obfuscated name: b_3 = Palette.Builder, b(listener) = generate(listener)
public final class b_2 {
    public static final class b_3 {
        public final Palette.Builder builder;

        public b_3(Bitmap bitmap) {
            builder = new Palette.Builder(bitmap);
        }

        public void b(Palette.PaletteAsyncListener listener) {
            builder.generate(listener);
        }
    }
}
