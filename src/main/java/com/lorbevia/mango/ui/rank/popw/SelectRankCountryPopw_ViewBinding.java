/*
 * Attaches debounced click listeners to the two rank buttons found in a source view, forwarding
 * each click to the popup's onClick; unbind detaches them again.
 */
package com.lorbevia.mango.ui.rank.popw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SelectRankCountryPopw_ViewBinding implements Unbinder {
  private SelectRankCountryPopw target;

  /**
   * Kept, with worldRankView, only so unbind can remove the listener it set.
   */
  private View countryRankView;

  private View worldRankView;

  @UiThread
  public SelectRankCountryPopw_ViewBinding(final SelectRankCountryPopw target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.country_rank_bt, "method 'onClick'");
    countryRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.world_rank_bt, "method 'onClick'");
    worldRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    countryRankView.setOnClickListener(null);
    countryRankView = null;
    worldRankView.setOnClickListener(null);
    worldRankView = null;

  }
}
