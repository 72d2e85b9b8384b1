// Stand-in for a Play services measurement script value (obfuscated name).
package com.google.android.gms.internal.measurement;

public interface p_2 {
    Boolean zzg();
}
