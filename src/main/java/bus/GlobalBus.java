package bus;

import ai.l_2;

public final class GlobalBus {
    public static l_2 getBus() {
        return l_2.F();
    }
}
