// Stand-in for the in-app-messaging display controller (renamed).
package ui;

import android.app.Activity;

import callbacks.MessageTrigger;
import model.InAppMessage;

public class InAppMessageController {
    public InAppMessage currentMessage;
    public MessageTrigger currentTrigger;
    public Object displayConfig;

    public void showOn(Activity activity) {
    }
}
