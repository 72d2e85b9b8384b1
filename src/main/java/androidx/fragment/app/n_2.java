package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

// androidx.fragment.app.Fragment under its obfuscated name: each obfuscated member maps to the real one
public class n_2 extends Fragment {
    public boolean H;
    public Bundle i;
    public FragmentManager u;

    public final FragmentActivity g() {
        return getActivity();
    }

    public final String p(int resId) {
        return getString(resId);
    }

    public final Context i() {
        return requireContext();
    }

    public final Resources m() {
        return getResources();
    }

    public final FragmentManager k() {
        return getParentFragmentManager();
    }

    public final void X() {
        setHasOptionsMenu(true);
    }

    public final void W(Bundle args) {
        setArguments(args);
    }

    public final void b0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        i = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        u = getParentFragmentManager();
    }

    public View v(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v(inflater, container, savedInstanceState);
    }

    public void u(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        u(menu, inflater);
    }

    public void D() {
    }

    @Override
    public void onStart() {
        super.onStart();
        D();
    }

    public void E() {
    }

    @Override
    public void onStop() {
        super.onStop();
        E();
    }

    public void B() {
    }

    @Override
    public void onResume() {
        super.onResume();
        B();
    }

    public void w() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        w();
    }

    public void a0(boolean isVisibleToUser) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        a0(isVisibleToUser);
    }
}
