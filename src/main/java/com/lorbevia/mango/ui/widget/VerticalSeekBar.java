package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar drawn upright by its VerticalSeekBarWrapper parent, which rotates it by
 * {@link #getRotationAngle()} (270: minimum at the bottom).
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private final int rotationAngle = 270;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Only a bar inside its wrapper is turned upright.
     */
    public boolean isVertical() {
        return getParent() instanceof VerticalSeekBarWrapper;
    }
}
