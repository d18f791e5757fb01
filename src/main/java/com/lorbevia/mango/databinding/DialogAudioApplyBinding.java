/*
 * Binds a ConstraintLayout-rooted dialog layout with three AppCompatTextViews, a FrameLayout
 * container, a SlidingTabLayout and an RtlViewPager. inflate builds the tree and hands it to bind,
 * which resolves all six children by id and builds the binding only once every one is found. The
 * lookup order in bind differs from the constructor's parameter order, so adding a view means
 * editing the field list, the constructor, the lookups and the final constructor call together.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class DialogAudioApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The pager field; like the other public fields it is set once in the private constructor and is
   * never null in a binding returned by bind.
   */
  @NonNull
  public final RtlViewPager viewPager;

  private DialogAudioApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmText, @NonNull FrameLayout container,
      @NonNull SlidingTabLayout tabLayout, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.container = container;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root, not the parent, while the parent still
    // shapes its layout params; adding it to the parent is done by hand.
    View root = inflater.inflate(2131427475, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      // Views are resolved in the order container, confirmText, subtitleText, viewPager,
      // titleText, tabLayout. If titleText and tabLayout are both absent, the break at titleText
      // fires first and its id is the one reported.
      FrameLayout container = (FrameLayout) rootView.findViewById(2131231088);
      if (container == null) {
        id = 2131231088;
        break missingId;
      }

      AppCompatTextView confirmText = (AppCompatTextView) rootView.findViewById(2131231142);
      if (confirmText == null) {
        id = 2131231142;
        break missingId;
      }

      AppCompatTextView subtitleText = (AppCompatTextView) rootView.findViewById(2131231986);
      if (subtitleText == null) {
        id = 2131231986;
        break missingId;
      }

      RtlViewPager viewPager = (RtlViewPager) rootView.findViewById(2131232765);
      if (viewPager == null) {
        id = 2131232765;
        break missingId;
      }

      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(2131233512);
      if (titleText == null) {
        id = 2131233512;
        break missingId;
      }

      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(2131233867);
      if (tabLayout == null) {
        id = 2131233867;
        break missingId;
      }

      // The arguments follow the constructor order, not the lookup order. Swapping two
      // AppCompatTextView arguments would still compile, but it would wire confirmText,
      // subtitleText or titleText to the wrong view.
      return new DialogAudioApplyBinding((ConstraintLayout) rootView, confirmText, container,
          tabLayout, subtitleText, titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
