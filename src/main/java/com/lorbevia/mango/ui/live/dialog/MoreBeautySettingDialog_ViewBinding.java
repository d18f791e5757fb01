/*
 * Binds the beauty-settings dialog's views and sends their input to the dialog. The constructor
 * stores the RecyclerView in the dialog's field, routes clicks on the reset and original views to
 * onClick, and routes every touch on the preview view to onPreviewTouch. The three views and the
 * target are held here so that unbind can detach the listeners and clear the field. unbind must be
 * called once only, after the constructor.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class MoreBeautySettingDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also lets a second unbind call be detected.
     */
    private MoreBeautySettingDialog target;

    private View resetView;
    private View originalView;
    private View previewView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public MoreBeautySettingDialog_ViewBinding(MoreBeautySettingDialog target, View source) {
        this.target = target;

        // Fails with the quoted description if the id is missing from source or the view is not a
        // RecyclerView.
        target.mBeautyRv = Utils.findRequiredViewAsType(source, R.id.rv_beauty, "field 'mBeautyRv'", RecyclerView.class);
        resetView = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        // The debouncing listener collapses rapid repeat clicks before they reach the dialog's
        // onClick.
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        originalView = Utils.findRequiredView(source, R.id.tv_original, "method 'onClick'");
        originalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        previewView = Utils.findRequiredView(source, R.id.preview_touch, "method 'onPreviewTouch'");
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                target.onPreviewTouch(p0, p1);
                // Returning true consumes every touch event whatever onPreviewTouch does, so the
                // preview view receives the whole gesture and gets no default touch handling.
                return true;
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreBeautySettingDialog target = this.target;
        // A second unbind call throws instead of clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeautyRv = null;
        // Removing the listeners stops the views from keeping the dialog reachable through the
        // inner classes.
        resetView.setOnClickListener(null);
        resetView = null;
        originalView.setOnClickListener(null);
        originalView = null;
        previewView.setOnTouchListener(null);
        previewView = null;
    }
}
