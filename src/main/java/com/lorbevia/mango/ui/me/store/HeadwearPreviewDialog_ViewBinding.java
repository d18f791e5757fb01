/*
 * Binds the headwear preview dialog's views and its use action. The constructor puts the avatar,
 * the shoulder container and the two shoulder images into the dialog's fields, and sends clicks on
 * the use view to the dialog's onClick through a debouncing listener. unbind clears those fields
 * and the listener, and may run only once.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class HeadwearPreviewDialog_ViewBinding implements Unbinder {
    private HeadwearPreviewDialog target;

    private View useView;

    @UiThread
    public HeadwearPreviewDialog_ViewBinding(HeadwearPreviewDialog target, View source) {
        this.target = target;

        // Each lookup fails with its quoted description if the id is absent from source or the
        // view has a different type.
        target.mAvatarAv = Utils.findRequiredViewAsType(source, R.id.av_avatar, "field 'mAvatarAv'", AvatarView.class);
        target.mShoulderLl = Utils.findRequiredViewAsType(source, R.id.ll_headwear_shoulder, "field 'mShoulderLl'", LinearLayoutCompat.class);
        target.mLeftShoulderIv = Utils.findRequiredViewAsType(source, R.id.iv_left_shoulder, "field 'mLeftShoulderIv'", AppCompatImageView.class);
        target.mRightShoulderIv = Utils.findRequiredViewAsType(source, R.id.iv_right_shoulder, "field 'mRightShoulderIv'", AppCompatImageView.class);
        useView = Utils.findRequiredView(source, R.id.tv_use, "method 'onClick'");
        // Rapid repeat taps are collapsed, so onClick is not run twice for one burst of clicks.
        useView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadwearPreviewDialog target = this.target;
        // A second call throws, because this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarAv = null;
        target.mShoulderLl = null;
        target.mLeftShoulderIv = null;
        target.mRightShoulderIv = null;
        // The listener is detached so that the view no longer refers to the dialog after
        // unbinding.
        useView.setOnClickListener(null);
        useView = null;
    }
}
