// Stand-in for the in-app-messaging ThickContent proto (obfuscated name): triggering conditions G().
package nc;

import com.google.protobuf.y_2;

public abstract class b_2 {
    public abstract y_2.c_2<ib.g> G();
}
