/*
 * Ad-completion callback with no target. Its switch has only a default branch, so onItemClick, and
 * the inherited onComplete that calls it, do nothing whatever kind is stored.
 */
package androidx.room;

import app.callback.AdCompletionCallback;

/**
 * Callback with nothing captured; kind selects the branch.
 */
public final class b_2 implements AdCompletionCallback {
    public final int c;

    public b_2(int kind) {
        this.c = kind;
    }

    @Override
    public void onItemClick(int position, String id) {
        switch (c) {
            default:
                // kind 16: the search screen shows no interstitial-gated action, so nothing follows
                return;
        }
    }
}
