// Stand-in for a Play services measurement method value (obfuscated name).
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.ga1;

import java.util.List;

public abstract class j_2 implements p_2 {
    public abstract p_2 a(ga1 scope, List<p_2> arguments);
}
