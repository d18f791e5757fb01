/*
 * Assigns the textTv field of a PubTextJumpViewHolder from its item view and clears it on unbind,
 * which must be called at most once.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PubTextJumpViewHolder_ViewBinding implements Unbinder {
  private PubTextJumpViewHolder target;

  @UiThread
  public PubTextJumpViewHolder_ViewBinding(PubTextJumpViewHolder target, View source) {
    this.target = target;

    // Only the id and the cast are checked; a missing or differently typed view throws
    // IllegalStateException naming textTv.
    target.textTv = Utils.findRequiredViewAsType(source, 2131232409, "field 'textTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTextJumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
  }
}
