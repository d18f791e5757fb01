/*
 * Binds a ConstraintLayout-rooted screen with image views, text, a SlidingTabLayout and an
 * RtlViewPager to final fields. inflate creates the tree and passes its root to bind. bind checks
 * six children in order and throws NullPointerException naming the first one missing. Only when
 * all six are present does it call the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Parameters follow bind's lookup order, so adding a view means inserting it at the same
   * position in both.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shareImage,
      @NonNull AppCompatTextView extraText, @NonNull ConstraintLayout extraLayout,
      @NonNull SlidingTabLayout tabLayout, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers without a container pass null and false; inflating detached and adding afterwards
    // keeps the value handed to bind the layout's own root.
    View root = inflater.inflate(2131427427, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name it.
    int id;
    // A null from any lookup breaks to the throw below with id naming that view, so no binding is
    // ever built from a partial tree.
    missingId: {
      id = 2131230931;
      AppCompatImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131232008;
      AppCompatImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131233988;
      ConstraintLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131234178;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131234180;
      // The view with this id must be an RtlViewPager or a subclass of it, or the assignment
      // throws ClassCastException.
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVipBinding((ConstraintLayout) rootView, backImage, shareImage, extraText,
          extraLayout, tabLayout, viewPager);
    }
    // Reached only through a break; getResourceName converts the failed id into its resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
