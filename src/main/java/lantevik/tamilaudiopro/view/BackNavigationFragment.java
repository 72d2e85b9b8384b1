/*
 * A fragment base class with one constant; the subclasses shown get their back handling from a
 * ClickDispatcher.
 */
package lantevik.tamilaudiopro.view;

import androidx.fragment.app.Fragment;

/**
 * A full-screen fragment whose back arrow (ClickDispatcher's default branch) goes back in its activity.
 */
public class BackNavigationFragment extends Fragment {

    public static final int DEFAULT_INT = 0;
}
