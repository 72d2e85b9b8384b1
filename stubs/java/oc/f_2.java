// Stand-in for the in-app-messaging gRPC service descriptor holder (obfuscated name).
package oc;

import gf.q0_2;

public final class f_2 {
    public static volatile q0_2<d_2, e_2> a;
}
