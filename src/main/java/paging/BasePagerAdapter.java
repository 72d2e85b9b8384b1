/*
 * Narrows the pager adapter contract. The three-argument destroyItem forwards to an abstract
 * two-argument form without the position. getItemPosition reports POSITION_UNCHANGED unless a
 * subclass overrides the no-argument form.
 */
package paging;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

// androidx.viewpager.widget.PagerAdapter under an obfuscated name: destroyItem and getItemPosition without the unused arguments
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract void destroyItem(ViewGroup container, Object object);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem(container, object);
    }

    public int getItemPosition() {
        // With POSITION_UNCHANGED the pager keeps its existing pages in place when
        // notifyDataSetChanged is called.
        return POSITION_UNCHANGED;
    }

    @Override
    public int getItemPosition(Object object) {
        return getItemPosition();
    }
}
