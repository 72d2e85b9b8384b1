// Stand-in for a Play services measurement callable value (obfuscated name).
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.ga1;

import java.util.List;

public interface o_2 extends p_2 {
    p_2 a(ga1 scope, List<p_2> arguments);
}
