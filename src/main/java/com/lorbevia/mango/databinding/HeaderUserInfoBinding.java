/*
 * Binds a header layout rooted at a ConstraintLayout. The static bind method takes a view tree
 * that already exists, finds each required child by ID and hands the results to a private
 * constructor, which stores them in public final fields. Lookups run in a fixed order and in two
 * phases: first inside a labeled block whose breaks lead to one shared throw, then through checks
 * that each throw directly. In both phases the first missing child ends bind with a
 * NullPointerException that names its resource, so a binding is either complete or not created.
 * The binding only holds references and changes no view.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.youth.banner.Banner;

import com.lorbevia.mango.ui.widget.GuideSvgaImageView;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
/**
 * The constructor is private, so bind is the only way to create an instance; every field is final
 * and set once, which ties each binding to the single view tree it was built from and keeps the
 * fields fixed after bind returns.
 */
public final class HeaderUserInfoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after the cast in bind's last step; it is what getRoot returns,
   * and it stays private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the view with ID avatar; avatarView, frameAvatar and guardianHeader are separate
   * AvatarView fields filled from other IDs, so pick the field by its ID, not by its type.
   */
  @NonNull
  public final AvatarView avatar;

  /**
   * Three separate text fields carry name-like names: this one (ID nameText), nicknameText (ID
   * nicknameText) and tvName (ID tv_name, a GradientTextView).
   */
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Filled from ID id_text; idText, tvUid, tvShortId and tvSpecialId all come from different IDs
   * and are different views.
   */
  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final FuturaBoldTextView titleText;

  @NonNull
  public final AppCompatTextView descText;

  /**
   * A FuturaBoldTextView from ID follower_count_text, distinct from the AppCompatTextView fields
   * tvFansCount, tvFollowCount and countText.
   */
  @NonNull
  public final FuturaBoldTextView followerCountText;

  /**
   * From ID gender_icon; ivGender below is a separate image view from ID iv_gender, and bind
   * requires both to exist in the same tree.
   */
  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final AvatarView frameAvatar;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * From ID container; fansLayout, followLayout, normalIdLayout, shortIdLayout and uidLayout are
   * further FrameLayout fields, each with its own ID.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  /**
   * A nested ConstraintLayout from ID statsLayout, separate from the root even though the root has
   * the same type.
   */
  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final AppCompatImageView nobleIcon;

  /**
   * Filled from ID svgaEffect; badgeEffect, liveSvga and specialIdSvga are three more
   * SVGAImageView fields, each from its own ID, and the field with this same name in
   * HybridBackgroundLayoutBinding is filled from a different ID, background_svga.
   */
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

  /**
   * A Banner from ID bannerView; coverBanner is a second Banner from ID cover_banner.
   */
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
   * This field and every field after it are resolved in bind's second phase, where a missing view
   * throws at once instead of breaking out of the labeled block.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Banner coverBanner;

  @NonNull
  public final FrameLayout fansLayout;

  @NonNull
  public final FrameLayout followLayout;

  @NonNull
  public final AvatarView guardianHeader;

  @NonNull
  public final AppCompatImageView hostBadge;

  @NonNull
  public final AppCompatImageView ivDefaultCover;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivHostLevel;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final AppCompatImageView ivVipLevel;

  @NonNull
  public final AppCompatImageView ivWealthGrade;

  @NonNull
  public final SVGAImageView liveSvga;

  @NonNull
  public final FrameLayout normalIdLayout;

  /**
   * A RecyclerView from ID rv_header_items; tagList, photoList and rvMedals are the other lists,
   * each from its own ID, and this binding sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView rvHeaderItems;

  @NonNull
  public final RecyclerView rvMedals;

  @NonNull
  public final FrameLayout shortIdLayout;

  @NonNull
  public final SVGAImageView specialIdSvga;

  @NonNull
  public final AppCompatTextView tvBio;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final AppCompatTextView tvFansCount;

  @NonNull
  public final AppCompatTextView tvFollowCount;

  @NonNull
  public final AppCompatTextView tvHost;

  @NonNull
  public final GradientTextView tvName;

  @NonNull
  public final AppCompatTextView tvRankTag;

  @NonNull
  public final AppCompatTextView tvShortId;

  /**
   * tvSpecialId and tvSpecialIdBg come from two IDs, tv_special_id and tv_special_id_bg, and are
   * distinct views.
   */
  @NonNull
  public final AppCompatTextView tvSpecialId;

  @NonNull
  public final AppCompatTextView tvSpecialIdBg;

  @NonNull
  public final AppCompatTextView tvUid;

  @NonNull
  public final FrameLayout uidLayout;

  /**
   * Receives every view bind found, in bind's lookup order; the parameter order must match the
   * call at the end of bind exactly, since long runs of parameters share a type and a swapped pair
   * would still compile.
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
      @NonNull AppCompatImageView editIcon, @NonNull AppCompatImageView moreIcon, @NonNull AvatarView avatarView, @NonNull Banner coverBanner, @NonNull FrameLayout fansLayout, @NonNull FrameLayout followLayout, @NonNull AvatarView guardianHeader, @NonNull AppCompatImageView hostBadge, @NonNull AppCompatImageView ivDefaultCover, @NonNull AppCompatImageView ivGender, @NonNull AppCompatImageView ivHostLevel, @NonNull AppCompatImageView ivLevel, @NonNull AppCompatImageView ivVipLevel, @NonNull AppCompatImageView ivWealthGrade, @NonNull SVGAImageView liveSvga, @NonNull FrameLayout normalIdLayout, @NonNull RecyclerView rvHeaderItems, @NonNull RecyclerView rvMedals, @NonNull FrameLayout shortIdLayout, @NonNull SVGAImageView specialIdSvga, @NonNull AppCompatTextView tvBio, @NonNull AppCompatTextView tvCountry, @NonNull AppCompatTextView tvFansCount, @NonNull AppCompatTextView tvFollowCount, @NonNull AppCompatTextView tvHost, @NonNull GradientTextView tvName, @NonNull AppCompatTextView tvRankTag, @NonNull AppCompatTextView tvShortId, @NonNull AppCompatTextView tvSpecialId, @NonNull AppCompatTextView tvSpecialIdBg, @NonNull AppCompatTextView tvUid, @NonNull FrameLayout uidLayout) {
    // Only reference assignments follow; no view property is touched, so building the binding has
    // no visible effect on the layout.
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
    this.avatarView = avatarView;
    this.coverBanner = coverBanner;
    this.fansLayout = fansLayout;
    this.followLayout = followLayout;
    this.guardianHeader = guardianHeader;
    this.hostBadge = hostBadge;
    this.ivDefaultCover = ivDefaultCover;
    this.ivGender = ivGender;
    this.ivHostLevel = ivHostLevel;
    this.ivLevel = ivLevel;
    this.ivVipLevel = ivVipLevel;
    this.ivWealthGrade = ivWealthGrade;
    this.liveSvga = liveSvga;
    this.normalIdLayout = normalIdLayout;
    this.rvHeaderItems = rvHeaderItems;
    this.rvMedals = rvMedals;
    this.shortIdLayout = shortIdLayout;
    this.specialIdSvga = specialIdSvga;
    this.tvBio = tvBio;
    this.tvCountry = tvCountry;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvHost = tvHost;
    this.tvName = tvName;
    this.tvRankTag = tvRankTag;
    this.tvShortId = tvShortId;
    this.tvSpecialId = tvSpecialId;
    this.tvSpecialIdBg = tvSpecialIdBg;
    this.tvUid = tvUid;
    this.uidLayout = uidLayout;
  }

  /**
   * Returns the object passed to bind, typed as ConstraintLayout so callers need no cast; the
   * ViewBinding interface declares this method with a View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child of rootView and returns a complete binding, or throws
   * NullPointerException; it never returns null. Nothing is inflated here, so rootView must
   * already contain the header layout, and because findViewById searches the whole subtree, a
   * duplicate ID deeper in the tree can yield a different view than intended.
   */
  @NonNull
  public static HeaderUserInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, assigned before each first-phase findViewById, so
    // that after a break the message can name the view that was absent.
    int id;
    // A break from any check inside this labeled block skips the remaining lookups and the return,
    // and control lands at the throw after the block. Example: if avatar is found but the view
    // with ID backButton is not, id still equals that ID when the break runs, and the message
    // names it.
    missingId: {
      id = R.id.avatar;
      // The generic findViewById result is cast to the declared type on assignment, so a view of
      // another class under this ID throws ClassCastException here instead of reaching the null
      // check.
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Local names here do not follow their IDs: the view with ID backButton is held as
      // hiddenText, and the same holds for followSelfLayout, shareLayout and textView1 below.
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

      // The view with ID followSelfLayout is held as hiddenLayout.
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

      // The view with ID shareLayout is held as hiddenLayout2.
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

      // The view with ID textView1 is held as hiddenText2.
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

      // Last lookup of the first phase; once it succeeds, control passes to the direct checks
      // below, and id is not assigned again.
      id = R.id.moreIcon;
      AppCompatImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      // From here on, each check throws its own NullPointerException built from the same prefix
      // and the resource name of that view's ID, so the message has the same form as the one after
      // the block; id keeps the moreIcon ID during this phase.
      AvatarView avatarView = rootView.findViewById(R.id.avatar_view);
      if (avatarView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.avatar_view)));
      }
      Banner coverBanner = rootView.findViewById(R.id.cover_banner);
      if (coverBanner == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.cover_banner)));
      }
      FrameLayout fansLayout = rootView.findViewById(R.id.fans_layout);
      if (fansLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fans_layout)));
      }
      FrameLayout followLayout = rootView.findViewById(R.id.follow_layout);
      if (followLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.follow_layout)));
      }
      AvatarView guardianHeader = rootView.findViewById(R.id.guardian_header);
      if (guardianHeader == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.guardian_header)));
      }
      AppCompatImageView hostBadge = rootView.findViewById(R.id.host_badge);
      if (hostBadge == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.host_badge)));
      }
      AppCompatImageView ivDefaultCover = rootView.findViewById(R.id.iv_default_cover);
      if (ivDefaultCover == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_default_cover)));
      }
      AppCompatImageView ivGender = rootView.findViewById(R.id.iv_gender);
      if (ivGender == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_gender)));
      }
      AppCompatImageView ivHostLevel = rootView.findViewById(R.id.iv_host_level);
      if (ivHostLevel == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_host_level)));
      }
      AppCompatImageView ivLevel = rootView.findViewById(R.id.iv_level);
      if (ivLevel == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_level)));
      }
      AppCompatImageView ivVipLevel = rootView.findViewById(R.id.iv_vip_level);
      if (ivVipLevel == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_vip_level)));
      }
      AppCompatImageView ivWealthGrade = rootView.findViewById(R.id.iv_wealth_grade);
      if (ivWealthGrade == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_wealth_grade)));
      }
      SVGAImageView liveSvga = rootView.findViewById(R.id.live_svga);
      if (liveSvga == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.live_svga)));
      }
      FrameLayout normalIdLayout = rootView.findViewById(R.id.normal_id_layout);
      if (normalIdLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.normal_id_layout)));
      }
      RecyclerView rvHeaderItems = rootView.findViewById(R.id.rv_header_items);
      if (rvHeaderItems == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rv_header_items)));
      }
      RecyclerView rvMedals = rootView.findViewById(R.id.rv_medals);
      if (rvMedals == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rv_medals)));
      }
      FrameLayout shortIdLayout = rootView.findViewById(R.id.short_id_layout);
      if (shortIdLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.short_id_layout)));
      }
      SVGAImageView specialIdSvga = rootView.findViewById(R.id.special_id_svga);
      if (specialIdSvga == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.special_id_svga)));
      }
      AppCompatTextView tvBio = rootView.findViewById(R.id.tv_bio);
      if (tvBio == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_bio)));
      }
      AppCompatTextView tvCountry = rootView.findViewById(R.id.tv_country);
      if (tvCountry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_country)));
      }
      AppCompatTextView tvFansCount = rootView.findViewById(R.id.tv_fans_count);
      if (tvFansCount == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_fans_count)));
      }
      AppCompatTextView tvFollowCount = rootView.findViewById(R.id.tv_follow_count);
      if (tvFollowCount == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_follow_count)));
      }
      AppCompatTextView tvHost = rootView.findViewById(R.id.tv_host);
      if (tvHost == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_host)));
      }
      GradientTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_name)));
      }
      AppCompatTextView tvRankTag = rootView.findViewById(R.id.tv_rank_tag);
      if (tvRankTag == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_rank_tag)));
      }
      AppCompatTextView tvShortId = rootView.findViewById(R.id.tv_short_id);
      if (tvShortId == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_short_id)));
      }
      AppCompatTextView tvSpecialId = rootView.findViewById(R.id.tv_special_id);
      if (tvSpecialId == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_special_id)));
      }
      AppCompatTextView tvSpecialIdBg = rootView.findViewById(R.id.tv_special_id_bg);
      if (tvSpecialIdBg == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_special_id_bg)));
      }
      AppCompatTextView tvUid = rootView.findViewById(R.id.tv_uid);
      if (tvUid == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_uid)));
      }
      FrameLayout uidLayout = rootView.findViewById(R.id.uid_layout);
      if (uidLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.uid_layout)));
      }
      // Arguments must line up with the constructor's parameters one for one; the run from
      // hostBadge to ivWealthGrade is seven AppCompatImageView arguments in a row, so a swap there
      // would compile and bind the wrong view. The cast to ConstraintLayout throws
      // ClassCastException if rootView is another type, and it runs only after every lookup has
      // succeeded.
      return new HeaderUserInfoBinding((ConstraintLayout) rootView, avatar, hiddenText, nameText,
          idText, titleText, hiddenLayout, descText, followerCountText, genderIcon, frameAvatar,
          tagList, backgroundImage, container, infoContainer, statsLayout, hiddenLayout2, vipIcon,
          nobleIcon, svgaEffect, followText, photoList, signText, actionContainer, countText,
          shareIcon, bannerView, closeIcon, rankText, hiddenText2, nicknameText, badgeEffect,
          ageText, locationText, editIcon, moreIcon, avatarView, coverBanner, fansLayout, followLayout, guardianHeader, hostBadge, ivDefaultCover, ivGender, ivHostLevel, ivLevel, ivVipLevel, ivWealthGrade, liveSvga, normalIdLayout, rvHeaderItems, rvMedals, shortIdLayout, specialIdSvga, tvBio, tvCountry, tvFansCount, tvFollowCount, tvHost, tvName, tvRankTag, tvShortId, tvSpecialId, tvSpecialIdBg, tvUid, uidLayout);
    }
    // Reached only by a break from the labeled block; getResourceName turns id into a full name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
