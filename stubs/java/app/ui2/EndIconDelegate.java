// Stand-in for Material's EndIconDelegate.
package app.ui2;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.a_2;

public abstract class EndIconDelegate {
    public final a_2 endLayout;
    public final TextInputLayout textInputLayout;
    public final View endIconView;

    public EndIconDelegate(a_2 endLayout) {
        this.endLayout = endLayout;
        this.textInputLayout = endLayout.textInputLayout;
        this.endIconView = endLayout.endIconView;
    }

    public void refreshIconState() {
        endIconView.refreshDrawableState();
    }

    public abstract void afterEditTextChanged();

    public abstract int getHintResId();

    public abstract int getIconResId();

    public abstract View.OnFocusChangeListener getOnFocusChangeListener();

    public abstract View.OnClickListener getOnClickListener();

    public abstract View.OnFocusChangeListener getEditTextFocusListener();

    public abstract void setEditText(EditText editText);

    public abstract void setIconVisibility(boolean visible);

    public abstract void initAnimators();

    public abstract void postCheckFocus();
}
