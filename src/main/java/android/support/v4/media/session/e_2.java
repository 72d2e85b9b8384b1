package android.support.v4.media.session;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

// R8 outline: inflate a menu resource, then find one of its items
public final class e_2 {
    public static MenuItem g(Menu menu, MenuInflater inflater, int menuRes, Menu target, int itemId) {
        inflater.inflate(menuRes, menu);
        return target.findItem(itemId);
    }
}
