// Stand-in for a Play services context wrapper (renamed).
package context;

import android.content.Context;

public class ClientContext {
    public ClientContext(Context context) {
    }
}
