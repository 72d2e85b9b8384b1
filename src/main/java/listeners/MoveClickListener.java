/*
 * Click listener whose onClick does nothing for any kind; kind is stored but never read here.
 */
package listeners;

import android.view.View;

/**
 * Click listener of the app with no captured object; kind 1 is the queue row's move handle, whose
 * tap does nothing (the row itself plays).
 */
public final class MoveClickListener implements View.OnClickListener {
    public final int kind;

    public MoveClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
