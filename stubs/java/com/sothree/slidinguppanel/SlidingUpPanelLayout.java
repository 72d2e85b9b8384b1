// Stand-in for the sliding-up panel widget (the served one needs the old support library): first child is the main content, second the panel, shown collapsed to its panel height at the bottom, expanded to full size.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {
    /**
     * Only three states here; the library also has ANCHORED and DRAGGING, and panel slide
     * listeners.
     */
    public enum PanelState { EXPANDED, COLLAPSED, HIDDEN }

    private final int touchSlop;
    private PanelState state = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded. */
    private float slideOffset;
    /** The collapsed height, as the activity sets it. */
    private int panelHeight;
    private float downY, downOffset;
    private boolean dragging;

    /**
     * No layout attributes are read here, so the panel height stays 0 until setPanelHeight is
     * called; the library reads it from umanoPanelHeight.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // Jumps straight to the new position; the library animates the slide.
        slideOffset = newState == PanelState.EXPANDED ? 1f : 0f;
        state = newState;
        requestLayout();
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int panelTop(int height) {
        if (state == PanelState.HIDDEN) {
            return height;
        }
        int collapsedTop = height - panelHeight;
        return Math.round(collapsedTop * (1 - slideOffset));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View panel = panel();
        if (panel != null) {
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 0) {
            int mainHeight = panel == null || state == PanelState.HIDDEN ? height : Math.max(0, height - panelHeight);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, width, main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = panelTop(height);
            panel.layout(0, top, width, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (panel == null || state == PanelState.HIDDEN) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                float y = ev.getY() - panel.getTop();
                dragging = false;
                downY = y >= 0 && y < panelHeight ? ev.getY() : -1;
                downOffset = slideOffset;
            }
            case MotionEvent.ACTION_MOVE -> dragging = downY >= 0 && Math.abs(ev.getY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float range = Math.max(1, getHeight() - panelHeight);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE -> {
                dragging = dragging || downY >= 0 && Math.abs(ev.getY() - downY) > touchSlop;
                if (dragging) {
                    slideOffset = Math.max(0f, Math.min(1f, downOffset + (downY - ev.getY()) / range));
                    requestLayout();
                }
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false;
                    // Release snaps at halfway without regard to fling speed; the library also
                    // uses the fling velocity.
                    setPanelState(slideOffset > 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                }
            }
        }
        return downY >= 0;
    }
}
