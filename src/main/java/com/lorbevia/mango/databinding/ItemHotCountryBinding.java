/*
 * Binds a FrameLayout-rooted item containing a ConstraintLayout, six FrameLayouts, seven image
 * views, a LinearLayoutCompat and two text views, seventeen children in all. bind looks up each
 * one by view ID in a fixed sequence and leaves the labeled block at the first null, so the
 * NullPointerException names only that one view's resource. When every lookup succeeds, it casts
 * the root and passes all eighteen views to the private constructor, which stores each in a public
 * final field of the same name.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHotCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final AppCompatImageView imageThree;

  /**
   * The suffix numbering diverges from here: the next frame is frameFour but the next image is
   * imageFive, so frame and image fields do not match by suffix.
   */
  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final FrameLayout frameSix;

  @NonNull
  public final AppCompatImageView imageSeven;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Takes eighteen views in bind's lookup order. Many share a type, so the compiler does not catch
   * two FrameLayouts or two image views passed in swapped positions.
   */
  private ItemHotCountryBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frameOne,
      @NonNull AppCompatImageView imageOne, @NonNull FrameLayout frameTwo,
      @NonNull AppCompatImageView imageTwo, @NonNull FrameLayout frameThree,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatTextView countryText,
      @NonNull FrameLayout frameFour, @NonNull AppCompatImageView imageFive,
      @NonNull FrameLayout frameFive, @NonNull AppCompatImageView imageSix,
      @NonNull FrameLayout frameSix, @NonNull AppCompatImageView imageSeven,
      @NonNull AppCompatTextView nameText) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.frameOne = frameOne;
    this.imageOne = imageOne;
    this.frameTwo = frameTwo;
    this.imageTwo = imageTwo;
    this.frameThree = frameThree;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.contentLayout = contentLayout;
    this.countryText = countryText;
    this.frameFour = frameFour;
    this.imageFive = imageFive;
    this.frameFive = frameFive;
    this.imageSix = imageSix;
    this.frameSix = frameSix;
    this.imageSeven = imageSeven;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHotCountryBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried. The sequence has seventeen steps, and a break at any of
    // them leaves this set to that step's ID; for example, a failing contentLayout lookup means
    // the eight views before it were found.
    int id;
    missingId: {
      id = 2131230874;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131231342;
      FrameLayout frameOne = rootView.findViewById(id);
      if (frameOne == null) {
        break missingId;
      }

      id = 2131231343;
      AppCompatImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      // frameTwo is looked up before imageTwo although its ID value is one higher; the lookup
      // order only affects which missing view is reported first.
      id = 2131231345;
      FrameLayout frameTwo = rootView.findViewById(id);
      if (frameTwo == null) {
        break missingId;
      }

      id = 2131231344;
      AppCompatImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131231346;
      FrameLayout frameThree = rootView.findViewById(id);
      if (frameThree == null) {
        break missingId;
      }

      id = 2131231347;
      AppCompatImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131231348;
      AppCompatImageView imageFour = rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131231352;
      LinearLayoutCompat contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231353;
      AppCompatTextView countryText = rootView.findViewById(id);
      if (countryText == null) {
        break missingId;
      }

      id = 2131231356;
      FrameLayout frameFour = rootView.findViewById(id);
      if (frameFour == null) {
        break missingId;
      }

      id = 2131231357;
      AppCompatImageView imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131231358;
      FrameLayout frameFive = rootView.findViewById(id);
      if (frameFive == null) {
        break missingId;
      }

      id = 2131231359;
      AppCompatImageView imageSix = rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = 2131231360;
      FrameLayout frameSix = rootView.findViewById(id);
      if (frameSix == null) {
        break missingId;
      }

      id = 2131231361;
      AppCompatImageView imageSeven = rootView.findViewById(id);
      if (imageSeven == null) {
        break missingId;
      }

      // Last of the seventeen lookups, so a missing nameText is reported only when every other
      // child was found.
      id = 2131232508;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; container is the
      // ConstraintLayout child, not the root.
      return new ItemHotCountryBinding((FrameLayout) rootView, container, frameOne, imageOne,
          frameTwo, imageTwo, frameThree, imageThree, imageFour, contentLayout, countryText,
          frameFour, imageFive, frameFive, imageSix, frameSix, imageSeven, nameText);
    }
    // getResourceName turns the failing integer ID into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
