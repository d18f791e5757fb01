/*
 * Binds and releases the one tipsTv field of a PubOpenVipTipsHolder: the constructor assigns it
 * from the item view, and unbind nulls it once.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PubOpenVipTipsHolder_ViewBinding implements Unbinder {
  private PubOpenVipTipsHolder target;

  @UiThread
  public PubOpenVipTipsHolder_ViewBinding(PubOpenVipTipsHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException mentioning field 'tipsTv' if the id is missing or the view is
    // not an AppCompatTextView.
    target.tipsTv = Utils.findRequiredViewAsType(source, 2131232405, "field 'tipsTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubOpenVipTipsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTv = null;
  }
}
