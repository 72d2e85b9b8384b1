// Stand-in for a Play services context wrapper (renamed).
package context;

import android.content.Context;

public class ClientContext {
    public final Context context;

    public ClientContext(Context context) {
        this.context = context;
    }
}
