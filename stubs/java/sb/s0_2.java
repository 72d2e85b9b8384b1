// Stand-in for the in-app-messaging RateLimiterClient (obfuscated name).
package sb;

import qf.h_2;

public class s0_2 {
    public static r0_2 d;
    public h_2<r0_2> c;
}
