/*
 * Page-change listener that writes the selected page index into a one-element array, so code
 * holding the same array can read the current page without a reference to the pager.
 */
package app.listeners2;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the selected page in the shared one-element array.
 */
public final class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    public final int[] selected;

    public PageSelectionListener(int[] selected) {
        this.selected = selected;
    }

    @Override
    public final void onPageSelected(int position) {
        // The array must have at least one element, or the first page change throws
        // ArrayIndexOutOfBoundsException.
        selected[0] = position;
    }
}
