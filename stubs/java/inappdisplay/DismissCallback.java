// Stand-in for the in-app-messaging display dismiss listener (renamed).
package inappdisplay;

import android.view.View;

public interface DismissCallback extends View.OnClickListener {
}
