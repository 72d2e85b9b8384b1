package app.listeners;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewUtils {
    public static View findActionView(MenuItem item, int flags, Menu menu, int itemId) {
        return item.getActionView();
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void showDialog(Dialog dialog, int width, int height) {
        dialog.show();
        dialog.getWindow().setLayout(width, height);
    }
}
