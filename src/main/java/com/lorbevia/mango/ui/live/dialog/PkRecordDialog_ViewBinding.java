/*
 * Binds PkRecordDialog's refresh layout, list and close button to the inflated layout, and
 * releases them again. The constructor looks up each required view by id and assigns the dialog's
 * fields. Close clicks go through a debouncing listener to onCloseClick. unbind reverses all of
 * this and may run only once.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class PkRecordDialog_ViewBinding implements Unbinder {
  private PkRecordDialog target;

  private View closeView;

  @UiThread
  public PkRecordDialog_ViewBinding(final PkRecordDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, instead
    // of leaving the field null.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.pk_record_list_sr, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.pk_record_list_rv, "field 'mRecordRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pk_record_close_iv, "method 'onCloseClick'");
    closeView = view;
    // The debouncing listener drops quick repeat clicks before they reach onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRecordDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mRecordRv = null;

    // Removing the listener drops the button's reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
