/*
 * Inflates the open-box layout and forwards taps on its open button to an OnOpenListener. The
 * other views in the layout are looked up but get no behaviour here. The whole panel takes clicks
 * on itself, so taps on it do not reach the views beneath it.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public class SuperMangoOpenView extends FrameLayout {

    private OnOpenListener openListener;
    private final AppCompatTextView openButton;

    public SuperMangoOpenView(@NonNull Context context) {
        this(context, null);
    }

    public SuperMangoOpenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperMangoOpenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as the parent, inflate attaches the layout and returns this same
        // FrameLayout.
        View view = View.inflate(context, R.layout.mango_layout_open_view, this);
        LinearLayoutCompat linearLayout = view.findViewById(R.id.save_view);
        AppCompatTextView times = view.findViewById(R.id.save_times);
        SVGAImageView boxImage = view.findViewById(R.id.animator_view);
        AppCompatImageView taskImage = view.findViewById(R.id.daily_task);
        // 打开
        openButton = view.findViewById(R.id.open_button);
        // An empty listener still makes the view clickable, so it consumes touches instead of
        // letting them fall through to what lies underneath.
        setOnClickListener(v -> {});
        openButton.setOnClickListener(this::onOpenClicked);
    }

    /**
     * The tap is dropped if no listener has been set.
     */
    private void onOpenClicked(View view) {
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.openListener = listener;
    }

    public interface OnOpenListener {
        void onOpen();
    }
}
