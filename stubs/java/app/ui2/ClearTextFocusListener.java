// Stand-in for Material's clear-text focus listener.
package app.ui2;

import android.view.View;

public final class ClearTextFocusListener implements View.OnFocusChangeListener {
    public final ClearTextEndIconDelegate delegate;

    public ClearTextFocusListener(ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        delegate.animateIcon(delegate.shouldShowClearIcon());
    }
}
