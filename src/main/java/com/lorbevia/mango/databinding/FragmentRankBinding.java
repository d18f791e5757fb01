/*
 * Wraps an inflated rank layout whose root is a FrameLayout, holding typed references to its
 * frames, images, tab bar, sliding tab strip, RTL view pager and divider. The static bind method
 * is the only way to build an instance. It looks up each required child under the given root in a
 * fixed order and passes them to the private constructor by position. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its resource, so every stored
 * field of a returned binding is non-null. getRoot returns the same view that bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class FragmentRankBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to FrameLayout; it is held privately and exposed only
   * through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final LinearLayoutCompat tabBar;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final FrameLayout sixthFrame;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final AppCompatImageView middleImage;

  @NonNull
  public final AppCompatImageView bottomImage;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final View divider;

  /**
   * Arguments are matched by position and many share a type, so swapping two AppCompatImageView or
   * FrameLayout arguments still compiles but wires the wrong view into a field; the call in bind
   * must keep exactly this parameter order.
   */
  private FragmentRankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull AppCompatImageView firstImage, @NonNull FrameLayout secondFrame,
      @NonNull AppCompatImageView secondImage, @NonNull FrameLayout thirdFrame,
      @NonNull AppCompatImageView thirdImage, @NonNull LinearLayoutCompat tabBar,
      @NonNull FrameLayout fourthFrame, @NonNull AppCompatImageView fourthImage,
      @NonNull FrameLayout fifthFrame, @NonNull AppCompatImageView fifthImage,
      @NonNull FrameLayout sixthFrame, @NonNull AppCompatImageView sixthImage,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView topImage,
      @NonNull AppCompatImageView middleImage, @NonNull AppCompatImageView bottomImage,
      @NonNull AppCompatImageView extraImage, @NonNull SlidingTabLayout tabLayout,
      @NonNull RtlViewPager viewPager, @NonNull View divider) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.firstImage = firstImage;
    this.secondFrame = secondFrame;
    this.secondImage = secondImage;
    this.thirdFrame = thirdFrame;
    this.thirdImage = thirdImage;
    this.tabBar = tabBar;
    this.fourthFrame = fourthFrame;
    this.fourthImage = fourthImage;
    this.fifthFrame = fifthFrame;
    this.fifthImage = fifthImage;
    this.sixthFrame = sixthFrame;
    this.sixthImage = sixthImage;
    this.contentLayout = contentLayout;
    this.topImage = topImage;
    this.middleImage = middleImage;
    this.bottomImage = bottomImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each child with findViewById, which searches the root and its descendants. id is
   * assigned before every lookup so that on a null result it still holds the id of the view that
   * failed. For example, if the frames and images exist but the tab bar does not, the checks pass
   * through thirdImage, the tabBar lookup returns null, control breaks out with id set to the tab
   * bar's id, and only that view is reported even if later views are also absent.
   */
  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every path through this labeled block either breaks out or returns, so the code after it
    // runs only when a lookup came back null.
    missingId: {
      id = 2131231342;
      FrameLayout firstFrame = rootView.findViewById(id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131231343;
      AppCompatImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231345;
      FrameLayout secondFrame = rootView.findViewById(id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131231344;
      AppCompatImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231346;
      FrameLayout thirdFrame = rootView.findViewById(id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = 2131231347;
      AppCompatImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131231354;
      LinearLayoutCompat tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = 2131231356;
      FrameLayout fourthFrame = rootView.findViewById(id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = 2131231357;
      AppCompatImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131231358;
      FrameLayout fifthFrame = rootView.findViewById(id);
      if (fifthFrame == null) {
        break missingId;
      }

      id = 2131231359;
      AppCompatImageView fifthImage = rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131231360;
      FrameLayout sixthFrame = rootView.findViewById(id);
      if (sixthFrame == null) {
        break missingId;
      }

      id = 2131231361;
      AppCompatImageView sixthImage = rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131233040;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131233414;
      AppCompatImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131233415;
      AppCompatImageView middleImage = rootView.findViewById(id);
      if (middleImage == null) {
        break missingId;
      }

      id = 2131233416;
      AppCompatImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      // This view is checked like the others, so a layout without it makes bind throw.
      id = 2131233417;
      AppCompatImageView extraImage = rootView.findViewById(id);
      if (extraImage == null) {
        break missingId;
      }

      id = 2131233422;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131233451;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131234118;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the root itself is a FrameLayout; any other root type fails here with a
      // ClassCastException, after all child lookups have already succeeded.
      return new FragmentRankBinding((FrameLayout) rootView, firstFrame, firstImage, secondFrame,
          secondImage, thirdFrame, thirdImage, tabBar, fourthFrame, fourthImage, fifthFrame,
          fifthImage, sixthFrame, sixthImage, contentLayout, topImage, middleImage, bottomImage,
          extraImage, tabLayout, viewPager, divider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for an id unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised although nothing was dereferenced; callers that catch it
    // get the missing view's resource name after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
