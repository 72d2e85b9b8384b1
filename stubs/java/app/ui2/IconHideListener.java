// Stand-in for Material's clear-text icon hide listener.
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IconHideListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate delegate;

    public IconHideListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        delegate.textInputLayout.setEndIconVisible(false);
    }
}
