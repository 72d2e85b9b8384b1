// Stand-in for Play services ProviderInstaller (obfuscated name).
package n8;

import android.content.Context;

public final class a_2 {
    public static void a(Context context) throws n7.g, n7.h_2 {
    }
}
