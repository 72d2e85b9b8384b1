package androidx.fragment.app;

import android.content.Context;
import android.content.SharedPreferences;

// R8 outline of Context.getSharedPreferences(name, mode)
public final class u0_2 {
    public static SharedPreferences i(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
