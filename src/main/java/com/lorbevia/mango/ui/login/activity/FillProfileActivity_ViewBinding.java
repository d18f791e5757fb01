/*
 * Binds a FillProfileActivity's view fields to views found in a source view tree, and sends clicks
 * on five of those views to its onViewClick. The constructor looks up each view by id, casts it to
 * the field's type and assigns it to the target. Every view that gets a click listener is also
 * kept in this binding's own fields, so unbind can detach the listeners later. unbind clears the
 * target's fields and the listeners, and it may run only once per binding.
 */
package com.lorbevia.mango.ui.login.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FillProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards is what marks the bindings as cleared.
   */
  private FillProfileActivity target;

  /**
   * Each of these fields keeps one click-bound view, named after its id, only so unbind can remove
   * the listener.
   */
  private View view2131231667;

  private View view2131231675;

  private View view2131231678;

  private View view2131231668;

  private View view2131231671;

  @UiThread
  public FillProfileActivity_ViewBinding(final FillProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, 2131231667, "field 'mAvatarIv' and method 'onViewClick'");
    target.mAvatarIv = Utils.castView(view, 2131231667, "field 'mAvatarIv'", AppCompatImageView.class);
    view2131231667 = view;
    // ButterKnife's DebouncingOnClickListener debounces repeated clicks before forwarding them to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The gender group is bound as a field only, with no click handler.
    target.mGenderRg = Utils.findRequiredViewAsType(source, 2131231674, "field 'mGenderRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, 2131231675, "field 'mBirthdayTv' and method 'onViewClick'");
    target.mBirthdayTv = Utils.castView(view, 2131231675, "field 'mBirthdayTv'", AppCompatTextView.class);
    view2131231675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCountryTv = Utils.findRequiredViewAsType(source, 2131231677, "field 'mCountryTv'", AppCompatTextView.class);
    target.mCountryIv = Utils.findRequiredViewAsType(source, 2131231669, "field 'mCountryIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, 2131231678, "field 'mNextTv' and method 'onViewClick'");
    target.mNextTv = Utils.castView(view, 2131231678, "field 'mNextTv'", AppCompatTextView.class);
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mMaleBtn = Utils.findRequiredViewAsType(source, 2131231673, "field 'mMaleBtn'", RadioButton.class);
    target.mFemaleBtn = Utils.findRequiredViewAsType(source, 2131231672, "field 'mFemaleBtn'", RadioButton.class);
    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, 2131231676, "field 'mInviteCodeTv'", AppCompatEditText.class);
    // Bound for its click only; no field on the target receives this view.
    view = Utils.findRequiredView(source, 2131231668, "method 'onViewClick'");
    view2131231668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231671, "method 'onViewClick'");
    view2131231671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillProfileActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call hits the check above.
    this.target = null;

    target.mAvatarIv = null;
    target.mGenderRg = null;
    target.mBirthdayTv = null;
    target.mCountryTv = null;
    target.mCountryIv = null;
    target.mNextTv = null;
    target.mMaleBtn = null;
    target.mFemaleBtn = null;
    target.mInviteCodeTv = null;

    // Detaching each listener drops the anonymous class, and with it the captured activity, from
    // the view.
    view2131231667.setOnClickListener(null);
    view2131231667 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
    view2131231668.setOnClickListener(null);
    view2131231668 = null;
    view2131231671.setOnClickListener(null);
    view2131231671 = null;
  }
}
