// Stand-in for the in-app-messaging display BindingWrapper.
package app.bradalix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashMap;

import inappconfig.DisplayConfig;
import inappdisplay.DismissCallback;
import inappmodel.ActionData;
import inappmodel.InAppMessage;

public abstract class BaseMessageLayout {
    public final DisplayConfig config;
    public final LayoutInflater inflater;
    public final InAppMessage message;

    public BaseMessageLayout(DisplayConfig config, LayoutInflater inflater, InAppMessage message) {
        this.config = config;
        this.inflater = inflater;
        this.message = message;
    }

    public abstract DisplayConfig getConfig();

    public abstract ViewTreeObserver.OnGlobalLayoutListener inflateModal(
            HashMap<ActionData, View.OnClickListener> listeners, DismissCallback callback);

    public abstract ViewGroup getRootView();

    public abstract View getContentsView();

    public abstract ImageView getImageView();

    /**
     * Here and in applyBackground nothing is set, whereas BindingWrapper styles the button and
     * applies the hex background colour.
     */
    public void applyButton(Button button, ActionData.ButtonData data) {
    }

    public void applyBackground(View view, String hexColor) {
    }
}
