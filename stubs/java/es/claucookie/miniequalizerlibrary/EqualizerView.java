// Stand-in for the unserved mini-equalizer widget: three bars that move while animating and rest low when stopped.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = {0.2f, 0.2f, 0.2f};
    private boolean animating;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            for (int i = 0; i < BARS; i++) {
                levels[i] = 0.2f + 0.8f * (float) Math.abs(Math.sin((frame + i * 3) * 0.45));
            }
            invalidate();
            if (animating) {
                postDelayed(this, 100);
            }
        }
    };

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar colour is fixed and attrs reaches only View here, whereas the library reads its
        // foregroundColor and animDuration attributes.
        paint.setColor(Color.rgb(233, 30, 99));
    }

    public void animateBars() {
        if (!animating) {
            animating = true;
            post(tick);
        }
    }

    public void stopBars() {
        animating = false;
        removeCallbacks(tick);
        for (int i = 0; i < BARS; i++) {
            levels[i] = 0.2f;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BARS, h = getHeight();
        for (int i = 0; i < BARS; i++) {
            canvas.drawRect(i * slot + slot * 0.15f, h * (1 - levels[i]), (i + 1) * slot - slot * 0.15f, h, paint);
        }
    }
}
