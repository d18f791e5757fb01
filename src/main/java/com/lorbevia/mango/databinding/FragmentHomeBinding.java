/*
 * Collects the views of a screen whose root is a RelativeLayout: layouts, image views, two SVGA
 * animation views, a list, a SlidingTabLayout, an RtlViewPager, a text view, a plain spacer View
 * and view stubs. bind resolves thirteen children by id in a fixed sequence. Only if none is
 * missing does it pass them all to the private constructor. Any absent child ends bind with a
 * NullPointerException naming it, so callers receive either a complete binding or none.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ViewStub is a placeholder until it is inflated, and inflation removes it from the hierarchy.
   * This reference therefore stays the stub itself, not the content it inflates.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final SVGAImageView svgaImageView2;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * This field is typed only as View, so callers get no widget-specific methods on it without a
   * cast.
   */
  @NonNull
  public final View spacerView;

  /**
   * Parameter order mirrors the lookup order in bind, which keeps the long argument list in the
   * return statement aligned with the sequence of lookups.
   */
  private FragmentHomeBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ViewStub viewStub,
      @NonNull final ConstraintLayout containerLayout, @NonNull final AppCompatImageView imageView,
      @NonNull final SVGAImageView svgaImageView, @NonNull final AppCompatImageView imageView2,
      @NonNull final RecyclerView recyclerView, @NonNull final SlidingTabLayout tabLayout,
      @NonNull final RtlViewPager viewPager, @NonNull final SVGAImageView svgaImageView2,
      @NonNull final AppCompatTextView textView, @NonNull final View spacerView,
      @NonNull final ViewStub viewStub2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.viewStub = viewStub;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.svgaImageView = svgaImageView;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.svgaImageView2 = svgaImageView2;
    this.textView = textView;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in ascending id order and stop at the first null. For example, if the tab layout
    // is absent, id holds 2131232022, and the pager, the second SVGA view, the text view, the
    // spacer and the second stub are never searched.
    missingId: {
      id = 2131231087;
      final ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231687;
      final ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131232016;
      final ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131232017;
      final AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131232018;
      final SVGAImageView svgaImageView = rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = 2131232019;
      final AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131232020;
      final RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131232022;
      final SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131232024;
      final RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131233576;
      final SVGAImageView svgaImageView2 = rootView.findViewById(id);
      if (svgaImageView2 == null) {
        break missingId;
      }

      id = 2131233890;
      final AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131234118;
      final View spacerView = rootView.findViewById(id);
      if (spacerView == null) {
        break missingId;
      }

      // The second stub must also be present: if it is absent, bind breaks to the error path like
      // any other child, even though everything before it resolved.
      id = 2131234162;
      final ViewStub viewStub2 = rootView.findViewById(id);
      if (viewStub2 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. Anything else
      // throws ClassCastException, and only after all thirteen lookups have already succeeded.
      return new FragmentHomeBinding((RelativeLayout) rootView, contentLayout, viewStub,
          containerLayout, imageView, svgaImageView, imageView2, recyclerView, tabLayout, viewPager,
          svgaImageView2, textView, spacerView, viewStub2);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
