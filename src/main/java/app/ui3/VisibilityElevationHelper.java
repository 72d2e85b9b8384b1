/*
 * Constraint helper that can push its own visibility and elevation onto the views it references.
 * Attributes read in i switch each behaviour on. When the helper is attached under a
 * ConstraintLayout, it copies its visibility to each referenced view it finds and adds any
 * positive elevation to their translationZ. Later visibility or elevation changes call f with that
 * parent.
 */
package app.ui3;

import androidx.constraintlayout.widget.R;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.a_2;

public abstract class VisibilityElevationHelper extends a_2 {
    public boolean useVisibility;
    public boolean useElevation;

    protected VisibilityElevationHelper() {
        super(null);
    }

    @Override
    public final void g(ConstraintLayout layout) {
        f(layout);
    }

    @Override
    public final void i(AttributeSet attrs) {
        super.i(attrs);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            final int n = attributes.getIndexCount();

            // Attribute indices 6 and 22 turn on copying visibility / elevation to the referenced views
            for (int i = 0; i < n; ++i) {
                int id = attributes.getIndex(i);
                if (id == 6) {
                    useVisibility = true;

                } else if (id == 22) {
                    useElevation = true;
                }
            }
            // After recycle, the TypedArray goes back to the pool and must not be read again.
            attributes.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With neither flag set by attributes, the parent lookup is skipped entirely.
        if (!useVisibility && !useElevation) return;

        ViewParent vp = getParent();
        if (!(vp instanceof ConstraintLayout)) return;

        ConstraintLayout parent = (ConstraintLayout) vp;

        final int visibility = getVisibility();
        final float elevation = getElevation();

        // mIds holds mCount ids, and ids with no matching view in the parent are skipped.
        for (int i = 0; i < mCount; ++i) {
            View view = parent.getViewById(mIds[i]);

            if (view != null) {
                if (useVisibility) {
                    view.setVisibility(visibility);
                }

                if (useElevation && elevation > 0.0f) {
                    // Elevation is added to the existing translationZ, so each attach adds it
                    // again: with elevation 4 and translationZ 2, the view ends at 6, then 10
                    // after a second attach.
                    view.setTranslationZ(view.getTranslationZ() + elevation);
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent vp = getParent();
        // The instanceof check already excludes null, so f only ever receives a ConstraintLayout
        // parent.
        if (vp != null && vp instanceof ConstraintLayout) {
            f((ConstraintLayout) vp);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent vp = getParent();
        if (vp != null && vp instanceof ConstraintLayout) {
            f((ConstraintLayout) vp);
        }
    }
}
