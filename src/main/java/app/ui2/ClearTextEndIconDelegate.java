/*
 * Drives a text field's end icon that empties the field, shown only while the field or the icon
 * holds focus and the field has text. setEditText attaches the field. initAnimators must run
 * before animateIcon so the show set and hide animator exist; text changes or visibility requests
 * then pick between them. One focus listener instance serves both the icon and the edit text, and
 * icon clicks go to a ClickDispatcher of kind 0, which clears the text.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import app.animation.AnimationInterpolators;

import com.vmstudio.masstamilanpro.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public AnimatorSet animatorSet;
    public final ClickDispatcher clearClickListener;
    public EditText editText;
    public final ClearTextFocusListener focusListener;
    public ValueAnimator hideAnimator;

    public ClearTextEndIconDelegate(com.google.android.material.textfield.a_2 layout) {
        super(layout);
        // Kind 0 selects the ClickDispatcher branch that clears editText and then refreshes the
        // icon state.
        this.clearClickListener = new ClickDispatcher(this, 0);
        this.focusListener = new ClearTextFocusListener(this);
    }

    @Override
    public final void afterEditTextChanged() {
        // afterEditTextChanged and setIconVisibility test endLayout.p in opposite ways, so for any
        // given value only one of them animates the icon.
        if (endLayout.p != null) {
            return;
        }
        animateIcon(shouldShowClearIcon());
    }

    @Override
    public final int getHintResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return this.clearClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return this.focusListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Visibility is set directly, without animation, so a newly attached field that is empty
        // or unfocused starts with the icon hidden.
        textInputLayout.setEndIconVisible(shouldShowClearIcon());
    }

    @Override
    public final void setIconVisibility(boolean z) {
        if (endLayout.p == null) {
            return;
        }
        animateIcon(z);
    }

    @Override
    public final void initAnimators() {
        // The show set scales from 0.8 to 1 over 150 ms while a fade runs 0 to 1 over 100 ms. The
        // hide animator runs 1 to 0 over 100 ms and shares update dispatcher kind 2 with the show
        // fade.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.8f, 1.0f);
        valueAnimatorOfFloat.setInterpolator(AnimationInterpolators.SCALE_IN_INTERPOLATOR);
        valueAnimatorOfFloat.setDuration(150L);
        valueAnimatorOfFloat.addUpdateListener(new IconScaleUpdateListener(this));
        ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        LinearInterpolator linearInterpolator = AnimationInterpolators.LINEAR_INTERPOLATOR;
        valueAnimatorOfFloat2.setInterpolator(linearInterpolator);
        valueAnimatorOfFloat2.setDuration(100L);
        valueAnimatorOfFloat2.addUpdateListener(new androidx.lantevik.lk.view.AnimatorUpdateDispatcher(this, 2));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(valueAnimatorOfFloat, valueAnimatorOfFloat2);
        this.animatorSet.addListener(new IconShowListener(this));
        ValueAnimator valueAnimatorOfFloat3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimatorOfFloat3.setInterpolator(linearInterpolator);
        valueAnimatorOfFloat3.setDuration(100L);
        valueAnimatorOfFloat3.addUpdateListener(new androidx.lantevik.lk.view.AnimatorUpdateDispatcher(this, 2));
        this.hideAnimator = valueAnimatorOfFloat3;
        valueAnimatorOfFloat3.addListener(new IconHideListener(this));
    }

    @Override
    public final void postCheckFocus() {
        EditText editText = this.editText;
        if (editText != null) {
            // The kind-4 runnable runs on the edit text's message queue after the current callback
            // returns; nothing is posted while no edit text is attached.
            editText.post(new androidx.lantevik.lk.view.RunnableDispatcher(this, 4));
        }
    }

    // Jumps to the end of the animation when the icon is already in the requested state.
    public final void animateIcon(boolean show) {
        boolean skipAnimation = endLayout.c() == show;
        // A show request while the show set is already running is ignored. The hide animator is
        // cancelled before the show set starts, so the two never run together.
        if (show && !this.animatorSet.isRunning()) {
            this.hideAnimator.cancel();
            this.animatorSet.start();
            if (skipAnimation) {
                this.animatorSet.end();
                return;
            }
            return;
        }
        // Hiding cancels the show set even mid-run and restarts the hide animator from 1, so each
        // hide call restarts it.
        if (!show) {
            this.animatorSet.cancel();
            this.hideAnimator.start();
            if (skipAnimation) {
                this.hideAnimator.end();
            }
        }
    }

    public boolean shouldShowClearIcon() {
        EditText editText = this.editText;
        // For example, a focused field holding "ab" gives true, while the same field emptied, or
        // "ab" with neither the field nor the icon focused, gives false.
        return editText != null && (editText.hasFocus() || endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
