// Stand-in for Material's AnimationUtils interpolators.
package app.animation;

import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationInterpolators {
    public static final LinearOutSlowInInterpolator SCALE_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
}
