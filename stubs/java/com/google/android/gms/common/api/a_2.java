// Stand-in for Play services Api and its client type (obfuscated names).
package com.google.android.gms.common.api;

public final class a_2<O> {
    public interface e_2 {
    }
}
