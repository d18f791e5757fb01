/*
 * Binds a ConstraintLayout-rooted layout to three view references: an RtlViewPager and two
 * SlidingTabLayout instances under different ids. inflate creates the tree, optionally attaches
 * it, and passes it to bind. bind finds each child in order and throws NullPointerException naming
 * the first missing id.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

import com.lorbevia.mango.R;
public final class DialogAudioManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  /**
   * Private; bind supplies the views positionally, and since tabLayout and slidingTabLayout share
   * a type, swapping them in that call would still compile.
   */
  private DialogAudioManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RtlViewPager viewPager, @NonNull SlidingTabLayout tabLayout, @NonNull SlidingTabLayout slidingTabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.slidingTabLayout = slidingTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; attaching, when asked,
    // is done by addView afterwards.
    View root = inflater.inflate(2131427479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioManageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported when it is missing
    int id;
    // A missing viewPager or tabLayout breaks to the shared throw below with id naming it;
    // slidingTabLayout throws on its own instead.
    missingId: {
      id = 2131232765;
      RtlViewPager viewPager = rootView.findViewById(2131232765);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131233867;
      SlidingTabLayout tabLayout = rootView.findViewById(2131233867);
      if (tabLayout == null) {
        break missingId;
      }

      SlidingTabLayout slidingTabLayout = rootView.findViewById(R.id.sliding_tab_layout);
      if (slidingTabLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.sliding_tab_layout)));
      }
      return new DialogAudioManageBinding((ConstraintLayout) rootView, viewPager, tabLayout, slidingTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
