package com.lorbevia.mango.ui.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform wheel picker under the app's own name, so layouts can style it.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
