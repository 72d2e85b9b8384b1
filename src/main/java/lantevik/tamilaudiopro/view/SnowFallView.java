/*
 * Draws 60 white dots that fall down the view and wrap from the bottom back to the top. Each flake
 * takes three slots of one float array, all seeded in [0,1) at construction. onDraw both moves and
 * paints the flakes, then schedules the next frame.
 */
package lantevik.tamilaudiopro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Snow falling over a screen: white flakes drift down at their own speeds and start again at the top.
 */
public class SnowFallView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // x, y and speed of each flake, as fractions of the view
    public final float[] flakes = new float[3 * 60];

    public SnowFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        Random random = new Random();
        for (int i = 0; i < flakes.length; i++) {
            flakes[i] = random.nextFloat();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < flakes.length; i += 3) {
            // Each frame moves a flake down by 0.002 plus up to 0.006 of the height, scaled by its
            // speed slot, and % 1 wraps it to the top: y 0.999 with speed 0.5 becomes 0.999 +
            // 0.005 = 1.004, which wraps to 0.004.
            flakes[i + 1] = (flakes[i + 1] + 0.002f + 0.006f * flakes[i + 2]) % 1f;
            // The radius runs from 1 to 3 dp with the speed slot, so faster flakes are drawn
            // larger.
            canvas.drawCircle(flakes[i] * getWidth(), flakes[i + 1] * getHeight(), (1 + 2 * flakes[i + 2]) * density, paint);
        }
        // Re-posting an invalidate about every 40 ms keeps the animation running for as long as
        // the view is drawn.
        postInvalidateDelayed(40);
    }
}
