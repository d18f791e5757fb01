/*
 * Assigns Vip1Fragment's view fields from views found by id under a given root, and routes taps on
 * the action text to onActionClick through a debouncing listener. The constructor fills the fields
 * and keeps the clicked view, and unbind clears both. Unbind may run only once.
 */
package com.lorbevia.mango.ui.me.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class Vip1Fragment_ViewBinding implements Unbinder {
    private Vip1Fragment target;

    private View mActionView;

    @UiThread
    public Vip1Fragment_ViewBinding(final Vip1Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, quoting the field description, when the id is absent from
        // the root or the view has another type.
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.vip1_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mHeadwearIv = Utils.findRequiredViewAsType(source, R.id.vip1_iv_headwear, "field 'mHeadwearIv'", AppCompatImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.vip1_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.vip1_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        target.mDiamondsTv = Utils.findRequiredViewAsType(source, R.id.vip1_tv_diamonds, "field 'mDiamondsTv'", AppCompatTextView.class);
        target.mValidTimeTv = Utils.findRequiredViewAsType(source, R.id.vip1_tv_valid_time, "field 'mValidTimeTv'", AppCompatTextView.class);
        View view;
        // The action view is looked up once and serves both the field and the click handler, so
        // the description names both.
        view = Utils.findRequiredView(source, R.id.vip1_tv_action, "field 'mActionTv' and method 'onActionClick'");
        target.mActionTv = Utils.castView(view, R.id.vip1_tv_action, "field 'mActionTv'", AppCompatTextView.class);
        // Kept so unbind can remove the listener after the target's fields have been cleared.
        mActionView = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous one has been
        // handled, so a double tap opens a single confirmation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Vip1Fragment target = this.target;
        // Nulling target marks the bindings as cleared, so a second call reaches this check and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatarIv = null;
        target.mHeadwearIv = null;
        target.mUsernameTv = null;
        target.mTipsTv = null;
        target.mDiamondsTv = null;
        target.mValidTimeTv = null;
        target.mActionTv = null;

        mActionView.setOnClickListener(null);
        mActionView = null;

    }
}
