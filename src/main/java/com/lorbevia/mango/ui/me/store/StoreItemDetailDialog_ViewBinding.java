/*
 * Wires StoreItemDetailDialog's bound fields and click handlers to its content view. The
 * constructor looks up each required view, cast to the field's type. It gives both the action text
 * and the close image a debounced listener that calls onActionClick, which tells them apart by
 * view id. unbind nulls every field, clears both listeners, and may run only once.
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

public class StoreItemDetailDialog_ViewBinding implements Unbinder
{

  private StoreItemDetailDialog target;

  /**
   * Kept apart from target.mActionTv so unbind can still clear its listener after the target's
   * fields are nulled.
   */
  private View actionView;

  /**
   * The close image has no field on the target, so this is the only reference held to it.
   */
  private View closeView;

  @UiThread
  public StoreItemDetailDialog_ViewBinding(StoreItemDetailDialog target, View view)
  {
    this.target = target;

    View clickView;
    // Each lookup throws, naming the field in its message, if the id is missing or the view is of
    // another type.
    target.mIconIv = Utils.findRequiredViewAsType(view, R.id.item_icon_image, "field 'mIconIv'",
        AppCompatImageView.class);
    target.mSpecialIdTv = Utils.findRequiredViewAsType(view, R.id.tv_special_id,
        "field 'mSpecialIdTv'", AppCompatTextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(view, R.id.detail_name_text, "field 'mNameTv'",
        AppCompatTextView.class);
    target.mPriceFl = Utils.findRequiredViewAsType(view, R.id.fl_price, "field 'mPriceFl'",
        FrameLayout.class);
    target.mPriceRv = Utils.findRequiredViewAsType(view, R.id.rv_price, "field 'mPriceRv'",
        RecyclerView.class);
    target.mDescTv = Utils.findRequiredViewAsType(view, R.id.item_desc_text, "field 'mDescTv'",
        AppCompatTextView.class);
    // The action text is both a field and a click target, so it is found once, then cast and
    // reused for the listener.
    clickView = Utils.findRequiredView(view, R.id.action_text, "field 'mActionTv' and method 'onActionClick'");
    target.mActionTv = Utils.castView(clickView, R.id.action_text, "field 'mActionTv'",
        AppCompatTextView.class);
    actionView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onActionClick(v);
      }
    });
    // Same handler as the action text; onActionClick branches on the view id.
    clickView = Utils.findRequiredView(view, R.id.close_image, "method 'onActionClick'");
    closeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onActionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    StoreItemDetailDialog target = this.target;
    // A second call to unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the dialog object may still be held.
    target.mIconIv = null;
    target.mSpecialIdTv = null;
    target.mNameTv = null;
    target.mPriceFl = null;
    target.mPriceRv = null;
    target.mDescTv = null;
    target.mActionTv = null;

    // Listeners are removed so the views no longer call back into the dialog.
    actionView.setOnClickListener(null);
    actionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
