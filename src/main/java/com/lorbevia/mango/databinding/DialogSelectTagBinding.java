/*
 * Binds the tag selection dialog, a LinearLayoutCompat root with a SlidingTabLayout and an
 * RtlViewPager, to typed fields. inflate builds R.layout.dialog_select_tag and calls bind, which
 * finds both views and throws a NullPointerException naming the first id not found.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class DialogSelectTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found under the id m_5_tab_layout, which does not match the field name.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Parameters follow lookup order, with viewPager first, not field order.
   */
  private DialogSelectTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RtlViewPager viewPager, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTagBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // viewPager is checked before tabLayout, so it is the one reported when both are missing.
    missingId: {
      id = R.id.viewPager;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.m_5_tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the cast requires the root to be a LinearLayoutCompat.
      return new DialogSelectTagBinding((LinearLayoutCompat) rootView, viewPager, tabLayout);
    }
    // id still holds whichever lookup returned null, so the message names viewPager or
    // m_5_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true dereferences parent, so it needs a non-null parent. Otherwise the root
   * comes back detached, with parent used only for layout parameters.
   */
  @NonNull
  public static DialogSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
