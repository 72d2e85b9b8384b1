// Stand-in for a Play services measurement error value (obfuscated name).
package com.google.android.gms.internal.measurement;

public class h_2 implements p_2 {
    @Override
    public Boolean zzg() {
        return Boolean.FALSE;
    }
}
