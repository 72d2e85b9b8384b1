/*
 * Initialization listener with no target. Its switch has only a default branch, so the completion
 * call is ignored whatever kind is stored.
 */
package androidx.room;

import com.ironsource.mediationsdk.sdk.InitializationListener;

/**
 * Callback with nothing captured; kind selects the branch.
 */
public final class e_2 implements InitializationListener {
    public final int c;

    public e_2(int kind) {
        this.c = kind;
    }

    @Override
    public void onInitializationComplete() {
        switch (c) {
            default:
                // kind 15: the ads SDK reports it is ready; the app waits for nothing here
                return;
        }
    }
}
