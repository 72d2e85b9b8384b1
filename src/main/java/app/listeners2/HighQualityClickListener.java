/*
 * Click handler for one quality option: it writes 2 into an AtomicInteger shared with the other
 * options, so the holder keeps the code of whichever option was tapped last.
 */
package app.listeners2;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A quality radio button: stores its code (2) in the dialog's shared holder.
 */
public final class HighQualityClickListener implements View.OnClickListener {
    public final AtomicInteger quality;
    public final int kind;

    public HighQualityClickListener(AtomicInteger quality, int kind) {
        this.quality = quality;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        quality.set(2);
    }
}
