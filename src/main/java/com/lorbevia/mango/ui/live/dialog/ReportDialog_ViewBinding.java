/*
 * Connects ReportDialog to its layout. It fills the submit button and reason list fields and
 * routes debounced clicks on submit and close to the shared OnClick handler. It also forwards text
 * changes in the remarks field to OnRemarksTextChanged. The views and the text watcher are kept in
 * fields so unbind can detach exactly what was attached. unbind also clears the dialog's fields
 * and throws on a second call.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  private View submitView;

  private View closeView;

  private View remarksView;

  private TextWatcher remarksTextWatcher;

  @UiThread
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // Submit is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.report_submit_tv, "field 'mSubmitTv' and method 'OnClick'");
    target.mSubmitTv = Utils.castView(view, R.id.report_submit_tv, "field 'mSubmitTv'", AppCompatTextView.class);
    submitView = view;
    // Debouncing drops quick repeat taps before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Throws if the id is missing or the view is not a RecyclerView.
    target.mReasonRv = Utils.findRequiredViewAsType(source, R.id.report_reason_rv, "field 'mReasonRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.report_close_iv, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Remarks has no dialog field; the view is found only to attach the watcher, and it is cast to
    // TextView, so the id must name a TextView.
    view = Utils.findRequiredView(source, R.id.report_remarks_et, "method 'OnRemarksTextChanged'");
    remarksView = view;
    remarksTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.OnRemarksTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(remarksTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDialog target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitTv = null;
    target.mReasonRv = null;

    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    ((TextView) remarksView).removeTextChangedListener(remarksTextWatcher);
    // The watcher removed above must be the same instance added in the constructor, which is why
    // it was stored; after that, both references are dropped.
    remarksTextWatcher = null;
    remarksView = null;
  }
}
