/*
 * Turns single taps on RecyclerView items into callbacks that carry the tapped child view and its
 * adapter position. Each intercepted touch event is fed to a GestureDetector whose listener
 * reports true on a single tap-up, and only then does the callback fire. Intercepting always
 * returns false, so scrolling and child clicks still reach the list.
 */
package app.ads3;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerTapListener(Context context, ItemClickListener listener) {
        // Adapts a position-only callback by dropping the view argument.
        this(context, (view, position) -> listener.onItemClick(position));
    }

    public RecyclerTapListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener());
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector sees an event only when a child lies under the touch point and a listener
        // is set, because the checks short-circuit before onTouchEvent.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onItemClick(childView, getPositionFromViewHolder(recyclerView, childView));
        }
        // Returning false leaves the gesture with the RecyclerView, so its onTouchEvent below is
        // not routed here.
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Intentionally empty
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Intentionally empty
    }

    private int getPositionFromViewHolder(RecyclerView recyclerView, View childView) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
        if (viewHolder != null) {
            return viewHolder.getAbsoluteAdapterPosition();
        }
        // Returns -1 when the child has no view holder, and callers receive it unchanged.
        return -1;
    }
}
