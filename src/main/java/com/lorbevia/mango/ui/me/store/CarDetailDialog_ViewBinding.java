/*
 * Binds CarDetailDialog's view fields and click handlers to a layout and undoes that binding on
 * unbind. The constructor looks up each id in the given root view and fails if a view is missing
 * or of the wrong type. Clicks on the action and alert views go to onActionClick through
 * debouncing listeners. unbind clears every field and listener and may run only once per binding.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class CarDetailDialog_ViewBinding implements Unbinder {
  private CarDetailDialog target;

  /**
   * Kept so that unbind can detach the click listeners from the same views.
   */
  private View actionView;
  private View alertView;

  @UiThread
  public CarDetailDialog_ViewBinding(CarDetailDialog target, View source) {
    this.target = target;

    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.car_detail_iv_icon, "field 'mIconIv'", AppCompatImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.car_detail_tv_name, "field 'mNameTv'", AppCompatTextView.class);
    target.mPriceFl = Utils.findRequiredViewAsType(source, R.id.car_detail_fl_price, "field 'mPriceFl'", FrameLayout.class);
    target.mPriceRv = Utils.findRequiredViewAsType(source, R.id.car_detail_rv_price, "field 'mPriceRv'", RecyclerView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.car_detail_tv_desc, "field 'mDescTv'", AppCompatTextView.class);
    View view;
    // The action view is both the mActionTv field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.car_detail_tv_action, "field 'mActionTv' and method 'onActionClick'");
    target.mActionTv = Utils.castView(view, R.id.car_detail_tv_action, "field 'mActionTv'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_detail_tv_alert, "method 'onActionClick'");
    alertView = view;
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
    CarDetailDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mNameTv = null;
    target.mPriceFl = null;
    target.mPriceRv = null;
    target.mDescTv = null;
    target.mActionTv = null;

    actionView.setOnClickListener(null);
    actionView = null;
    alertView.setOnClickListener(null);
    alertView = null;
  }
}
