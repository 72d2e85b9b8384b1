// Stand-in for the unserved ShawnLin number picker, over the platform NumberPicker; reads np_min and np_max from its layout if given.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int min = 0, max = 0;
        // Reads only np_min and np_max; the library's other np_ attributes are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "np_min" -> min = attrs.getAttributeIntValue(i, min);
                case "np_max" -> max = attrs.getAttributeIntValue(i, max);
            }
        }
        setMinValue(min);
        setMaxValue(Math.max(min, max));
    }
}
