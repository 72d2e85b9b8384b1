/*
 * Abstract ConstraintHelper that sends two protected framework hooks through public methods. When
 * the framework calls applyLayoutFeaturesInConstraintSet or init, the call lands in g or i, which
 * subclasses may override, and those call the superclass versions. f lets outside code run
 * applyLayoutFeatures on a container.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

// ConstraintHelper under its obfuscated name: g applyLayoutFeaturesInConstraintSet, i init, f applyLayoutFeatures
public abstract class a_2 extends ConstraintHelper {
    public a_2(Context context) {
        super(context);
    }

    /**
     * An override of g replaces the inherited behavior unless it calls super.g.
     */
    public void g(ConstraintLayout container) {
        super.applyLayoutFeaturesInConstraintSet(container);
    }

    @Override
    protected void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        g(container);
    }

    public void i(AttributeSet attrs) {
        super.init(attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        i(attrs);
    }

    public void f(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }
}
