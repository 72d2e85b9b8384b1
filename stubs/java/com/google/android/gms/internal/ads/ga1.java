// Stand-in for a Play services measurement script scope (obfuscated name).
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.p_2;

public class ga1 {
    public p_2 d(p_2 value) {
        return value;
    }
}
