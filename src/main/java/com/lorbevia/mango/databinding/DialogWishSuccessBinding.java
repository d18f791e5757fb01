/*
 * Maps the views of the dialog_wish_success layout, whose root is a ConstraintLayout, onto typed
 * public fields. inflate builds the layout, optionally adds it to a parent and passes the root to
 * bind; bind can also be called on an existing root. bind checks every required view and throws a
 * NullPointerException naming the first missing one, so the private constructor only ever receives
 * non-null views.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class DialogWishSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuturaBoldTextView bottomTitleText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Arguments match by position and several share a type, so the bind call must keep this exact
   * order to put each view in the right field.
   */
  private DialogWishSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuturaBoldTextView bottomTitleText, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull AppCompatImageView closeImage, @NonNull RecyclerView itemList,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView titleText,
      @NonNull FuturaBoldTextView actionText, @NonNull AppCompatTextView boundFooterText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.bottomTitleText = bottomTitleText;
    this.closeImage = closeImage;
    this.itemList = itemList;
    this.titleText = titleText;
    // footerText is filled from boundFooterText, the view found by R.id.footer_text, not from the
    // footerText parameter found by numeric id.
    this.footerText = boundFooterText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_wish_success, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven numeric ids are checked before the two R.id views, so with several missing the error
   * names the first in this order. The numeric failures leave id set for the shared throw after
   * the block.
   */
  @NonNull
  public static DialogWishSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131230953;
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

      id = 2131231331;
      RecyclerView itemList = (RecyclerView) rootView.findViewById(id);
      if (itemList == null) {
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

      id = 2131233984;
      FuturaBoldTextView actionText = (FuturaBoldTextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // These two lookups throw directly with their own R.id name rather than breaking out to the
      // shared throw.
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
      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were found.
      return new DialogWishSuccessBinding((ConstraintLayout) rootView, bottomTitleText,
          bottomLayout, closeImage, itemList, footerText, titleText, actionText, boundFooterText, iconImage);
    }
    // Only a break reaches here, with id holding the failed lookup's id, which getResourceName
    // turns into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
