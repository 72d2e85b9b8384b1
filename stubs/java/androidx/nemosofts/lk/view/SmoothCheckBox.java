// Stand-in for the app maker's unserved UI library (androidx.nemosofts.lk), written from its callers: a check box.
package androidx.nemosofts.lk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SmoothCheckBox extends AppCompatCheckBox {

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
