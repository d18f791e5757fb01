/*
 * Gives typed access to the views of a shop item whose root is a ConstraintLayout, built either by
 * inflate or by bind on an existing view. inflate inflates a layout by raw resource id, optionally
 * adds it to a parent, and hands the root to bind. bind resolves eighteen views by raw integer ids
 * in a fixed sequence, then twelve more by R.id constants. Only when all thirty are found does it
 * call the private constructor with them in parameter order. The instance exposes twenty-four of
 * these as final fields, plus the root through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
public final class ItemGameShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the eleven after it, down to nameText, come from bind's raw-id phase. In that
   * phase a missing view breaks out with its id instead of throwing on the spot.
   */
  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final FuturaBoldTextView actionText;

  @NonNull
  public final LinearLayoutCompat costLayout;

  @NonNull
  public final AppCompatTextView costText;

  /**
   * Typed ConstraintLayout, the same as the root and as several constructor parameters, so the
   * compiler cannot catch a misplaced argument among them.
   */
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

  /**
   * From this field on, each view is looked up by its R.id constant, and a missing one throws
   * directly inside bind's labelled block.
   */
  @NonNull
  public final AppCompatImageView cornerIcon;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * The eight fields whose names start with itemGameShop are all required. bind throws if any of
   * them is absent, so every variant of the layout must declare all eight ids.
   */
  @NonNull
  public final FrameLayout itemGameShopCouponCl;

  @NonNull
  public final AppCompatTextView itemGameShopCouponDiscountFtv;

  @NonNull
  public final LinearLayout itemGameShopCouponNormalValueLl;

  @NonNull
  public final AppCompatTextView itemGameShopCouponTitleTv;

  @NonNull
  public final FrameLayout itemGameShopCouponValueCl;

  @NonNull
  public final AppCompatTextView itemGameShopCouponValueTv;

  @NonNull
  public final AppCompatImageView itemGameShopIvIcon;

  @NonNull
  public final AppCompatImageView itemGameShopScoreIvIcon;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * Private, so every instance comes from bind and has passed all thirty presence checks.
   * Parameters are matched purely by position, and many share a type: ten are AppCompatTextView
   * and ten are AppCompatImageView.
   */
  private ItemGameShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shopLayout, @NonNull LinearLayoutCompat actionLayout,
      @NonNull FuturaBoldTextView actionText, @NonNull LinearLayoutCompat costLayout,
      @NonNull AppCompatTextView costText, @NonNull ConstraintLayout infoLayout,
      @NonNull AppCompatTextView descText, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView tagImage,
      @NonNull AppCompatImageView currencyImage, @NonNull AppCompatImageView badgeImage,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView timeText,
      @NonNull FuturaBoldTextView priceText, @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView cornerIcon, @NonNull AppCompatTextView footerText, @NonNull FrameLayout itemGameShopCouponCl, @NonNull AppCompatTextView itemGameShopCouponDiscountFtv, @NonNull LinearLayout itemGameShopCouponNormalValueLl, @NonNull AppCompatTextView itemGameShopCouponTitleTv, @NonNull FrameLayout itemGameShopCouponValueCl, @NonNull AppCompatTextView itemGameShopCouponValueTv, @NonNull AppCompatImageView itemGameShopIvIcon, @NonNull AppCompatImageView itemGameShopScoreIvIcon, @NonNull AppCompatTextView originalPriceText, @NonNull AppCompatImageView rightIcon) {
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
    this.cornerIcon = cornerIcon;
    this.footerText = footerText;
    this.itemGameShopCouponCl = itemGameShopCouponCl;
    this.itemGameShopCouponDiscountFtv = itemGameShopCouponDiscountFtv;
    this.itemGameShopCouponNormalValueLl = itemGameShopCouponNormalValueLl;
    this.itemGameShopCouponTitleTv = itemGameShopCouponTitleTv;
    this.itemGameShopCouponValueCl = itemGameShopCouponValueCl;
    this.itemGameShopCouponValueTv = itemGameShopCouponValueTv;
    this.itemGameShopIvIcon = itemGameShopIvIcon;
    this.itemGameShopScoreIvIcon = itemGameShopScoreIvIcon;
    this.originalPriceText = originalPriceText;
    this.rightIcon = rightIcon;
  }

  /**
   * Returns the view given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ItemGameShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself, which bind needs so it
    // can cast it to ConstraintLayout. With true, inflate would return the parent instead.
    // Attaching is therefore done afterwards with addView.
    View root = inflater.inflate(2131427782, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains all thirty ids, usually the result of inflate. The root
   * must be a ConstraintLayout, or the cast at the return throws ClassCastException. A missing
   * view produces a NullPointerException whose message is the shared prefix joined with the view's
   * full resource name.
   */
  @NonNull
  public static ItemGameShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned just before each raw-id lookup, so a break leaves the failing view's id
    // behind. Example: if costLayout is found but costText is not, id still holds the value set
    // for costText when the break runs, and the tail reports costText's resource. Views later in
    // the sequence are never looked up.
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

      // The views from here through timeText must be present for bind to succeed, just like the
      // views that have fields.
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
      // findViewById returns its result cast to the declared type, FuturaBoldTextView. A view of
      // another class at this id throws ClassCastException here rather than a
      // NullPointerException.
      FuturaBoldTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131232296;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Second phase: each lookup uses its R.id constant and throws at once with the same message
      // text. The labelled tail therefore handles only the raw-id views above.
      AppCompatImageView cornerIcon = rootView.findViewById(R.id.corner_icon);
      if (cornerIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.corner_icon)));
      }
      AppCompatTextView footerText = rootView.findViewById(R.id.footer_text);
      if (footerText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.footer_text)));
      }
      // This lookup and the one for the normal-value view assign to platform FrameLayout and
      // LinearLayout types. The layout must declare these ids on views of those classes or their
      // subclasses, or the implicit cast throws.
      FrameLayout itemGameShopCouponCl = rootView.findViewById(R.id.item_game_shop_coupon_cl);
      if (itemGameShopCouponCl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_coupon_cl)));
      }
      AppCompatTextView itemGameShopCouponDiscountFtv = rootView.findViewById(R.id.item_game_shop_coupon_discount_ftv);
      if (itemGameShopCouponDiscountFtv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_coupon_discount_ftv)));
      }
      LinearLayout itemGameShopCouponNormalValueLl = rootView.findViewById(R.id.item_game_shop_coupon_normal_value_ll);
      if (itemGameShopCouponNormalValueLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_coupon_normal_value_ll)));
      }
      AppCompatTextView itemGameShopCouponTitleTv = rootView.findViewById(R.id.item_game_shop_coupon_title_tv);
      if (itemGameShopCouponTitleTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_coupon_title_tv)));
      }
      FrameLayout itemGameShopCouponValueCl = rootView.findViewById(R.id.item_game_shop_coupon_value_cl);
      if (itemGameShopCouponValueCl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_coupon_value_cl)));
      }
      AppCompatTextView itemGameShopCouponValueTv = rootView.findViewById(R.id.item_game_shop_coupon_value_tv);
      if (itemGameShopCouponValueTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_coupon_value_tv)));
      }
      AppCompatImageView itemGameShopIvIcon = rootView.findViewById(R.id.item_game_shop_iv_icon);
      if (itemGameShopIvIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_iv_icon)));
      }
      AppCompatImageView itemGameShopScoreIvIcon = rootView.findViewById(R.id.item_game_shop_score_iv_icon);
      if (itemGameShopScoreIvIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_game_shop_score_iv_icon)));
      }
      AppCompatTextView originalPriceText = rootView.findViewById(R.id.original_price_text);
      if (originalPriceText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.original_price_text)));
      }
      AppCompatImageView rightIcon = rootView.findViewById(R.id.right_icon);
      if (rightIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.right_icon)));
      }
      // The argument order must match the constructor exactly. Because many arguments share a
      // type, a swapped pair compiles and silently binds the wrong view to a field.
      return new ItemGameShopBinding((ConstraintLayout) rootView, shopLayout, actionLayout,
          actionText, costLayout, costText, infoLayout, descText, coverImage, iconImage, tagImage,
          currencyImage, badgeImage, titleLayout, labelText, tipText, timeText, priceText,
          nameText, cornerIcon, footerText, itemGameShopCouponCl, itemGameShopCouponDiscountFtv, itemGameShopCouponNormalValueLl, itemGameShopCouponTitleTv, itemGameShopCouponValueCl, itemGameShopCouponValueTv, itemGameShopIvIcon, itemGameShopScoreIvIcon, originalPriceText, rightIcon);
    }
    // Reached only through a break from the raw-id phase. getResourceName turns the leftover id
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
