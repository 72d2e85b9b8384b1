/*
 * Pager adapter base that keeps its page list by reference and leaves page creation and removal to
 * subclasses.
 */
package pager;

import java.util.List;

import paging.BasePagerAdapter;

// androidx.viewpager.widget.PagerAdapter under an obfuscated name, holding its page list
public abstract class ListPagerAdapter extends BasePagerAdapter {
    public final List<?> list;

    public ListPagerAdapter(List<?> list) {
        this.list = list;
    }
}
