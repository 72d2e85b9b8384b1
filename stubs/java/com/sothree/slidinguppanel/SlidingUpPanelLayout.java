// Stand-in for the sliding-up panel widget (the served one needs the old support library): first child is the main content, second the panel, shown collapsed to its panel height at the bottom, expanded to full size.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PanelState state = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded. */
    private float slideOffset;
    private int panelHeight = -1;
    private View dragView;
    private float downY, downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING) {
            return;
        }
        slideOffset = newState == PanelState.EXPANDED ? 1f : newState == PanelState.ANCHORED ? 0.5f : 0f;
        notifySlide();
        changeState(newState);
        requestLayout();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    /** The view inside the panel that the user drags it by (the whole collapsed strip when unset). */
    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /** The collapsed height: as set, else the drag view's height, else 68dp. */
    public int getPanelHeight() {
        if (panelHeight >= 0) {
            return panelHeight;
        }
        if (dragView != null && dragView.getMeasuredHeight() > 0) {
            return dragView.getMeasuredHeight();
        }
        return (int) (68 * getResources().getDisplayMetrics().density);
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void changeState(PanelState newState) {
        PanelState previous = state;
        state = newState;
        if (previous != newState) {
            for (PanelSlideListener l : new ArrayList<>(listeners)) {
                l.onPanelStateChanged(panel(), previous, newState);
            }
        }
    }

    private int panelTop(int height) {
        if (state == PanelState.HIDDEN) {
            return height;
        }
        int collapsedTop = height - getPanelHeight();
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
            int mainHeight = panel == null || state == PanelState.HIDDEN ? height : Math.max(0, height - getPanelHeight());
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
                View handle = dragView != null ? dragView : panel;
                int[] at = new int[2], self = new int[2];
                handle.getLocationOnScreen(at);
                getLocationOnScreen(self);
                float y = ev.getY() + self[1] - at[1], x = ev.getX() + self[0] - at[0];
                dragging = false;
                downY = x >= 0 && x < handle.getWidth() && y >= 0 && y < (dragView != null ? handle.getHeight() : getPanelHeight()) ? ev.getY() : -1;
                downOffset = slideOffset;
            }
            case MotionEvent.ACTION_MOVE -> dragging = downY >= 0 && Math.abs(ev.getY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float range = Math.max(1, getHeight() - getPanelHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE -> {
                dragging = dragging || downY >= 0 && Math.abs(ev.getY() - downY) > touchSlop;
                if (dragging) {
                    slideOffset = Math.max(0f, Math.min(1f, downOffset + (downY - ev.getY()) / range));
                    changeState(PanelState.DRAGGING);
                    notifySlide();
                    requestLayout();
                }
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false;
                    setPanelState(slideOffset > 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                }
            }
        }
        return downY >= 0;
    }

    private void notifySlide() {
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(panel(), slideOffset);
        }
    }
}
