/*
 * Maps the views of the dialog_wish_success2 layout, whose root is a FrameLayout, onto typed
 * public fields so callers can reach them without their own lookups. A caller either goes through
 * inflate, which inflates the layout, optionally adds it to a parent and hands the root to bind,
 * or calls bind on a root it already has. bind looks up every required view and throws a
 * NullPointerException naming the first one it cannot find. The private constructor runs only when
 * all were found, so a built binding never holds a null field.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogWishSuccess2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to FrameLayout, so it is the
   * layout root rather than any parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FuturaBoldTextView bottomTitleText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView itemTitleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final AppCompatTextView extraTitleText;

  @NonNull
  public final AppCompatImageView extraImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView extraList;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final RecyclerView footerList;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Private, so instances come only from bind after each argument has passed its null check.
   * Arguments match by position and many share a type, so a swapped argument in the bind call
   * still compiles and quietly binds the wrong view.
   */
  private DialogWishSuccess2Binding(@NonNull FrameLayout rootView,
      @NonNull FuturaBoldTextView bottomTitleText, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView itemTitleText,
      @NonNull RecyclerView itemList, @NonNull ConstraintLayout itemLayout,
      @NonNull AppCompatImageView itemImage, @NonNull AppCompatTextView extraTitleText,
      @NonNull AppCompatImageView extraImage, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout extraLayout,
      @NonNull RecyclerView extraList, @NonNull FuturaBoldTextView actionText, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView badgeText, @NonNull AppCompatTextView captionText, @NonNull RecyclerView footerList, @NonNull AppCompatTextView boundFooterText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.bottomTitleText = bottomTitleText;
    this.closeImage = closeImage;
    this.itemTitleText = itemTitleText;
    this.itemList = itemList;
    this.itemImage = itemImage;
    this.extraTitleText = extraTitleText;
    this.extraImage = extraImage;
    this.titleText = titleText;
    this.extraList = extraList;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.captionText = captionText;
    this.footerList = footerList;
    // The public footerText field comes from the boundFooterText parameter, the view bind finds by
    // R.id.footer_text, not from the footerText parameter found by numeric id. Mixing up these two
    // same-typed parameters changes which view the field holds.
    this.footerText = boundFooterText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishSuccess2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishSuccess2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself rather than
    // the parent, while a non-null parent still supplies layout params; attaching happens
    // separately just below.
    View root = inflater.inflate(R.layout.dialog_wish_success2, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so if a required view is missing the exception is thrown
    // with the root already inside the parent.
    return bind(root);
  }

  /**
   * Views are checked in a fixed order: first the numeric ids inside the labeled block, then the
   * R.id lookups, so when several are missing only the earliest is reported. Example: if the
   * lookup for 2131231267 returns null, id still holds 2131231267 when the block is left, and the
   * message carries that id's resource name.
   */
  @NonNull
  public static DialogWishSuccess2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131230953;
      // The cast throws ClassCastException if a view with this id exists but has another class;
      // only a missing view takes the null branch.
      FuturaBoldTextView bottomTitleText = (FuturaBoldTextView) rootView.findViewById(id);
      if (bottomTitleText == null) {
        break missingId;
      }

      id = 2131230954;
      LinearLayoutCompat bottomLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131231267;
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131231297;
      AppCompatTextView itemTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = 2131231331;
      RecyclerView itemList = (RecyclerView) rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131231840;
      ConstraintLayout itemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = 2131231846;
      AppCompatImageView itemImage = (AppCompatImageView) rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = 2131231976;
      AppCompatTextView extraTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (extraTitleText == null) {
        break missingId;
      }

      id = 2131231977;
      AppCompatImageView extraImage = (AppCompatImageView) rootView.findViewById(id);
      if (extraImage == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView footerText = (AppCompatTextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131233030;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233344;
      ConstraintLayout extraLayout = (ConstraintLayout) rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131233453;
      RecyclerView extraList = (RecyclerView) rootView.findViewById(id);
      if (extraList == null) {
        break missingId;
      }

      id = 2131233984;
      FuturaBoldTextView actionText = (FuturaBoldTextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // From here lookups use R.id constants and throw straight away instead of breaking, building
      // the same message from their own constant, so they never reach the shared throw after the
      // block.
      AppCompatImageView badgeImage = rootView.findViewById(R.id.badge_image);
      if (badgeImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_image)));
      }
      AppCompatTextView badgeText = rootView.findViewById(R.id.badge_text);
      if (badgeText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_text)));
      }
      AppCompatTextView captionText = rootView.findViewById(R.id.caption_text);
      if (captionText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.caption_text)));
      }
      RecyclerView footerList = rootView.findViewById(R.id.footer_list);
      if (footerList == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.footer_list)));
      }
      AppCompatTextView boundFooterText = rootView.findViewById(R.id.footer_text);
      if (boundFooterText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.footer_text)));
      }
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      // A root that is not a FrameLayout makes this cast throw ClassCastException instead of the
      // missing-view error, even though every child was found.
      return new DialogWishSuccess2Binding((FrameLayout) rootView, bottomTitleText, bottomLayout,
          closeImage, itemTitleText, itemList, itemLayout, itemImage, extraTitleText, extraImage,
          footerText, titleText, extraLayout, extraList, actionText, badgeImage, badgeText, captionText, footerList, boundFooterText, iconImage);
    }
    // Reached only through a break; getResourceName turns the numeric id held in id into its
    // resource name, so the message names the view rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
