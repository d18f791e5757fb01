/*
 * Text view that always renders in an extra-bold condensed oblique asset font and keeps its text
 * wrapped in single spaces, added by setTextContent and stripped by getTextContent.
 */
package com.lorbevia.mango.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FuturaExtraBoldTextView extends AppCompatTextView {
    public FuturaExtraBoldTextView(Context context) {
        this(context, null);
    }

    public FuturaExtraBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuturaExtraBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String content = getText().toString();
        if (!TextUtils.isEmpty(content)) {
            setTextContent(content);
        }
    }

    public String getTextContent() {
        // trim undoes the padding: text "Go" is stored as " Go " and read back as "Go"; any
        // whitespace the caller had at either end is lost too.
        return getText().toString().trim();
    }

    public void setTextContent(CharSequence content) {
        setText(String.format(" %s ", content));
    }

    public void setTextContent(int resid) {
        // getString throws Resources.NotFoundException for an unknown id before any text changes.
        setTextContent(getContext().getString(resid));
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Futura-LT-Condensed-Extra-Bold-Oblique.ttf");
        super.setTypeface(tf, style);
    }
}
