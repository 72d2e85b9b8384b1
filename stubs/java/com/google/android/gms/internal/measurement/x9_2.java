// Stand-in for a Play services measurement flag holder (obfuscated name).
package com.google.android.gms.internal.measurement;

public final class x9_2 {
    public static final x9_2 d = new x9_2();

    public x9_2 zza() {
        return this;
    }

    public Object zzm() {
        return null;
    }
}
