/*
 * Passes a base Context and a theme resource straight to ContextThemeWrapper, adding no behaviour
 * of its own.
 */
package k;

import android.content.Context;

// androidx.appcompat.view.ContextThemeWrapper under its obfuscated name
public class c_2 extends androidx.appcompat.view.ContextThemeWrapper {
    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
