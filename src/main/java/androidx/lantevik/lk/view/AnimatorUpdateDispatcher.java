/*
 * Animator update listener that holds an int selector c and a target d. The switch has only a
 * default branch, so every kind copies each frame's animated value into the clear-text icon's
 * alpha.
 */
package androidx.lantevik.lk.view;

import android.animation.ValueAnimator;

import app.ui2.ClearTextEndIconDelegate;

/**
 * Animator update listener: kind selects the branch, target is the object that branch casts.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int c;
    public final Object d;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (c) {
            // The animator must produce Float values; an int or object animator would fail the
            // cast here.
            default:
                // kind 2: the clear-text icon fades with the animated alpha
                ((ClearTextEndIconDelegate) d).endIconView.setAlpha((Float) animation.getAnimatedValue());
                return;
        }
    }
}
