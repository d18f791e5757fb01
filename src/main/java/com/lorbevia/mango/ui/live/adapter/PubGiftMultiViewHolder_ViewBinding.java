/*
 * Fills PubGiftMultiViewHolder's background layout and text fields by id, failing on a missing or
 * mistyped view. unbind nulls both fields and the held holder.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.PubTextView;

public class PubGiftMultiViewHolder_ViewBinding implements Unbinder {
  private PubGiftMultiViewHolder target;

  @UiThread
  public PubGiftMultiViewHolder_ViewBinding(PubGiftMultiViewHolder target, View source) {
    this.target = target;

    target.bgLl = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bgLl'", LinearLayoutCompat.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232402, "field 'textTv'", PubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubGiftMultiViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLl = null;
    target.textTv = null;
  }
}
