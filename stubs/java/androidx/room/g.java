// Stand-in for an in-app-messaging library lambda (obfuscated name): its run, which would cache the written impression list, does nothing here.
package androidx.room;

import functions.Action;

public final class g implements Action {
    public g(Object store, int kind, Object list) {
    }

    @Override
    public void run() {
    }
}
