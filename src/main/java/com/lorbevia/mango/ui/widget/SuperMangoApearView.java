/*
 * Inflates the appear-and-notify layout into this FrameLayout and looks up its root container and
 * back image in the constructor; no behaviour is attached afterwards.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorbevia.mango.R;

public class SuperMangoApearView extends FrameLayout {

    public SuperMangoApearView(@NonNull Context context) {
        this(context, null);
    }

    public SuperMangoApearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperMangoApearView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this view is passed as the parent, View.inflate attaches the layout and returns
        // this same FrameLayout.
        View view = View.inflate(context, R.layout.mango_activity_apear_and_notify, this);
        FrameLayout frameLayout = view.findViewById(R.id.root);

        AppCompatImageView backImage = view.findViewById(R.id.back);
    }
}
