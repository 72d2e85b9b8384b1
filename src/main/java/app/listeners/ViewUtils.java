/*
 * Static view helpers: one gives a RecyclerView the default item animations, the other shows a
 * dialog and sizes its window.
 */
package app.listeners;

import android.app.Dialog;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewUtils {
    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void showDialog(Dialog dialog, int width, int height) {
        // The size is set after show(), so it applies to the window as shown.
        dialog.show();
        dialog.getWindow().setLayout(width, height);
    }
}
