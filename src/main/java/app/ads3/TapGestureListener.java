/*
 * Gesture listener that reports each single tap-up as handled, so the detector returns true for
 * taps.
 */
package app.ads3;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
