// Stand-in for an in-app-messaging library lambda (obfuscated name): caches the written impression list.
package androidx.room;

import functions.Action;

public final class g implements Action {
    public final Object store;
    public final int kind;
    public final Object list;

    public g(Object store, int kind, Object list) {
        this.store = store;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void run() {
    }
}
