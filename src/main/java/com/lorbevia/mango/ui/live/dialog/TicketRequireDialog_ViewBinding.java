/*
 * Connects a TicketRequireDialog to its inflated view with ButterKnife. The constructor looks up
 * four text views by resource id and stores them in the dialog's fields. It then finds four
 * clickable views and sends each click to the dialog's single onclick method. unbind may run once
 * after construction; it clears those fields and removes the listeners.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketRequireDialog_ViewBinding implements Unbinder {
  private TicketRequireDialog target;

  /**
   * Clickable views are kept so unbind can later remove their listeners.
   */
  private View view2131232089;

  private View view2131232086;

  private View view2131232085;

  private View view2131231210;

  @UiThread
  public TicketRequireDialog_ViewBinding(final TicketRequireDialog target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view is not an AppCompatTextView; the string names
    // the field in that error.
    target.mCountdownTv = Utils.findRequiredViewAsType(source, 2131232087, "field 'mCountdownTv'", AppCompatTextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, 2131232090, "field 'mTipsTv'", AppCompatTextView.class);
    target.mDiamondTv = Utils.findRequiredViewAsType(source, 2131232088, "field 'mDiamondTv'", AppCompatTextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, 2131232091, "field 'mTypeTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131232089, "method 'onclick'");
    view2131232089 = view;
    // The debouncing listener ignores repeat clicks until the main looper re-enables clicking, so
    // a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share this handler, so onclick must tell them apart by v.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232086, "method 'onclick'");
    view2131232086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232085, "method 'onclick'");
    view2131232085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231210, "method 'onclick'");
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRequireDialog target = this.target;
    // A second call finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCountdownTv = null;
    target.mTipsTv = null;
    target.mDiamondTv = null;
    target.mTypeTv = null;

    // Clearing listeners drops the anonymous classes that capture the dialog.
    view2131232089.setOnClickListener(null);
    view2131232089 = null;
    view2131232086.setOnClickListener(null);
    view2131232086 = null;
    view2131232085.setOnClickListener(null);
    view2131232085 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
  }
}
