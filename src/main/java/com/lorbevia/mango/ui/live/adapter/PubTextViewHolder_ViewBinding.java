/*
 * Fills the three view fields of a PubTextViewHolder from its item view and releases them in
 * unbind, holding the holder reference only between those calls.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubTextViewHolder_ViewBinding implements Unbinder {
  private PubTextViewHolder target;

  @UiThread
  public PubTextViewHolder_ViewBinding(PubTextViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order; if one fails, the exception stops the constructor and the later
    // fields stay unset.
    target.bgLl = Utils.findRequiredViewAsType(source, 2131232410, "field 'bgLl'", LinearLayoutCompat.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232411, "field 'textTv'", PubTextView.class);
    target.translateTv = Utils.findRequiredViewAsType(source, 2131232412, "field 'translateTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any further unbind throws at the check above.
    this.target = null;

    target.bgLl = null;
    target.textTv = null;
    target.translateTv = null;
  }
}
