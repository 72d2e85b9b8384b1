// Stand-in for Play services RemoteCall (obfuscated name).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.a_2;

public interface m_2 {
    void f(a_2.e_2 client, Object taskCompletionSource);
}
