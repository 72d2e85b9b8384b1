// Stand-in for the in-app-messaging ImpressionStorageClient (obfuscated name).
package sb;

import qf.h_2;

public class v_2 {
    public static oc.b_2 c;
    public h_2 b;
}
