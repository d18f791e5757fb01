/*
 * Connects a ProfileDialog to its layout. The constructor resolves seventeen typed views into the
 * dialog's fields and attaches debounced click listeners to five views, all forwarding to the
 * dialog's one onClick, so that method must branch on the clicked view. Four of the clickable
 * views also fill a field, while the chat view is clickable only. Unbind reverses both parts,
 * nulling the fields and removing each listener, and may be called only once.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ProfileDialog_ViewBinding implements Unbinder {
    private ProfileDialog target;

    /**
     * Raw click targets are retained for unbind, because mChatView has no matching field on the
     * dialog and the others are kept alongside their typed fields.
     */
    private View mAvatarView;
    private View mSettingView;
    private View mReportView;
    private View mFollowView;
    private View mChatView;

    @UiThread
    public ProfileDialog_ViewBinding(ProfileDialog target, View source) {
        this.target = target;

        // Reused for every view that needs a listener: findRequiredView fetches it, castView
        // checks its type where a field is set, then the listener is attached.
        View view;
        // Throws when source lacks this id; the quoted text only names the field and method in
        // that error message.
        view = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'mAvatarIv' and method 'onClick'");
        target.mAvatarIv = Utils.castView(view, R.id.profile_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        mAvatarView = view;
        // Debounced so that rapid repeated taps do not each reach onClick; every listener forwards
        // to the same method with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_iv_setting, "field 'mSettingIv' and method 'onClick'");
        target.mSettingIv = Utils.castView(view, R.id.profile_iv_setting, "field 'mSettingIv'", AppCompatImageView.class);
        mSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_tv_report, "field 'mReportTv' and method 'onClick'");
        target.mReportTv = Utils.castView(view, R.id.profile_tv_report, "field 'mReportTv'", AppCompatTextView.class);
        mReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are fetched and type-checked in one call, since they take no listener
        // and need no separate reference.
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mUidTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_uid, "field 'mUidTv'", AppCompatTextView.class);
        target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_gender, "field 'mGenderIv'", AppCompatImageView.class);
        target.mLevelIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_level, "field 'mLevelIv'", AppCompatImageView.class);
        target.mBioTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_bio, "field 'mBioTv'", AppCompatTextView.class);
        target.mFansTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_fans, "field 'mFansTv'", AppCompatTextView.class);
        target.mFollowingTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_following, "field 'mFollowingTv'", AppCompatTextView.class);
        target.mGainTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain, "field 'mGainTv'", AppCompatTextView.class);
        target.mSendTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_send, "field 'mSendTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.profile_tv_follow, "field 'mFollowTv' and method 'onClick'");
        target.mFollowTv = Utils.castView(view, R.id.profile_tv_follow, "field 'mFollowTv'", AppCompatTextView.class);
        mFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mActionLl = Utils.findRequiredViewAsType(source, R.id.profile_ll_action, "field 'mActionLl'", LinearLayoutCompat.class);
        target.mVipLevelIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_vip_level, "field 'mVipLevelIv'", AppCompatImageView.class);
        target.mHeadwearIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_headwear, "field 'mHeadwearIv'", AppCompatImageView.class);
        target.mVipLl = Utils.findRequiredViewAsType(source, R.id.profile_ll_vip, "field 'mVipLl'", LinearLayoutCompat.class);
        // No field is set for the chat view; only its listener is attached, so onClick must
        // recognise it by the view passed in.
        view = Utils.findRequiredView(source, R.id.profile_tv_chat, "method 'onClick'");
        mChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileDialog target = this.target;
        // Throws on a second call, because the first one already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners are removed; the click views are reached through
        // this binding's own references, not the target's fields.
        target.mAvatarIv = null;
        target.mSettingIv = null;
        target.mReportTv = null;
        target.mUsernameTv = null;
        target.mUidTv = null;
        target.mGenderIv = null;
        target.mLevelIv = null;
        target.mBioTv = null;
        target.mFansTv = null;
        target.mFollowingTv = null;
        target.mGainTv = null;
        target.mSendTv = null;
        target.mFollowTv = null;
        target.mActionLl = null;
        target.mVipLevelIv = null;
        target.mHeadwearIv = null;
        target.mVipLl = null;

        // Removing the listener drops the anonymous class that captured the target, so the dialog
        // is no longer reachable through these views.
        mAvatarView.setOnClickListener(null);
        mAvatarView = null;

        mSettingView.setOnClickListener(null);
        mSettingView = null;

        mReportView.setOnClickListener(null);
        mReportView = null;

        mFollowView.setOnClickListener(null);
        mFollowView = null;

        mChatView.setOnClickListener(null);
        mChatView = null;
    }
}
