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

/**
 * Binding for R.layout.dialog_select_tag, with a LinearLayoutCompat root.
 */
public final class DialogSelectTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SlidingTabLayout m5TabLayout;

  @NonNull
  public final RtlViewPager mViewPager;

  /**
   * Parameters follow lookup order, with mViewPager first, not field order.
   */
  private DialogSelectTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RtlViewPager mViewPager, @NonNull SlidingTabLayout m5TabLayout) {
    this.rootView = rootView;
    this.m5TabLayout = m5TabLayout;
    this.mViewPager = mViewPager;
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
    // mViewPager is checked before m5TabLayout, so it is the one reported when both are missing.
    missingId: {
      id = R.id.mViewPager;
      RtlViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.m_5_tab_layout;
      SlidingTabLayout m5TabLayout = rootView.findViewById(id);
      if (m5TabLayout == null) {
        break missingId;
      }

      return new DialogSelectTagBinding((LinearLayoutCompat) rootView, mViewPager, m5TabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
