/*
 * Hosts the home screen inside its own child fragment manager. When the view is created, it builds
 * a transaction with CommonUtils.beginTransaction, marks it with the open transition, and hands it
 * a new HomeFragment for R.id.fragment_dash, tagged with the nav_home string. It then sets the
 * action bar title to that tag, which works only when the host activity is a MainActivity; any
 * other host throws ClassCastException.
 */
package app.ui.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listeners.CommonUtils;
import com.vmstudio.masstamilanpro.R;
import lantevik.tamilaudiopro.activity.MainActivity;

public class DashboardFragment extends Fragment {
    public FragmentManager fragmentManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        setHasOptionsMenu(true);
        fragmentManager = getChildFragmentManager();

        HomeFragment homeFragment = new HomeFragment();
        String tag = getString(R.string.nav_home);
        androidx.fragment.app.a_2 transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
        transaction.f = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        // tag always holds nav_home, so which branch runs depends only on whether the nav_home and
        // search strings are equal.
        if (tag.equals(getString(R.string.search))) {
            // The fragment chosen is the one whose index equals the back stack count. For example,
            // with one back stack entry it is the second fragment in getFragments().
            transaction.l(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()));
            transaction.d(R.id.fragment_dash, homeFragment, tag, 1);
            transaction.c(tag);
        } else {
            transaction.e(R.id.fragment_dash, homeFragment, tag);
        }
        transaction.g();

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(tag);
        return rootView;
    }
}
