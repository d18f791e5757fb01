/*
 * Binds the views of a FollowRemindDialog layout onto the dialog's fields and sends taps on the
 * avatar and on the follow button to its onClick method. The constructor finds each required view
 * in the source view and fills the target's fields. unbind later nulls those fields and removes
 * both click listeners. The two holder fields keep the clickable views so unbind can still reach
 * them after the target reference is cleared.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class FollowRemindDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FollowRemindDialog target;

  /**
   * Kept only so unbind can remove the avatar's listener.
   */
  private View avatarIvView;

  private View followTvView;

  @UiThread
  public FollowRemindDialog_ViewBinding(final FollowRemindDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the source view, so a layout without either
    // clickable view fails when it is bound, not later when tapped.
    view = Utils.findRequiredView(source, R.id.follow_remind_avatar_iv, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = Utils.castView(view, R.id.follow_remind_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarIvView = view;
    // Both listeners call the same onClick and pass in the tapped view, and repeated taps are
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'mGenderIv'", AppCompatImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.follow_remind_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'mFollowTv' and method 'onClick'");
    target.mFollowTv = Utils.castView(view, R.id.follow_tv, "field 'mFollowTv'", AppCompatTextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowRemindDialog target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mGenderIv = null;
    target.mTipsTv = null;
    target.mFollowTv = null;

    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
  }
}
