/*
 * Builds the views for a modal in-app message. inflateModal inflates the modal layout, caches its
 * children in the public fields, and for a MODAL message shows or hides the image, title, body and
 * action button depending on which parts the message carries. It then applies the image size
 * limits and the background colour. The button gets the click listener that the supplied map holds
 * for the message's action, and the dismiss callback is attached to both the root layout and the
 * collapse button. The getters return the cached views, which stay null until inflateModal has
 * run.
 */
package app.bradalix;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.inappmessaging.display.internal.layout.FiamRelativeLayout;
import com.google.firebase.inappmessaging.model.MessageType;
import com.vmstudio.masstamilanpro.R;

import java.util.HashMap;

import inappconfig.DisplayConfig;
import inappdisplay.DismissCallback;
import inappmodel.ActionData;
import inappmodel.ImageData;
import inappmodel.InAppMessage;
import inappmodel.ModalMessage;
import inappmodel.TextData;

public final class ModalMessageView extends BaseMessageLayout {
  public ScrollView bodyScroll;
  public Button button;
  public View collapseButton;
  public ImageView imageView;
  public TextView bodyText;
  public TextView titleText;
  public ViewGroup contentRoot;
  public FiamRelativeLayout modalRoot;
  public ModalMessage modalMessage;
  /**
   * Final, so every call to inflateModal returns this same listener instance.
   */
  public final GlobalLayoutRemover layoutListener = new GlobalLayoutRemover();

  @Override
  public DisplayConfig getConfig() {
    return config;
  }

  @Override
  public ViewTreeObserver.OnGlobalLayoutListener inflateModal(
      HashMap<ActionData, View.OnClickListener> listeners, DismissCallback callback) {
    // Inflated without a parent, so the new hierarchy is attached to nothing when this method
    // returns.
    View rootView = inflater.inflate(R.layout.modal, null);
    bodyScroll = rootView.findViewById(R.id.body_scroll);
    button = rootView.findViewById(R.id.button);
    collapseButton = rootView.findViewById(R.id.collapse_button);
    imageView = rootView.findViewById(R.id.image_view);
    bodyText = rootView.findViewById(R.id.message_body);
    titleText = rootView.findViewById(R.id.message_title);
    modalRoot = rootView.findViewById(R.id.modal_root);
    contentRoot = rootView.findViewById(R.id.modal_content_root);

    // Only modal messages are bound; other types just get the layout listener back.
    if (message.messageType.equals(MessageType.MODAL)) {
      ModalMessage modal = (ModalMessage) message;
      this.modalMessage = modal;

      ImageData imageData = modal.imageData;
      // The image view is shown only when image data exists with a non-empty URL; a null imageData
      // or an empty URL collapses it with GONE.
      if (imageData == null || TextUtils.isEmpty(imageData.imageUrl)) {
        imageView.setVisibility(View.GONE);
      } else {
        imageView.setVisibility(View.VISIBLE);
      }

      // Set text contents and visibility.
      TextData title = modal.title;
      // With no title object, the title view keeps the visibility and colour set in the layout.
      if (title != null) {
        String titleString = title.text;
        if (!TextUtils.isEmpty(titleString)) {
          titleText.setVisibility(View.VISIBLE);
          titleText.setText(titleString);
        } else {
          titleText.setVisibility(View.GONE);
        }

        String txtColor = title.hexColor;
        // An empty colour leaves the default. Otherwise Color.parseColor must accept the string:
        // for example "#FF0000" gives opaque red, and an unknown format throws
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(txtColor)) {
          titleText.setTextColor(Color.parseColor(txtColor));
        }
      }

      TextData body = modal.body;
      // The scroll container and the text are hidden together, so a missing or empty body leaves
      // no blank scroll area.
      if (body == null || TextUtils.isEmpty(body.text)) {
        bodyScroll.setVisibility(View.GONE);
        bodyText.setVisibility(View.GONE);
      } else {
        bodyScroll.setVisibility(View.VISIBLE);
        bodyText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(body.hexColor)) {
          bodyText.setTextColor(Color.parseColor(body.hexColor));
        }
        bodyText.setText(body.text);
      }

      ActionData action = modalMessage.action;
      // The button is shown only when the action has a button whose label text is non-empty;
      // otherwise it is hidden and gets no listener.
      if (action == null || action.button == null || action.button.text.text == null || TextUtils.isEmpty(action.button.text.text)) {
        button.setVisibility(View.GONE);
      } else {
        applyButton(button, action.button);
        // The listener is looked up by the message's action. With no entry the map returns null,
        // so the button has no click behaviour.
        View.OnClickListener listener = listeners.get(modalMessage.action);
        if (button != null) {
          button.setOnClickListener(listener);
        }
        button.setVisibility(View.VISIBLE);
      }

      // Caps the image to the dimensions the display config allows.
      imageView.setMaxHeight(config.getMaxImageHeight());
      imageView.setMaxWidth(config.getMaxImageWidth());
      applyBackground(contentRoot, modalMessage.backgroundHexColor);

      // The same callback serves as the root's dismiss listener and the collapse button's click
      // listener, so DismissCallback has to be usable as a View.OnClickListener.
      modalRoot.setDismissListener(callback);
      collapseButton.setOnClickListener(callback);
    }

    return layoutListener;
  }

  @Override
  public ViewGroup getRootView() {
    return modalRoot;
  }

  @Override
  public View getContentsView() {
    return contentRoot;
  }

  @Override
  public ImageView getImageView() {
    return imageView;
  }

  public ModalMessageView(
      DisplayConfig config,
      LayoutInflater inflater,
      InAppMessage inAppMessage) {
    super(config, inflater, inAppMessage);
  }

  // Detaches itself from the image view's tree observer after the first layout pass.
  public final class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {
      imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
  }
}
