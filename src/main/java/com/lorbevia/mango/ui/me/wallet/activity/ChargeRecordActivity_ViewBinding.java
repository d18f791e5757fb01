/*
 * Connects ChargeRecordActivity's fields and back button to the inflated layout in the ButterKnife
 * binding style. The constructor looks up the refresh layout and the list, and it wires the back
 * button to onBackClick through a debouncing click listener. unbind clears those fields and the
 * listener. It may be called only once, and a second call throws IllegalStateException.
 */
package com.lorbevia.mango.ui.me.wallet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ChargeRecordActivity_ViewBinding implements Unbinder {
  private ChargeRecordActivity target;

  /**
   * The back button is kept so that unbind can detach its click listener.
   */
  private View backView;

  @UiThread
  public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required view must exist with the given id and type in the source view.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.chargeRecordRv = Utils.findRequiredViewAsType(source, R.id.charge_record_rv, "field 'chargeRecordRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener ignores rapid repeated taps, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeRecordActivity target = this.target;
    // Dropping target first makes any further unbind call fail fast rather than clear fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.chargeRecordRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
