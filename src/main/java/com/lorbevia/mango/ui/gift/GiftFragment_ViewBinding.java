/*
 * ButterKnife binder that finds the rv_gift RecyclerView in the inflated view and assigns it to
 * GiftFragment.mGiftRv, failing if it is absent.
 */
package com.lorbevia.mango.ui.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  @UiThread
  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mGiftRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftRv = null;
  }
}
