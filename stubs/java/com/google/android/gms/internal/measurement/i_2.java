// Stand-in for a Play services measurement number value (obfuscated name).
package com.google.android.gms.internal.measurement;

public class i_2 implements p_2 {
    public final Double value;

    public i_2(Double value) {
        this.value = value;
    }

    @Override
    public Boolean zzg() {
        return value != null && value != 0.0 && !value.isNaN();
    }
}
