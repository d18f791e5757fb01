/*
 * Text view that forces a medium-weight condensed oblique font from the app assets onto itself and
 * pads the text it shows with one leading and one trailing space.
 */
package com.lorbevia.mango.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FuturaMediumTextView extends AppCompatTextView {
    public FuturaMediumTextView(Context context) {
        this(context, null);
    }

    public FuturaMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuturaMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Text that came from layout attributes is padded here, so XML text and later
        // setTextContent calls look alike.
        String content = getText().toString();
        if (!TextUtils.isEmpty(content)) {
            setTextContent(content);
        }
    }

    public String getTextContent() {
        return getText().toString().trim();
    }

    public void setTextContent(CharSequence content) {
        // %s turns null into the text "null" and drops any spans of a styled CharSequence.
        setText(String.format(" %s ", content));
    }

    public void setTextContent(int resid) {
        setTextContent(getContext().getString(resid));
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Futura-LT-Condensed-Medium-Oblique.ttf");
        super.setTypeface(tf, style);
    }
}
