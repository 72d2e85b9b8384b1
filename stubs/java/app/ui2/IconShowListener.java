// Stand-in for Material's clear-text icon show listener.
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IconShowListener extends AnimatorListenerAdapter {
    public final ClearTextEndIconDelegate delegate;

    public IconShowListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        delegate.textInputLayout.setEndIconVisible(true);
    }
}
