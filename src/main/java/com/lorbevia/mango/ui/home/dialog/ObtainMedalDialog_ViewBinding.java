/*
 * Assigns ObtainMedalDialog's four view fields and sends taps on the tips text and the close view
 * to its onClick, which switches on the view id. unbind nulls those fields, detaches both
 * listeners and refuses a second call. The tips view serves as both a field and a click target, so
 * it is looked up once and used for both.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ObtainMedalDialog_ViewBinding implements Unbinder {
  private ObtainMedalDialog target;

  private View tipsView;

  private View closeView;

  @UiThread
  public ObtainMedalDialog_ViewBinding(final ObtainMedalDialog target, View source) {
    this.target = target;

    View view;
    // mLightView is a plain View, so it needs no type cast.
    target.mLightView = Utils.findRequiredView(source, R.id.dialog_obtain_medal_light, "field 'mLightView'");
    target.mIconTv = Utils.findRequiredViewAsType(source, R.id.dialog_obtain_medal_icon_tv, "field 'mIconTv'", AppCompatImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.dialog_obtain_medal_name_tv, "field 'mNameTv'", AppCompatTextView.class);
    // The message names both the field and the method, so a missing id reports every use of this
    // view.
    view = Utils.findRequiredView(source, R.id.dialog_obtain_medal_tips_tv, "field 'mTipsTv' and method 'onClick'");
    // Throws if the tips view is not an AppCompatTextView.
    target.mTipsTv = Utils.castView(view, R.id.dialog_obtain_medal_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    tipsView = view;
    // Debounced, so a rapid double tap opens the web page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_obtain_medal_close_tv, "method 'onClick'");
    closeView = view;
    // The close view is not stored on the dialog; only this binding holds it, to detach its
    // listener later.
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
    ObtainMedalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw before it touches the dialog.
    this.target = null;

    // Nulling the fields lets the dialog's view hierarchy be released even if the dialog object
    // outlives it.
    target.mLightView = null;
    target.mIconTv = null;
    target.mNameTv = null;
    target.mTipsTv = null;

    // Detaching listeners drops the anonymous classes' references to the dialog that the views
    // would otherwise keep.
    tipsView.setOnClickListener(null);
    tipsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
