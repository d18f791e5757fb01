package com.lorbevia.mango.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Single-line text that shrinks to fit its width; the fitting is AutoFitTextView's.
 */
public class AutoSizeTextView extends AutoFitTextView {

    public AutoSizeTextView(Context context) {
        super(context);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
