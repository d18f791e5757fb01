/*
 * Binds PwdRequireDialog's code view and OK button fields and attaches debouncing click listeners
 * to four buttons. All four listeners call the single onclick handler, which tells them apart by
 * id. Each clickable view is kept in its own field so unbind can detach its listener. unbind also
 * clears the two dialog fields and throws if called twice.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.VerifyCodeView;

public class PwdRequireDialog_ViewBinding implements Unbinder {
  private PwdRequireDialog target;

  private View okView;

  private View reportView;

  private View skipView;

  private View checkinView;

  @UiThread
  public PwdRequireDialog_ViewBinding(final PwdRequireDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a VerifyCodeView.
    target.mPwdCodeEdt = Utils.findRequiredViewAsType(source, R.id.pwd_require_code_vcv, "field 'mPwdCodeEdt'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.pwd_require_ok_tv, "field 'mOKTv' and method 'onclick'");
    // The OK view is both a field and a click source, so it is looked up once and then cast to
    // AppCompatTextView.
    target.mOKTv = Utils.castView(view, R.id.pwd_require_ok_tv, "field 'mOKTv'", AppCompatTextView.class);
    okView = view;
    // Debouncing drops quick repeat taps before they reach onclick; canVerify in the dialog guards
    // against repeats across requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Report, skip and check-in have no dialog fields; their views are kept only so their
    // listeners can be detached.
    view = Utils.findRequiredView(source, R.id.pwd_require_report_tv, "method 'onclick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_require_skip_tv, "method 'onclick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_require_checkin_tv, "method 'onclick'");
    checkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdRequireDialog target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdCodeEdt = null;
    target.mOKTv = null;

    // Each listener is removed, so none of the views keeps a reference to the dialog.
    okView.setOnClickListener(null);
    okView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    checkinView.setOnClickListener(null);
    checkinView = null;
  }
}
