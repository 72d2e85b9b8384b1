// Stand-in for the in-app-messaging ApiClient (obfuscated name).
package sb;

import android.content.Context;

import deferred.Provider;

public class c_2 {
    public Provider<s_2> a;
    public oa.f_2 b;
    public Context c;
    public vb.a_2 d;
    public m0_2 e;
}
