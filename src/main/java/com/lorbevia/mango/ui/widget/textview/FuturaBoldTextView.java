/*
 * Text view that draws with a bold condensed oblique font from the app assets and pads its text
 * with one space on each side; setTextContent adds the padding and getTextContent removes it.
 */
package com.lorbevia.mango.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FuturaBoldTextView extends AppCompatTextView {
    public FuturaBoldTextView(Context context) {
        this(context, null);
    }

    public FuturaBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuturaBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Re-applies text from the XML attributes so it gets the same padding; empty text stays as
        // is.
        String content = getText().toString();
        if (!TextUtils.isEmpty(content)) {
            setTextContent(content);
        }
    }

    public String getTextContent() {
        return getText().toString().trim();
    }

    public void setTextContent(CharSequence content) {
        setText(String.format(" %s ", content));
    }

    public void setTextContent(int resid) {
        setTextContent(getContext().getString(resid));
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
        // Any typeface passed in is replaced by the asset font, which is reloaded on each call;
        // style is still passed on.
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
        super.setTypeface(tf, style);
    }
}
