/*
 * Gives typed access to the child views of one inflated layout whose root is a FrameLayout. The
 * inflate overloads build the view tree from a layout resource and hand its root to bind. bind
 * looks up each required child by id in a fixed order and fails with a NullPointerException that
 * names the first absent one. When every lookup succeeds, bind passes the views to the private
 * constructor, which keeps most of them in public final fields for callers to read. Three views
 * are required by bind but have no field, and nothing in an instance changes after construction.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;

import com.lorbevia.mango.R;
import android.widget.LinearLayout;
public final class ActivityVipNewBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind fills it by casting the view it was
   * given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and those down to expireText are found in bind through numeric ids, and a missing
   * one makes bind jump to the shared throw at its end.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView oldPriceText;

  @NonNull
  public final AppCompatTextView descText1;

  @NonNull
  public final LinearLayoutCompat benefitsLayout;

  @NonNull
  public final AppCompatImageView crownImage;

  @NonNull
  public final AppCompatTextView descText2;

  @NonNull
  public final AppCompatTextView descText3;

  @NonNull
  public final AppCompatTextView buyText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView payText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView expireText;

  /**
   * This field and all below it are found through named R.id constants, and a missing one throws
   * straight away inside bind with its own message.
   */
  @NonNull
  public final AvatarView avatarAv;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayout bubblesLl;

  @NonNull
  public final FrameLayout buyContainer;

  @NonNull
  public final AppCompatTextView buyTv;

  @NonNull
  public final LinearLayout carLl;

  @NonNull
  public final AppCompatTextView daysTv;

  @NonNull
  public final LinearLayout defenceLl;

  @NonNull
  public final LinearLayoutCompat diamondLl;

  @NonNull
  public final AppCompatImageView diamondNewIv;

  @NonNull
  public final LinearLayout effectLl;

  @NonNull
  public final LinearLayout frameLl;

  @NonNull
  public final LinearLayout giftLl;

  @NonNull
  public final LinearLayout guestLiveLl;

  @NonNull
  public final LinearLayout medalLl;

  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final LinearLayout profileLl;

  @NonNull
  public final AppCompatTextView renewTv;

  @NonNull
  public final LinearLayout seatLl;

  @NonNull
  public final AppCompatImageView storeIv;

  @NonNull
  public final LinearLayout upgradeLl;

  @NonNull
  public final AppCompatTextView vipStateTv;

  /**
   * Receives views in bind's lookup order and does no null checks of its own. imageView,
   * imageView2 and textView arrive here but are not stored, so callers cannot reach them through
   * this binding. Several neighbouring parameters share a type, so a swapped argument would still
   * compile; match arguments to parameters by name when editing.
   */
  private ActivityVipNewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView oldPriceText,
      @NonNull AppCompatTextView descText1, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat benefitsLayout, @NonNull AppCompatImageView crownImage,
      @NonNull AppCompatTextView descText2, @NonNull AppCompatTextView descText3,
      @NonNull AppCompatTextView buyText, @NonNull AppCompatTextView tipText,
      @NonNull AppCompatTextView payText, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView noteText,
      @NonNull AppCompatTextView agreeText, @NonNull LinearLayoutCompat footerLayout,
      @NonNull AppCompatTextView linkText, @NonNull AppCompatButton payButton,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView expireText, @NonNull AvatarView avatarAv, @NonNull AppCompatImageView backIv, @NonNull LinearLayout bubblesLl, @NonNull FrameLayout buyContainer, @NonNull AppCompatTextView buyTv, @NonNull LinearLayout carLl, @NonNull AppCompatTextView daysTv, @NonNull LinearLayout defenceLl, @NonNull LinearLayoutCompat diamondLl, @NonNull AppCompatImageView diamondNewIv, @NonNull LinearLayout effectLl, @NonNull LinearLayout frameLl, @NonNull LinearLayout giftLl, @NonNull LinearLayout guestLiveLl, @NonNull LinearLayout medalLl, @NonNull AppCompatTextView priceTv, @NonNull LinearLayout profileLl, @NonNull AppCompatTextView renewTv, @NonNull LinearLayout seatLl, @NonNull AppCompatImageView storeIv, @NonNull LinearLayout upgradeLl, @NonNull AppCompatTextView vipStateTv) {
    // Every field is final and set exactly once here, and the constructor is private, so bind is
    // the only way to obtain an instance.
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatar = avatar;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.descText1 = descText1;
    this.benefitsLayout = benefitsLayout;
    this.crownImage = crownImage;
    this.descText2 = descText2;
    this.descText3 = descText3;
    this.buyText = buyText;
    this.tipText = tipText;
    this.payText = payText;
    this.badgeImage = badgeImage;
    this.noteText = noteText;
    this.agreeText = agreeText;
    this.footerLayout = footerLayout;
    this.linkText = linkText;
    this.payButton = payButton;
    this.nameText = nameText;
    this.levelText = levelText;
    this.expireText = expireText;
    this.avatarAv = avatarAv;
    this.backIv = backIv;
    this.bubblesLl = bubblesLl;
    this.buyContainer = buyContainer;
    this.buyTv = buyTv;
    this.carLl = carLl;
    this.daysTv = daysTv;
    this.defenceLl = defenceLl;
    this.diamondLl = diamondLl;
    this.diamondNewIv = diamondNewIv;
    this.effectLl = effectLl;
    this.frameLl = frameLl;
    this.giftLl = giftLl;
    this.guestLiveLl = guestLiveLl;
    this.medalLl = medalLl;
    this.priceTv = priceTv;
    this.profileLl = profileLl;
    this.renewTv = renewTv;
    this.seatLl = seatLl;
    this.storeIv = storeIv;
    this.upgradeLl = upgradeLl;
    this.vipStateTv = vipStateTv;
  }

  /**
   * Returns the exact view that bind received, already typed as FrameLayout; when reached through
   * inflate, this is the newly inflated layout root, never the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so the layout
   * params declared on the root are not applied; the caller decides where the view goes.
   */
  @NonNull
  public static ActivityVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent together with attachToParent false, so the parent.addView branch in the
    // other overload never runs on this path.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called on it
   * otherwise. When a parent is given, the inflater uses it to build layout params for the root
   * even though it does not attach the root.
   */
  @NonNull
  public static ActivityVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the new layout root rather than the parent.
    // Attaching is done by hand below so that bind always works on the inflated root.
    View root = inflater.inflate(2131427428, parent, false);
    if (attachToParent) {
      // addView with no index places the root after any children the parent already has.
      parent.addView(root);
    }
    // Running bind at once means a layout that lacks a required id fails here, not later when a
    // field is first used.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the needed ids, not only one made by inflate. findViewById
   * searches rootView and all of its descendants, so the ids may sit at any depth. rootView itself
   * must be a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityVipNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed numeric lookup skip the return and reach the single throw
    // after the block, with id still holding the value that failed. For example, if the first
    // three views are found and priceText is absent, id is 2131231077 when break runs.
    missingId: {
      // id is reassigned before every lookup because the shared throw reads whatever value id
      // holds at the moment of the break. The order is fixed, so when several views are missing
      // only the first one in this sequence is reported.
      id = 2131230818;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131230904;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131230931;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231077;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131231151;
      AppCompatTextView oldPriceText = rootView.findViewById(id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131231413;
      AppCompatTextView descText1 = rootView.findViewById(id);
      if (descText1 == null) {
        break missingId;
      }

      // Required like its neighbours: binding fails if this view is absent, even though no field
      // keeps it.
      id = 2131231448;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231449;
      LinearLayoutCompat benefitsLayout = rootView.findViewById(id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = 2131231450;
      AppCompatImageView crownImage = rootView.findViewById(id);
      if (crownImage == null) {
        break missingId;
      }

      id = 2131231456;
      AppCompatTextView descText2 = rootView.findViewById(id);
      if (descText2 == null) {
        break missingId;
      }

      id = 2131231501;
      AppCompatTextView descText3 = rootView.findViewById(id);
      if (descText3 == null) {
        break missingId;
      }

      id = 2131231740;
      AppCompatTextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = 2131231864;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131231943;
      AppCompatTextView payText = rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      // Another required view that only reaches the constructor as an unstored argument.
      id = 2131231999;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131232008;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131232787;
      AppCompatTextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = 2131232979;
      LinearLayoutCompat footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131233331;
      AppCompatTextView linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = 2131233495;
      AppCompatButton payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = 2131233614;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Required but not stored, like imageView and imageView2; removing it from the layout still
      // makes bind fail.
      id = 2131233771;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131234081;
      AppCompatTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131234091;
      AppCompatTextView expireText = rootView.findViewById(id);
      if (expireText == null) {
        break missingId;
      }

      // From here on, a failed lookup throws directly instead of breaking out. id keeps the last
      // numeric value but is not read on these paths. Each message is built the same way as the
      // shared one, from the resource name of the missing id.
      AvatarView avatarAv = rootView.findViewById(R.id.avatar_av);
      if (avatarAv == null) {
        // getResourceName throws Resources.NotFoundException if the id has no entry in the app's
        // resources, and that exception would then surface in place of the NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.avatar_av)));
      }
      AppCompatImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.back_iv)));
      }
      LinearLayout bubblesLl = rootView.findViewById(R.id.bubbles_ll);
      if (bubblesLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bubbles_ll)));
      }
      FrameLayout buyContainer = rootView.findViewById(R.id.buy_container);
      if (buyContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.buy_container)));
      }
      AppCompatTextView buyTv = rootView.findViewById(R.id.buy_tv);
      if (buyTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.buy_tv)));
      }
      LinearLayout carLl = rootView.findViewById(R.id.car_ll);
      if (carLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.car_ll)));
      }
      AppCompatTextView daysTv = rootView.findViewById(R.id.days_tv);
      if (daysTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.days_tv)));
      }
      LinearLayout defenceLl = rootView.findViewById(R.id.defence_ll);
      if (defenceLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.defence_ll)));
      }
      LinearLayoutCompat diamondLl = rootView.findViewById(R.id.diamond_ll);
      if (diamondLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.diamond_ll)));
      }
      AppCompatImageView diamondNewIv = rootView.findViewById(R.id.diamond_new_iv);
      if (diamondNewIv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.diamond_new_iv)));
      }
      LinearLayout effectLl = rootView.findViewById(R.id.effect_ll);
      if (effectLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.effect_ll)));
      }
      LinearLayout frameLl = rootView.findViewById(R.id.frame_ll);
      if (frameLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.frame_ll)));
      }
      LinearLayout giftLl = rootView.findViewById(R.id.gift_ll);
      if (giftLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_ll)));
      }
      LinearLayout guestLiveLl = rootView.findViewById(R.id.guest_live_ll);
      if (guestLiveLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.guest_live_ll)));
      }
      LinearLayout medalLl = rootView.findViewById(R.id.medal_ll);
      if (medalLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.medal_ll)));
      }
      AppCompatTextView priceTv = rootView.findViewById(R.id.price_tv);
      if (priceTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.price_tv)));
      }
      LinearLayout profileLl = rootView.findViewById(R.id.profile_ll);
      if (profileLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.profile_ll)));
      }
      AppCompatTextView renewTv = rootView.findViewById(R.id.renew_tv);
      if (renewTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.renew_tv)));
      }
      LinearLayout seatLl = rootView.findViewById(R.id.seat_ll);
      if (seatLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.seat_ll)));
      }
      AppCompatImageView storeIv = rootView.findViewById(R.id.store_iv);
      if (storeIv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.store_iv)));
      }
      LinearLayout upgradeLl = rootView.findViewById(R.id.upgrade_ll);
      if (upgradeLl == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.upgrade_ll)));
      }
      AppCompatTextView vipStateTv = rootView.findViewById(R.id.vip_state_tv);
      if (vipStateTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vip_state_tv)));
      }
      // The cast to FrameLayout happens only after every lookup has succeeded, so a missing view
      // is reported before a wrong root type. The argument order must follow the constructor's
      // parameter list exactly.
      return new ActivityVipNewBinding((FrameLayout) rootView, titleText, avatar, iconImage,
          priceText, oldPriceText, descText1, imageView, benefitsLayout, crownImage, descText2,
          descText3, buyText, tipText, payText, imageView2, badgeImage, noteText, agreeText,
          footerLayout, linkText, payButton, nameText, textView, levelText, expireText, avatarAv, backIv, bubblesLl, buyContainer, buyTv, carLl, daysTv, defenceLl, diamondLl, diamondNewIv, effectLl, frameLl, giftLl, guestLiveLl, medalLl, priceTv, profileLl, renewTv, seatLl, storeIv, upgradeLl, vipStateTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, or throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
