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
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/**
 * Binding for a shop item with eighteen required child views, twelve of which are exposed as
 * public fields.
 */
public final class ItemGameShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final FuturaBoldTextView actionText;

  @NonNull
  public final LinearLayoutCompat costLayout;

  @NonNull
  public final AppCompatTextView costText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView tagImage;

  @NonNull
  public final AppCompatImageView currencyImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final FuturaBoldTextView priceText;

  @NonNull
  public final AppCompatTextView nameText;

  private ItemGameShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shopLayout, @NonNull LinearLayoutCompat actionLayout,
      @NonNull FuturaBoldTextView actionText, @NonNull LinearLayoutCompat costLayout,
      @NonNull AppCompatTextView costText, @NonNull ConstraintLayout infoLayout,
      @NonNull AppCompatTextView descText, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView tagImage,
      @NonNull AppCompatImageView currencyImage, @NonNull AppCompatImageView badgeImage,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView timeText,
      @NonNull FuturaBoldTextView priceText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.costLayout = costLayout;
    this.costText = costText;
    this.infoLayout = infoLayout;
    this.descText = descText;
    this.iconImage = iconImage;
    this.tagImage = tagImage;
    this.currencyImage = currencyImage;
    this.badgeImage = badgeImage;
    this.priceText = priceText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it, so a missing child surfaces here as the NullPointerException
   * from bind.
   */
  @NonNull
  public static ItemGameShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated view rather than parent itself.
    View root = inflater.inflate(2131427782, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // Adding after inflation keeps root as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order, from shopLayout to nameText. Each findViewById result is cast
   * to the declared type on assignment, so a view of another class under the right id throws
   * ClassCastException instead of breaking out. The first null ends the block, and nothing is
   * constructed.
   */
  @NonNull
  public static ItemGameShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131232279;
      ConstraintLayout shopLayout = rootView.findViewById(id);
      if (shopLayout == null) {
        break missingId;
      }

      id = 2131232280;
      LinearLayoutCompat actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131232281;
      FuturaBoldTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131232282;
      LinearLayoutCompat costLayout = rootView.findViewById(id);
      if (costLayout == null) {
        break missingId;
      }

      id = 2131232283;
      AppCompatTextView costText = rootView.findViewById(id);
      if (costText == null) {
        break missingId;
      }

      id = 2131232284;
      ConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131232285;
      AppCompatTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = 2131232286;
      AppCompatImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131232287;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232288;
      AppCompatImageView tagImage = rootView.findViewById(id);
      if (tagImage == null) {
        break missingId;
      }

      id = 2131232289;
      AppCompatImageView currencyImage = rootView.findViewById(id);
      if (currencyImage == null) {
        break missingId;
      }

      id = 2131232290;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131232291;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131232292;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131232293;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131232294;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131232295;
      FuturaBoldTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131232296;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemGameShopBinding((ConstraintLayout) rootView, shopLayout, actionLayout,
          actionText, costLayout, costText, infoLayout, descText, coverImage, iconImage, tagImage,
          currencyImage, badgeImage, titleLayout, labelText, tipText, timeText, priceText,
          nameText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
