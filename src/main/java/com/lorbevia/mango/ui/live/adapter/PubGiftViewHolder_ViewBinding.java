/*
 * Fills the two view fields of a PubGiftViewHolder from its item view and clears them later. The
 * constructor does the lookups, and unbind releases them and may run only once per binding.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubGiftViewHolder_ViewBinding implements Unbinder {
  private PubGiftViewHolder target;

  @UiThread
  public PubGiftViewHolder_ViewBinding(PubGiftViewHolder target, View source) {
    this.target = target;

    target.bgLl = Utils.findRequiredViewAsType(source, 2131232401, "field 'bgLl'", LinearLayoutCompat.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232402, "field 'textTv'", PubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubGiftViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double release is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLl = null;
    target.textTv = null;
  }
}
