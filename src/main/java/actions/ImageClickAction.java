/*
 * Toggles the sign-in screen's password between masked and plain text on every click. The activity
 * owns the state: onClick flips its passwordVisible flag, then brings the input's transformation,
 * caret and eye icon in line with it. onClick never reads kind, so every instance behaves the
 * same.
 */
package actions;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.vmstudio.masstamilanpro.R;

import lantevik.tamilaudiopro.activity.SignInActivity;

/**
 * Click listener of the app: kind 7 shows or hides the sign-in password.
 */
public final class ImageClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ImageClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // target must be a SignInActivity; any other object throws ClassCastException when
        // clicked.
        SignInActivity activity = (SignInActivity) target;
        // The flag is flipped first so the transformation, caret and icon below all read the new
        // value.
        activity.passwordVisible = !activity.passwordVisible;
        activity.passwordInput.setTransformationMethod(activity.passwordVisible
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the caret back at the end of the text after the transformation is swapped.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
        activity.visibilityIcon.setImageResource(activity.passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
    }
}
