/*
 * Binds a live-finish layout rooted at a ConstraintLayout, with references to six icons, a
 * RecyclerView, two LinearLayoutCompat containers, title and bold text, an image and a divider.
 * bind checks each required child in a fixed order. The first null lookup ends the walk with a
 * NullPointerException naming that view's resource. Only when every view is found does bind cast
 * the root and call the private constructor positionally.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class FragmentUserLiveFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View divider;

  /**
   * Names here do not line up with bind's locals. The FrameLayout parameter called secondLayout
   * receives bind's first lookup. The firstLayout field comes from the firstLayout parameter,
   * which bind fills from its local firstLayout2. The secondLayout field is set from
   * secondLayout2. Six image parameters share a type, so their order must match bind's call
   * exactly.
   */
  private FragmentUserLiveFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout secondLayout, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatImageView fourthIcon, @NonNull AppCompatImageView fifthIcon,
      @NonNull AppCompatImageView sixthIcon, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat firstLayout, @NonNull LinearLayoutCompat secondLayout2,
      @NonNull AppCompatTextView titleText, @NonNull FuturaBoldTextView boldText,
      @NonNull AppCompatImageView imageView, @NonNull View divider) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.recyclerView = recyclerView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout2;
    this.titleText = titleText;
    this.boldText = boldText;
    this.imageView = imageView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Assigns id before each findViewById so that a null result leaves id on the view that failed.
   * For example, if the RecyclerView is absent, the first seven checks pass, the eighth returns
   * null, and the exception names the RecyclerView's id whatever else is absent.
   */
  @NonNull
  public static FragmentUserLiveFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every path in this labeled block either breaks out or returns, so the code after it runs
    // only on failure.
    missingId: {
      // The first required view is a FrameLayout held in a local named firstLayout; it goes to the
      // constructor's FrameLayout parameter, not to the firstLayout field.
      id = 2131230911;
      FrameLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131230914;
      AppCompatImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131231267;
      AppCompatImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131231577;
      AppCompatImageView thirdIcon = rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131231718;
      AppCompatImageView fourthIcon = rootView.findViewById(id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = 2131232094;
      AppCompatImageView fifthIcon = rootView.findViewById(id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = 2131232574;
      AppCompatImageView sixthIcon = rootView.findViewById(id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = 2131233465;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A separate name is needed because the FrameLayout local above already uses firstLayout in
      // this scope; this LinearLayoutCompat is the one that becomes the firstLayout field.
      id = 2131233659;
      LinearLayoutCompat firstLayout2 = rootView.findViewById(id);
      if (firstLayout2 == null) {
        break missingId;
      }

      id = 2131233969;
      LinearLayoutCompat secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131233970;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233978;
      FuturaBoldTextView boldText = rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131234061;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This lookup uses the same id value as the divider lookup in the rank binding.
      id = 2131234118;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The argument order here
      // must match the constructor's parameters, including the FrameLayout passed second.
      return new FragmentUserLiveFinishBinding((ConstraintLayout) rootView, firstLayout, firstIcon,
          secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, recyclerView, firstLayout2,
          secondLayout, titleText, boldText, imageView, divider);
    }
    // getResourceName builds the package:type/entry name used in the message and throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
