/*
 * Static helper that swaps the given fragment into the R.id.fragment container and records the
 * change on the back stack, so back restores the previous screen.
 */
package app.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vmstudio.masstamilanpro.R;

/**
 * Shows a screen in place of the current one in the main container; back returns to it.
 */
public final class ReplaceFragment {

    public static void replace(Fragment fragment, FragmentManager manager) {
        // commit() schedules the transaction instead of running it at once, and it throws if
        // called after the activity has saved its state.
        manager.beginTransaction().replace(R.id.fragment, fragment).addToBackStack(null).commit();
    }
}
