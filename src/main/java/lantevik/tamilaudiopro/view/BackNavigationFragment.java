package lantevik.tamilaudiopro.view;

import androidx.fragment.app.n_2;

/**
 * A full-screen fragment whose back arrow (ClickDispatcher's default branch) goes back in its activity.
 */
public class BackNavigationFragment extends n_2 {

    public static final int DEFAULT_INT = 0;
}
