/*
 * Gives typed access to the views of a gift item whose root is a LinearLayoutCompat. These include
 * custom widgets: a ComboView, a GradientTextView, a RotateTextView and a FuturaBoldTextView. bind
 * finds fourteen views by raw integer ids in a fixed order, then ten by R.id constants, and fails
 * with a NullPointerException naming the first one absent. When all twenty-four are found, it
 * passes them to the private constructor, which copies twenty-three of them into final fields.
 * getRoot returns the root view that bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.comboview.ComboView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.ui.widget.textview.RotateTextView;

import com.lorbevia.mango.R;
import android.widget.FrameLayout;
public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final RotateTextView nameplateText;

  /**
   * One of two ComboView fields. The other, itemGiftCvCombo, is found by a different id, so each
   * field refers to its own widget.
   */
  @NonNull
  public final ComboView priceCombo;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView tagImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final FuturaBoldTextView countText;

  /**
   * The last six fields of the raw-id phase, from markImage to bottomText, are checked after the
   * price and count views. A failure earlier in the sequence means these are never looked up.
   */
  @NonNull
  public final AppCompatImageView markImage;

  @NonNull
  public final LinearLayoutCompat extraLayout;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final AppCompatImageView badgeIcon;

  /**
   * bannerContainer and footerContainer are platform FrameLayout types. The layout must use
   * FrameLayout or a subclass at these ids, or the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final ComboView itemGiftCvCombo;

  @NonNull
  public final AppCompatTextView itemGiftTvNum;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView rotatedText;

  @NonNull
  public final AppCompatTextView validTimeTv;

  /**
   * Private, so every instance comes from bind with all twenty-four views confirmed present.
   * Parameters are matched by position, and amountText sits between priceText and countText in
   * that order.
   */
  private ItemGiftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull RotateTextView nameplateText,
      @NonNull ComboView priceCombo, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView tagImage, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView amountText,
      @NonNull FuturaBoldTextView countText, @NonNull AppCompatImageView markImage,
      @NonNull LinearLayoutCompat extraLayout, @NonNull GradientTextView gradientText,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatTextView bottomText, @NonNull AppCompatImageView badgeIcon, @NonNull FrameLayout bannerContainer, @NonNull FrameLayout footerContainer, @NonNull AppCompatImageView giftIcon, @NonNull ComboView itemGiftCvCombo, @NonNull AppCompatTextView itemGiftTvNum, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView rotatedText, @NonNull AppCompatTextView validTimeTv) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.nameplateText = nameplateText;
    this.priceCombo = priceCombo;
    this.iconImage = iconImage;
    this.tagImage = tagImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.markImage = markImage;
    this.extraLayout = extraLayout;
    this.gradientText = gradientText;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
    this.badgeIcon = badgeIcon;
    this.bannerContainer = bannerContainer;
    this.footerContainer = footerContainer;
    this.giftIcon = giftIcon;
    this.itemGiftCvCombo = itemGiftCvCombo;
    this.itemGiftTvNum = itemGiftTvNum;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rotatedText = rotatedText;
    this.validTimeTv = validTimeTv;
  }

  /**
   * Returns the root exactly as passed to bind, typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Searches rootView and its descendants. The root must be a LinearLayoutCompat, or the cast at
   * the return throws ClassCastException. Only the first missing view is reported, because the
   * search stops there.
   */
  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each raw-id lookup, so a break carries the failing view's id to the
    // tail. Example: if backgroundImage and nameplateText are found but priceCombo is not, id
    // holds the value just set for priceCombo, and the message names that resource.
    missingId: {
      id = 2131231829;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131231844;
      RotateTextView nameplateText = rootView.findViewById(id);
      if (nameplateText == null) {
        break missingId;
      }

      id = 2131232298;
      ComboView priceCombo = rootView.findViewById(id);
      if (priceCombo == null) {
        break missingId;
      }

      id = 2131232299;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232300;
      AppCompatImageView tagImage = rootView.findViewById(id);
      if (tagImage == null) {
        break missingId;
      }

      id = 2131232301;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131232302;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131232303;
      AppCompatTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131232304;
      // The declared type FuturaBoldTextView is applied as a cast to findViewById's result. A
      // different view class at this id throws ClassCastException instead of taking the null path.
      FuturaBoldTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131232937;
      AppCompatImageView markImage = rootView.findViewById(id);
      if (markImage == null) {
        break missingId;
      }

      id = 2131232951;
      LinearLayoutCompat extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131232952;
      GradientTextView gradientText = rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = 2131234090;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131234091;
      AppCompatTextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      // Second phase: lookups by R.id constant throw immediately with the same message text, so
      // they never reach the labelled tail.
      AppCompatImageView badgeIcon = rootView.findViewById(R.id.badge_icon);
      if (badgeIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_icon)));
      }
      FrameLayout bannerContainer = rootView.findViewById(R.id.banner_container);
      if (bannerContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.banner_container)));
      }
      FrameLayout footerContainer = rootView.findViewById(R.id.footer_container);
      if (footerContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.footer_container)));
      }
      AppCompatImageView giftIcon = rootView.findViewById(R.id.gift_icon);
      if (giftIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_icon)));
      }
      // A second ComboView, found by its own R.id. Keep it distinct from priceCombo when editing
      // the constructor call.
      ComboView itemGiftCvCombo = rootView.findViewById(R.id.item_gift_cv_combo);
      if (itemGiftCvCombo == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_gift_cv_combo)));
      }
      AppCompatTextView itemGiftTvNum = rootView.findViewById(R.id.item_gift_tv_num);
      if (itemGiftTvNum == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.item_gift_tv_num)));
      }
      AppCompatImageView leftIcon = rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.left_icon)));
      }
      AppCompatImageView rightIcon = rootView.findViewById(R.id.right_icon);
      if (rightIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.right_icon)));
      }
      AppCompatTextView rotatedText = rootView.findViewById(R.id.rotated_text);
      if (rotatedText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rotated_text)));
      }
      AppCompatTextView validTimeTv = rootView.findViewById(R.id.valid_time_tv);
      if (validTimeTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.valid_time_tv)));
      }
      // The argument order must match the constructor's parameter list. Both ComboView arguments,
      // and the many text-view and image-view arguments, would compile if swapped, so a mistake
      // here only shows up at runtime.
      return new ItemGiftBinding((LinearLayoutCompat) rootView, backgroundImage, nameplateText,
          priceCombo, iconImage, tagImage, nameText, priceText, amountText, countText, markImage,
          extraLayout, gradientText, bottomLayout, bottomText, badgeIcon, bannerContainer, footerContainer, giftIcon, itemGiftCvCombo, itemGiftTvNum, leftIcon, rightIcon, rotatedText, validTimeTv);
    }
    // Reached only by a break from the raw-id phase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
