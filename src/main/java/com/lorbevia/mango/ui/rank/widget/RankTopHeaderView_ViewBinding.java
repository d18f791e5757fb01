/*
 * Looks up every view RankTopHeaderView binds in a source view, stores each in the target's
 * fields, and sets debounced click listeners on the three name areas and three follow buttons that
 * call the target's onclick. unbind nulls all those target fields and removes the six listeners,
 * which the null checks in the header's medal animation callbacks rely on.
 */
package com.lorbevia.mango.ui.rank.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public class RankTopHeaderView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a repeated call.
   */
  private RankTopHeaderView target;

  /**
   * These six fields keep the clickable views only so unbind can remove their listeners.
   */
  private View firstUsernameView;

  private View secondUsernameView;

  private View thirdUsernameView;

  private View firstFollowView;

  private View secondFollowView;

  private View thirdFollowView;

  @UiThread
  public RankTopHeaderView_ViewBinding(final RankTopHeaderView target, View source) {
    // Each lookup throws if the layout lacks the id, and the typed variants also throw if the view
    // is of another class; the description string names the field or method in that message.
    this.target = target;

    View view;
    // The three medal views get only fields; loadTopSvgas fills them once decoding finishes.
    target.mTop1Siv = Utils.findRequiredViewAsType(source, R.id.sivTop1, "field 'mTop1Siv'", SVGAImageView.class);
    target.mTop2Siv = Utils.findRequiredViewAsType(source, R.id.sivTop2, "field 'mTop2Siv'", SVGAImageView.class);
    target.mTop3Siv = Utils.findRequiredViewAsType(source, R.id.sivTop3, "field 'mTop3Siv'", SVGAImageView.class);
    target.mFirstAvatarIv = Utils.findRequiredViewAsType(source, R.id.ivFirstAvatar, "field 'mFirstAvatarIv'", AppCompatImageView.class);
    target.mSecondAvatarIv = Utils.findRequiredViewAsType(source, R.id.ivSecondAvatar, "field 'mSecondAvatarIv'", AppCompatImageView.class);
    target.mThirdAvatarIv = Utils.findRequiredViewAsType(source, R.id.ivThirdAvatar, "field 'mThirdAvatarIv'", AppCompatImageView.class);
    // Clickable views are looked up untyped first, then cast for the field, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.llFirstUsername, "field 'mFirstUsernameLl' and method 'onclick'");
    target.mFirstUsernameLl = Utils.castView(view, R.id.llFirstUsername, "field 'mFirstUsernameLl'", ConstraintLayout.class);
    firstUsernameView = view;
    // The debouncing listener drops any click that arrives before it re-enables itself on the main
    // thread, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSecondUsername, "field 'mSecondUsernameLl' and method 'onclick'");
    target.mSecondUsernameLl = Utils.castView(view, R.id.llSecondUsername, "field 'mSecondUsernameLl'", ConstraintLayout.class);
    secondUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llThirdUsername, "field 'mThirdUsernameLl' and method 'onclick'");
    target.mThirdUsernameLl = Utils.castView(view, R.id.llThirdUsername, "field 'mThirdUsernameLl'", ConstraintLayout.class);
    thirdUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mFirstUsernameTv = Utils.findRequiredViewAsType(source, R.id.tvFirstUsername, "field 'mFirstUsernameTv'", GradientTextView.class);
    target.mSecondUsernameTv = Utils.findRequiredViewAsType(source, R.id.tvSecondUsername, "field 'mSecondUsernameTv'", GradientTextView.class);
    target.mThirdUsernameTv = Utils.findRequiredViewAsType(source, R.id.tvThirdUsername, "field 'mThirdUsernameTv'", GradientTextView.class);
    target.mFirstLiveStateIv = Utils.findRequiredViewAsType(source, R.id.ivFirstLiveState, "field 'mFirstLiveStateIv'", SVGAImageView.class);
    target.mSecondLiveStateIv = Utils.findRequiredViewAsType(source, R.id.ivSecondLiveState, "field 'mSecondLiveStateIv'", SVGAImageView.class);
    target.mThirdLiveStateIv = Utils.findRequiredViewAsType(source, R.id.ivThirdLiveState, "field 'mThirdLiveStateIv'", SVGAImageView.class);
    target.mFirstCountTv = Utils.findRequiredViewAsType(source, R.id.tvFirstCount, "field 'mFirstCountTv'", AppCompatTextView.class);
    target.mSecondCountTv = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'mSecondCountTv'", AppCompatTextView.class);
    target.mThirdCountTv = Utils.findRequiredViewAsType(source, R.id.tvThirdCount, "field 'mThirdCountTv'", AppCompatTextView.class);
    // Follow buttons get the same debounce, which also limits duplicate follow requests from a
    // double tap.
    view = Utils.findRequiredView(source, R.id.tvFirstFollow, "field 'mFirstFollowTv' and method 'onclick'");
    target.mFirstFollowTv = Utils.castView(view, R.id.tvFirstFollow, "field 'mFirstFollowTv'", AppCompatTextView.class);
    firstFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecondFollow, "field 'mSecondFollowTv' and method 'onclick'");
    target.mSecondFollowTv = Utils.castView(view, R.id.tvSecondFollow, "field 'mSecondFollowTv'", AppCompatTextView.class);
    secondFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThirdFollow, "field 'mThirdFollowTv' and method 'onclick'");
    target.mThirdFollowTv = Utils.castView(view, R.id.tvThirdFollow, "field 'mThirdFollowTv'", AppCompatTextView.class);
    thirdFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Host-level badges have no click handler, so only the field is set.
    target.mFirstHostLevelIv = Utils.findRequiredViewAsType(source, R.id.civFirstHostLevel, "field 'mFirstHostLevelIv'", AppCompatImageView.class);
    target.mSecondHostLevelIv = Utils.findRequiredViewAsType(source, R.id.civSecondHostLevel, "field 'mSecondHostLevelIv'", AppCompatImageView.class);
    target.mThirdHostLevelIv = Utils.findRequiredViewAsType(source, R.id.civThirdHostLevel, "field 'mThirdHostLevelIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first while the target's own fields stay reachable
    // for nulling below.
    RankTopHeaderView target = this.target;
    // A second unbind throws, since the first cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes the header's medal decode callbacks skip their work once bindings are
    // gone.
    target.mTop1Siv = null;
    target.mTop2Siv = null;
    target.mTop3Siv = null;
    target.mFirstAvatarIv = null;
    target.mSecondAvatarIv = null;
    target.mThirdAvatarIv = null;
    target.mFirstUsernameLl = null;
    target.mSecondUsernameLl = null;
    target.mThirdUsernameLl = null;
    target.mFirstUsernameTv = null;
    target.mSecondUsernameTv = null;
    target.mThirdUsernameTv = null;
    target.mFirstLiveStateIv = null;
    target.mSecondLiveStateIv = null;
    target.mThirdLiveStateIv = null;
    target.mFirstCountTv = null;
    target.mSecondCountTv = null;
    target.mThirdCountTv = null;
    target.mFirstFollowTv = null;
    target.mSecondFollowTv = null;
    target.mThirdFollowTv = null;
    target.mFirstHostLevelIv = null;
    target.mSecondHostLevelIv = null;
    target.mThirdHostLevelIv = null;

    // Removing the listeners stops clicks from reaching the unbound target.
    firstUsernameView.setOnClickListener(null);
    firstUsernameView = null;
    secondUsernameView.setOnClickListener(null);
    secondUsernameView = null;
    thirdUsernameView.setOnClickListener(null);
    thirdUsernameView = null;
    firstFollowView.setOnClickListener(null);
    firstFollowView = null;
    secondFollowView.setOnClickListener(null);
    secondFollowView = null;
    thirdFollowView.setOnClickListener(null);
    thirdFollowView = null;
  }
}
