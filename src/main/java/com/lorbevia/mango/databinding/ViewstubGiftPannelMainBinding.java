/*
 * Binds a ConstraintLayout root and exposes its RtlViewPager child as pager; bind finds the pager
 * and throws a NullPointerException naming the id if it is absent, and getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class ViewstubGiftPannelMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RtlViewPager pager;

  private ViewstubGiftPannelMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RtlViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGiftPannelMainBinding bind(@NonNull View rootView) {
    int id;
    // If the pager is absent, the break skips the return and id still holds R.id.pager, so the
    // exception text is the fixed prefix plus that id's full resource name.
    missingId: {
      id = R.id.pager;
      RtlViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after the
      // pager lookup has already succeeded.
      return new ViewstubGiftPannelMainBinding((ConstraintLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
