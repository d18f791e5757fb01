/*
 * FrameLayout whose constructors all chain to the three-argument form, which passes attrs and
 * style straight to the parent; it adds no children or behaviour of its own.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class Mp4GiftView extends FrameLayout {

    public Mp4GiftView(@NonNull Context context) {
        this(context, null, 0);
    }

    public Mp4GiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Mp4GiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
    }
}
