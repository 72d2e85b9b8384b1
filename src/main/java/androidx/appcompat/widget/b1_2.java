/*
 * Wraps a PopupMenu anchored to one view. It exposes the popup's menu as b, its inflater through
 * a(), and two show methods. Item clicks go to whatever a_2 listener is held in e at the moment of
 * the click.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

// androidx.appcompat.widget.PopupMenu under its obfuscated name: a() getMenuInflater, b menu, e listener, b()/c() show
public class b1_2 {
    public final PopupMenu popup;
    public final Menu b;
    public a_2 e;

    public b1_2(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        b = popup.getMenu();
        // The lambda reads e when a click arrives, so e may be set or replaced after construction;
        // every click reports true (handled), even when e is null.
        popup.setOnMenuItemClickListener(item -> {
            if (e != null) {
                e.onMenuItemClick(item);
            }
            return true;
        });
    }

    public MenuInflater a() {
        return popup.getMenuInflater();
    }

    public void b() {
        popup.show();
    }

    /**
     * Same as b(): both only show the popup.
     */
    public void c() {
        popup.show();
    }

    public interface a_2 {
        void onMenuItemClick(MenuItem item);
    }
}
