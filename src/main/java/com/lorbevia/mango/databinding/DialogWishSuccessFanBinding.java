/*
 * Maps the views of the dialog_wish_success_fan layout, whose root is a ConstraintLayout, onto
 * typed public fields. inflate builds the layout, optionally adds it to a parent and hands the
 * root to bind, which may also be called on an existing root. bind looks up each required view in
 * turn and throws a NullPointerException naming the first one missing. Only when all are present
 * does the private constructor run, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogWishSuccessFanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView itemTitleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final RecyclerView extraList;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final RecyclerView footerList;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Reached only from bind. Arguments match by position, and many share a type such as
   * AppCompatTextView or RecyclerView, so reordering the bind call would still compile but put
   * views in the wrong fields.
   */
  private DialogWishSuccessFanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView descText,
      @NonNull AppCompatTextView itemTitleText, @NonNull RecyclerView itemList,
      @NonNull ConstraintLayout itemLayout, @NonNull AppCompatImageView itemImage,
      @NonNull AppCompatTextView footerText, @NonNull ConstraintLayout extraLayout,
      @NonNull RecyclerView extraList, @NonNull FuturaBoldTextView actionText, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView countText, @NonNull RecyclerView footerList, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.descText = descText;
    this.itemTitleText = itemTitleText;
    this.itemList = itemList;
    this.itemImage = itemImage;
    this.extraList = extraList;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.footerList = footerList;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishSuccessFanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishSuccessFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root itself; a given parent is
    // used only for layout params here.
    View root = inflater.inflate(R.layout.dialog_wish_success_fan, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Ten numeric-id lookups run first inside the labeled block, then five R.id lookups; with
   * several views missing, only the first in that order is named. Example: if itemList is absent,
   * id holds 2131231331 when the break leaves the block, and the thrown message uses that id's
   * resource name.
   */
  @NonNull
  public static DialogWishSuccessFanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131231267;
      // The cast throws ClassCastException when a view with this id exists but is of another
      // class; only absence leads to the break.
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131231269;
      AppCompatTextView descText = (AppCompatTextView) rootView.findViewById(id);
      if (descText == null) {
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

      id = 2131232013;
      AppCompatTextView footerText = (AppCompatTextView) rootView.findViewById(id);
      if (footerText == null) {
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

      // R.id lookups throw on their own with the constant's name and never reach the shared throw
      // after the block.
      AppCompatImageView badgeImage = rootView.findViewById(R.id.badge_image);
      if (badgeImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_image)));
      }
      AppCompatTextView countText = rootView.findViewById(R.id.count_text);
      if (countText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.count_text)));
      }
      RecyclerView footerList = rootView.findViewById(R.id.footer_list);
      if (footerList == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.footer_list)));
      }
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      AppCompatTextView nameText = rootView.findViewById(R.id.name_text);
      if (nameText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text)));
      }
      // A root that is not a ConstraintLayout fails this cast with ClassCastException even after
      // every child was found.
      return new DialogWishSuccessFanBinding((ConstraintLayout) rootView, closeImage, descText,
          itemTitleText, itemList, itemLayout, itemImage, footerText, extraLayout, extraList,
          actionText, badgeImage, countText, footerList, iconImage, nameText);
    }
    // Only a break reaches here; getResourceName turns the id left by the failed lookup into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
