/*
 * Binds an inflated audience item layout, rooted at a ConstraintLayout, to typed view fields. The
 * static bind method looks up each required child by id in a fixed order. Only once every lookup
 * has succeeded does it pass the views to the private constructor, which assigns the public final
 * fields from them. Callers then reach children through those fields and the whole layout through
 * getRoot. A missing child stops binding with a NullPointerException naming the resource of the
 * first id that was not found.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import com.lorbevia.mango.R;
/**
 * Instances come only from bind, since the constructor is private; every field is final, so a
 * binding keeps pointing at the same views for as long as it lives.
 */
public final class ItemAudienceBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value getRoot returns; it is the same object bind received,
   * after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final RecyclerView audienceList;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatImageView pursePayIcon;

  @NonNull
  public final FrameLayout effectContainer;

  @NonNull
  public final FuturaBoldTextView nameText;

  @NonNull
  public final SVGAImageView giftEffect;

  @NonNull
  public final FuturaBoldTextView priceText;

  @NonNull
  public final GradientTextView subtitleText;

  @NonNull
  public final AppCompatImageView xIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final GradientTextView titleText;

  /**
   * Assigned from the view found under R.id.vip_icon in the second group of lookups, not from the
   * vipIcon constructor argument found in the numeric-id group.
   */
  @NonNull
  public final AppCompatImageView vipIcon;

  /**
   * Takes the views in bind's lookup order, with the root passed twice, as rootView and as root;
   * it assigns arguments as given without null checks, relying on bind to have rejected any
   * missing view first.
   */
  private ItemAudienceBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull LinearLayoutCompat infoLayout, @NonNull RecyclerView audienceList,
      @NonNull AvatarView avatarView, @NonNull LinearLayoutCompat infoContainer,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatImageView crownIcon,
      @NonNull AppCompatImageView genderIcon, @NonNull AppCompatImageView levelIcon,
      @NonNull AppCompatImageView pursePayIcon, @NonNull ConstraintLayout costlessContainer,
      @NonNull FrameLayout effectContainer, @NonNull FuturaBoldTextView nameText,
      @NonNull SVGAImageView giftEffect, @NonNull FuturaBoldTextView priceText,
      @NonNull AppCompatTextView textView, @NonNull GradientTextView subtitleText,
      @NonNull AppCompatImageView vipIcon, @NonNull ConstraintLayout root,
      @NonNull AppCompatImageView xIcon, @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout headerLayout, @NonNull SVGAImageView svgaEffect, @NonNull AppCompatImageView tagIcon, @NonNull GradientTextView titleText, @NonNull AppCompatImageView boundVipIcon) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.audienceList = audienceList;
    this.avatarView = avatarView;
    this.infoContainer = infoContainer;
    this.badgeIcon = badgeIcon;
    this.crownIcon = crownIcon;
    this.genderIcon = genderIcon;
    this.levelIcon = levelIcon;
    this.pursePayIcon = pursePayIcon;
    this.effectContainer = effectContainer;
    this.nameText = nameText;
    this.giftEffect = giftEffect;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.xIcon = xIcon;
    this.closeIcon = closeIcon;
    this.headerLayout = headerLayout;
    this.svgaEffect = svgaEffect;
    this.tagIcon = tagIcon;
    this.titleText = titleText;
    this.vipIcon = boundVipIcon;
  }

  /**
   * Implements ViewBinding with a narrower return type, so callers get the ConstraintLayout
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The argument must be the root of this item layout and must itself be a ConstraintLayout.
   * Lookups stop at the first failure, so a call reports one missing id even when several are
   * absent.
   */
  @NonNull
  public static ItemAudienceBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // A failed numeric lookup breaks out of this labeled block, skipping the return, and control
    // falls through to the shared throw below. Since id is reassigned just before each lookup, it
    // still holds the value that failed. For example, if the first three lookups succeed and the
    // fourth returns null, id keeps the fourth value and the message names that resource.
    missingId: {
      id = 2131231712;
      // findViewById checks the root itself and then its descendants and returns null when nothing
      // matches; the assignment to the declared type is an implicit cast, so a view of another
      // type under this id throws ClassCastException instead.
      Flow flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = 2131231847;
      LinearLayoutCompat infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131231860;
      RecyclerView audienceList = rootView.findViewById(id);
      if (audienceList == null) {
        break missingId;
      }

      id = 2131232110;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131232111;
      LinearLayoutCompat infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = 2131232112;
      AppCompatImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131232113;
      AppCompatImageView crownIcon = rootView.findViewById(id);
      if (crownIcon == null) {
        break missingId;
      }

      id = 2131232114;
      AppCompatImageView genderIcon = rootView.findViewById(id);
      if (genderIcon == null) {
        break missingId;
      }

      id = 2131232115;
      AppCompatImageView levelIcon = rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }

      id = 2131232116;
      AppCompatImageView pursePayIcon = rootView.findViewById(id);
      if (pursePayIcon == null) {
        break missingId;
      }

      id = 2131232117;
      ConstraintLayout costlessContainer = rootView.findViewById(id);
      if (costlessContainer == null) {
        break missingId;
      }

      id = 2131232119;
      FrameLayout effectContainer = rootView.findViewById(id);
      if (effectContainer == null) {
        break missingId;
      }

      id = 2131232120;
      FuturaBoldTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131232121;
      SVGAImageView giftEffect = rootView.findViewById(id);
      if (giftEffect == null) {
        break missingId;
      }

      id = 2131232122;
      FuturaBoldTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131232123;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131232124;
      GradientTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131233065;
      AppCompatImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast comes after the earlier lookups, so a root of the wrong type is only detected
      // once they succeed, and it fails with ClassCastException rather than the missing-view
      // NullPointerException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131234208;
      AppCompatImageView xIcon = rootView.findViewById(id);
      if (xIcon == null) {
        break missingId;
      }

      // From here the lookups use R.id constants and throw on their own instead of breaking out,
      // because the shared throw after the block reports id, which these lookups never set; the
      // message format is the same.
      AppCompatImageView closeIcon = rootView.findViewById(R.id.close_icon);
      if (closeIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.close_icon)));
      }
      ConstraintLayout headerLayout = rootView.findViewById(R.id.header_layout);
      if (headerLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.header_layout)));
      }
      SVGAImageView svgaEffect = rootView.findViewById(R.id.svga_effect);
      if (svgaEffect == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_effect)));
      }
      AppCompatImageView tagIcon = rootView.findViewById(R.id.tag_icon);
      if (tagIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tag_icon)));
      }
      GradientTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      AppCompatImageView boundVipIcon = rootView.findViewById(R.id.vip_icon);
      if (boundVipIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vip_icon)));
      }
      // Argument order must match the constructor's parameter list exactly: many neighbouring
      // parameters share a type, so a swap would still compile and silently bind the wrong view to
      // a field.
      return new ItemAudienceBinding(root, flow, infoLayout, audienceList, avatarView,
          infoContainer, badgeIcon, crownIcon, genderIcon, levelIcon, pursePayIcon,
          costlessContainer, effectContainer, nameText, giftEffect, priceText, textView,
          subtitleText, vipIcon, root, xIcon, closeIcon, headerLayout, svgaEffect, tagIcon, titleText, boundVipIcon);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
