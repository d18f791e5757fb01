/*
 * FrameLayout whose constructors all chain to the three-argument form, which passes attrs and
 * style straight to the parent; it adds no layout or drawing of its own.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Mp4BackgroundView extends FrameLayout {

    public Mp4BackgroundView(@NonNull Context context) {
        this(context, null, 0);
    }

    public Mp4BackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Mp4BackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLooping(boolean looping) {
    }
}
