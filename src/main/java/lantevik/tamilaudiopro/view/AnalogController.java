/*
 * A round knob view. onDraw paints a dark disc and a pointer whose angle follows progress over a
 * 270-degree arc starting bottom left. onTouchEvent turns the touch angle around the centre into a
 * whole step from 0 to max. It sets the step through setProgress, which clamps it, and tells the
 * listener only when the step changes.
 */
package lantevik.tamilaudiopro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rotary knob: dragging around its centre sets a step from 0 to max, drawn as a dial with a
 * pointer and reported to its listener.
 */
public class AnalogController extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress;
    /**
     * With max 19 there are 20 steps, 0 to 19.
     */
    public int max = 19;
    public int color = Color.GRAY;
    public OnProgressChangedListener listener;

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Values outside 0..max are clamped, so -3 becomes 0 and 25 becomes 19.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        // the dial turns through 270 degrees, starting bottom left
        double angle = Math.toRadians(135 + 270.0 * progress / max);
        paint.setColor(color);
        paint.setStrokeWidth(radius / 6);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // atan2 of the centred touch point uses the same downward-y angles as onDraw.
        double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // Adding 720 keeps the value positive before the modulo. A touch straight right (0
        // degrees) gives (0 - 135 + 720) % 360 = 225, and with max 19 that is step round(15.83) =
        // 16.
        double fromStart = (degrees - 135 + 720) % 360;
        // Touches in the 90-degree gap at the bottom, between the arc's two ends, leave the
        // progress as it is.
        if (fromStart <= 270) {
            int step = (int) Math.round(fromStart / 270 * max);
            if (step != progress) {
                setProgress(step);
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
            }
        }
        // Every touch is consumed, so the view keeps getting the move events of a drag.
        return true;
    }
}
