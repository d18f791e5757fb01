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

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.youth.banner.Banner;

/**
 * Holds typed references to the views of a user-info header rooted in a ConstraintLayout.
 * Instances come only from bind, because the constructor is private.
 */
public final class HeaderUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final FuturaBoldTextView titleText;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final FuturaBoldTextView followerCountText;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final AvatarView frameAvatar;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final AppCompatImageView nobleIcon;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final GradientTextView signText;

  @NonNull
  public final LinearLayoutCompat actionContainer;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final FuturaBoldTextView nicknameText;

  @NonNull
  public final SVGAImageView badgeEffect;

  @NonNull
  public final FuturaBoldTextView ageText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  /**
   * Parameters follow the lookup order in bind, not the field order. Many neighbours share a type
   * (nameText and idText are both AppCompatTextView), so a swapped argument would still compile
   * and silently bind the wrong view.
   */
  private HeaderUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView hiddenText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView idText, @NonNull FuturaBoldTextView titleText,
      @NonNull LinearLayoutCompat hiddenLayout, @NonNull AppCompatTextView descText,
      @NonNull FuturaBoldTextView followerCountText, @NonNull AppCompatImageView genderIcon,
      @NonNull AvatarView frameAvatar, @NonNull RecyclerView tagList,
      @NonNull AppCompatImageView backgroundImage, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat infoContainer, @NonNull ConstraintLayout statsLayout,
      @NonNull LinearLayoutCompat hiddenLayout2, @NonNull AppCompatImageView vipIcon,
      @NonNull AppCompatImageView nobleIcon, @NonNull SVGAImageView svgaEffect,
      @NonNull AppCompatTextView followText, @NonNull RecyclerView photoList,
      @NonNull GradientTextView signText, @NonNull LinearLayoutCompat actionContainer,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView shareIcon,
      @NonNull Banner bannerView, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView rankText, @NonNull AppCompatTextView hiddenText2,
      @NonNull FuturaBoldTextView nicknameText, @NonNull SVGAImageView badgeEffect,
      @NonNull FuturaBoldTextView ageText, @NonNull AppCompatTextView locationText,
      @NonNull AppCompatImageView editIcon, @NonNull AppCompatImageView moreIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.idText = idText;
    this.titleText = titleText;
    this.descText = descText;
    this.followerCountText = followerCountText;
    this.genderIcon = genderIcon;
    this.frameAvatar = frameAvatar;
    this.tagList = tagList;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.infoContainer = infoContainer;
    this.statsLayout = statsLayout;
    this.vipIcon = vipIcon;
    this.nobleIcon = nobleIcon;
    this.svgaEffect = svgaEffect;
    this.followText = followText;
    this.photoList = photoList;
    this.signText = signText;
    this.actionContainer = actionContainer;
    this.countText = countText;
    this.shareIcon = shareIcon;
    this.bannerView = bannerView;
    this.closeIcon = closeIcon;
    this.rankText = rankText;
    this.nicknameText = nicknameText;
    this.badgeEffect = badgeEffect;
    this.ageText = ageText;
    this.locationText = locationText;
    this.editIcon = editIcon;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child under rootView by ID, in a fixed order. The first absent ID
   * stops the lookups and is reported in a NullPointerException. rootView must itself be a
   * ConstraintLayout.
   */
  @NonNull
  public static HeaderUserInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any break leaves this block before the constructor runs and falls through to the throw below
    // it.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // This ID does not match the local name, and it is still required. A layout without
      // backButton cannot be bound.
      id = R.id.backButton;
      AppCompatTextView hiddenText = rootView.findViewById(id);
      if (hiddenText == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.id_text;
      AppCompatTextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.titleText;
      FuturaBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.followSelfLayout;
      LinearLayoutCompat hiddenLayout = rootView.findViewById(id);
      if (hiddenLayout == null) {
        break missingId;
      }

      id = R.id.desc_text;
      AppCompatTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.follower_count_text;
      FuturaBoldTextView followerCountText = rootView.findViewById(id);
      if (followerCountText == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      AppCompatImageView genderIcon = rootView.findViewById(id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.frame_avatar;
      AvatarView frameAvatar = rootView.findViewById(id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayoutCompat infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      ConstraintLayout statsLayout = rootView.findViewById(id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayoutCompat hiddenLayout2 = rootView.findViewById(id);
      if (hiddenLayout2 == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      AppCompatImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.noble_icon;
      AppCompatImageView nobleIcon = rootView.findViewById(id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.svgaEffect;
      SVGAImageView svgaEffect = rootView.findViewById(id);
      if (svgaEffect == null) {
        break missingId;
      }

      id = R.id.follow_text;
      AppCompatTextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.signText;
      GradientTextView signText = rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      LinearLayoutCompat actionContainer = rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      AppCompatImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.bannerView;
      Banner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rankText;
      AppCompatTextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      // Required like every other lookup. Renaming or removing textView1 in the layout makes bind
      // throw.
      id = R.id.textView1;
      AppCompatTextView hiddenText2 = rootView.findViewById(id);
      if (hiddenText2 == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      FuturaBoldTextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.badgeEffect;
      SVGAImageView badgeEffect = rootView.findViewById(id);
      if (badgeEffect == null) {
        break missingId;
      }

      id = R.id.ageText;
      FuturaBoldTextView ageText = rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.locationText;
      AppCompatTextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.editIcon;
      AppCompatImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      AppCompatImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new HeaderUserInfoBinding((ConstraintLayout) rootView, avatar, hiddenText, nameText,
          idText, titleText, hiddenLayout, descText, followerCountText, genderIcon, frameAvatar,
          tagList, backgroundImage, container, infoContainer, statsLayout, hiddenLayout2, vipIcon,
          nobleIcon, svgaEffect, followText, photoList, signText, actionContainer, countText,
          shareIcon, bannerView, closeIcon, rankText, hiddenText2, nicknameText, badgeEffect,
          ageText, locationText, editIcon, moreIcon);
    }
    // Turns the int ID into package:type/entry form, with the entry avatar when the first lookup
    // failed. An ID the resources do not know makes this throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. Lookups after it are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
