/*
 * Collects typed references to the required views of a screen rooted in a SwipeRefreshLayout, so
 * callers can reach them without repeated lookups. The static bind method searches the root's tree
 * for each id in a fixed order. It stops at the first id that is absent and throws a
 * NullPointerException naming it; otherwise it hands the found views to the private constructor.
 * The constructor stores them in public final fields that stay fixed for the binding's life, and
 * getRoot returns the root passed to bind. The root is also exposed as refreshLayout rather than
 * being looked up by id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to SwipeRefreshLayout. getRoot returns it, and it is the same
   * object as refreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final LinearLayoutCompat bannerLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  /**
   * Not found by id: bind casts the root to SwipeRefreshLayout and passes it here. refreshLayout
   * and getRoot() therefore return one object, and a listener or refreshing state set through
   * either is seen through both.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView diamondText;

  /**
   * Typed as SVGAImageView from the svgaplayer library, so that library's playback calls are
   * available without a cast. bind fills it from effect_view.
   */
  @NonNull
  public final SVGAImageView effectView;

  /**
   * Filled from the follow_text id, so searching the layout for a followLabel id finds nothing.
   */
  @NonNull
  public final AppCompatTextView followLabel;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayoutCompat giftLayout;

  /**
   * One of two GradientTextView fields, with nameText. Each comes from its own id: gradient_text
   * here, name_text there.
   */
  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * One of four FuturaBoldTextView fields, with idText, vipNameText and fansLabel. Each is the
   * app's own widget type, so the matching layout views must be of that class or a subclass.
   */
  @NonNull
  public final FuturaBoldTextView levelText;

  @NonNull
  public final LinearLayoutCompat menuLayout;

  @NonNull
  public final AppCompatTextView menuText;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final LinearLayoutCompat noteLayout;

  @NonNull
  public final GradientTextView nameText;

  @NonNull
  public final FuturaBoldTextView idText;

  @NonNull
  public final AppCompatImageView medalImage;

  @NonNull
  public final AppCompatTextView medalText;

  @NonNull
  public final LinearLayoutCompat medalLayout;

  @NonNull
  public final AppCompatImageView profileImage;

  /**
   * Like vipLayout, a ConstraintLayout nested inside the SwipeRefreshLayout root. bind finds it by
   * profile_layout.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final LinearLayoutCompat profileMenuLayout;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatImageView rankIcon;

  /**
   * Filled from the level_image id, not an id named after the field. Renaming the layout id means
   * changing bind's lookup, not this field.
   */
  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final LinearLayoutCompat statsLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayoutCompat tagLayout;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final AppCompatTextView vipText;

  @NonNull
  public final FuturaBoldTextView vipNameText;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final LinearLayoutCompat vipBadgeLayout;

  @NonNull
  public final AppCompatTextView vipNoteText;

  /**
   * Its id is spelled walletIcon in camel case, unlike the snake_case ids around it, so the layout
   * must use that exact spelling.
   */
  @NonNull
  public final AppCompatImageView walletIcon;

  @NonNull
  public final LinearLayoutCompat walletLayout;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Read from fans_text. It is a separate view from fansCountText, which comes from
   * fans_count_text.
   */
  @NonNull
  public final FuturaBoldTextView fansLabel;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final LinearLayoutCompat levelLayout;

  /**
   * Typed only as View, like most fields from here on. Any widget class may carry agent_entry in
   * the layout, and callers that need widget-specific methods must cast.
   */
  @NonNull
  public final View agentEntry;

  @NonNull
  public final View applyAnchorEntry;

  /**
   * One of four plain-View dot fields, with storeNewDot, versionNewDot and withdrawNewDot. bind
   * only requires that they exist, not what class they are.
   */
  @NonNull
  public final View certNewDot;

  @NonNull
  public final View contactEntry;

  @NonNull
  public final View extraHostTag;

  @NonNull
  public final View familyEntry;

  @NonNull
  public final View familyRankEntry;

  @NonNull
  public final View fansClubEntry;

  /**
   * Unlike the plain-View entries around it, this field is an AppCompatTextView, so the view under
   * fans_club_nameplate must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView fansClubNameplate;

  @NonNull
  public final AppCompatTextView fansCountText;

  @NonNull
  public final View feedbackEntry;

  @NonNull
  public final AppCompatTextView followCountText;

  @NonNull
  public final View goLiveEntry;

  @NonNull
  public final AppCompatImageView headerBg;

  @NonNull
  public final View hostEntry;

  @NonNull
  public final AppCompatImageView hostLevelIcon;

  @NonNull
  public final View hostTag;

  /**
   * One of five FrameLayout fields, with bottomFrame, frameContainer, specialIdContainer and
   * topBar. Each has its own id.
   */
  @NonNull
  public final FrameLayout idContainer;

  @NonNull
  public final View inviteReward;

  @NonNull
  public final View levelEntry;

  @NonNull
  public final View liveRevenueEntry;

  @NonNull
  public final View medalEntry;

  @NonNull
  public final View outfitEntry;

  @NonNull
  public final View profileEditEntry;

  @NonNull
  public final View profileEntry;

  @NonNull
  public final View salaryChallengeEntry;

  @NonNull
  public final View settingsEntry;

  /**
   * shortIdText and shortUidText come from two separate ids, short_id_text and short_uid_text.
   * Both must be present for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView shortIdText;

  @NonNull
  public final AppCompatTextView shortUidText;

  @NonNull
  public final AppCompatTextView specialIdBadge;

  @NonNull
  public final FrameLayout specialIdContainer;

  /**
   * A second SVGAImageView besides effectView, read from special_id_svga.
   */
  @NonNull
  public final SVGAImageView specialIdSvga;

  @NonNull
  public final AppCompatTextView specialIdText;

  @NonNull
  public final View storeEntry;

  @NonNull
  public final View storeNewDot;

  @NonNull
  public final View taskCenterEntry;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final View versionNewDot;

  @NonNull
  public final AppCompatTextView vipHintText;

  @NonNull
  public final AppCompatImageView vipLevelIcon;

  @NonNull
  public final AppCompatImageView vipRankBg;

  @NonNull
  public final View vipReceiveEntry;

  @NonNull
  public final AppCompatTextView vipStatusText;

  @NonNull
  public final View walletEntry;

  @NonNull
  public final AppCompatImageView wealthGradeIcon;

  @NonNull
  public final View withdrawEntry;

  @NonNull
  public final View withdrawNewDot;

  /**
   * Only bind calls this, passing views it has already null-checked in bind's lookup order rather
   * than field order. Many parameters share a type, so swapping two arguments of the same type
   * compiles without error. Any edit must keep this list and bind's call aligned by position.
   */
  private FragmentMeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView labelText, @NonNull LinearLayoutCompat containerLayout,
      @NonNull AppCompatImageView spareImage, @NonNull AppCompatImageView iconImage,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView spareText_0, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatImageButton actionButton, @NonNull LinearLayoutCompat actionLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView countText,
      @NonNull LinearLayoutCompat statsLayout, @NonNull AppCompatTextView statusText,
      @NonNull GradientTextView nameText, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView noteText, @NonNull LinearLayoutCompat noteLayout,
      @NonNull AppCompatTextView rankText, @NonNull FuturaBoldTextView levelText,
      @NonNull AppCompatImageView spareIcon, @NonNull LinearLayoutCompat levelLayout,
      @NonNull AppCompatImageView levelIcon, @NonNull LinearLayoutCompat spareLayout_0,
      @NonNull LinearLayoutCompat menuLayout, @NonNull AppCompatTextView menuText,
      @NonNull AppCompatImageView menuIcon, @NonNull LinearLayoutCompat walletLayout,
      @NonNull AppCompatImageView spareBadge, @NonNull AppCompatImageView walletIcon,
      @NonNull AvatarView avatarView, @NonNull LinearLayoutCompat spareLayout_1,
      @NonNull LinearLayoutCompat spareLayout_2, @NonNull FuturaBoldTextView idText,
      @NonNull SVGAImageView effectView, @NonNull FuturaBoldTextView fansLabel,
      @NonNull AppCompatTextView followLabel, @NonNull GradientTextView gradientText,
      @NonNull LinearLayoutCompat tagLayout, @NonNull AppCompatTextView tagText,
      @NonNull AppCompatImageView tagIcon, @NonNull LinearLayoutCompat giftLayout,
      @NonNull AppCompatImageView spareIcon_0, @NonNull LinearLayoutCompat medalLayout,
      @NonNull AppCompatTextView medalText, @NonNull AppCompatImageView medalImage,
      @NonNull LinearLayoutCompat bannerLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView coinText, @NonNull AppCompatTextView diamondText,
      @NonNull AppCompatImageView rankIcon, @NonNull AppCompatTextView vipText,
      @NonNull AppCompatTextView spareText_2, @NonNull ConstraintLayout vipLayout,
      @NonNull FuturaBoldTextView spareText_3, @NonNull AppCompatTextView vipNoteText,
      @NonNull LinearLayoutCompat vipBadgeLayout, @NonNull AppCompatImageView spareIcon_1,
      @NonNull FuturaBoldTextView vipNameText, @NonNull ConstraintLayout profileLayout,
      @NonNull LinearLayoutCompat profileMenuLayout, @NonNull AppCompatImageView profileImage,
      @NonNull FrameLayout bottomFrame, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView spareText_4, @NonNull View agentEntry, @NonNull View applyAnchorEntry, @NonNull View certNewDot, @NonNull View contactEntry, @NonNull View extraHostTag, @NonNull View familyEntry, @NonNull View familyRankEntry, @NonNull View fansClubEntry, @NonNull AppCompatTextView fansClubNameplate, @NonNull AppCompatTextView fansCountText, @NonNull View feedbackEntry, @NonNull AppCompatTextView followCountText, @NonNull View goLiveEntry, @NonNull AppCompatImageView headerBg, @NonNull View hostEntry, @NonNull AppCompatImageView hostLevelIcon, @NonNull View hostTag, @NonNull FrameLayout idContainer, @NonNull View inviteReward, @NonNull View levelEntry, @NonNull View liveRevenueEntry, @NonNull View medalEntry, @NonNull View outfitEntry, @NonNull View profileEditEntry, @NonNull View profileEntry, @NonNull View salaryChallengeEntry, @NonNull View settingsEntry, @NonNull AppCompatTextView shortIdText, @NonNull AppCompatTextView shortUidText, @NonNull AppCompatTextView specialIdBadge, @NonNull FrameLayout specialIdContainer, @NonNull SVGAImageView specialIdSvga, @NonNull AppCompatTextView specialIdText, @NonNull View storeEntry, @NonNull View storeNewDot, @NonNull View taskCenterEntry, @NonNull FrameLayout topBar, @NonNull View versionNewDot, @NonNull AppCompatTextView vipHintText, @NonNull AppCompatImageView vipLevelIcon, @NonNull AppCompatImageView vipRankBg, @NonNull View vipReceiveEntry, @NonNull AppCompatTextView vipStatusText, @NonNull View walletEntry, @NonNull AppCompatImageView wealthGradeIcon, @NonNull View withdrawEntry, @NonNull View withdrawNewDot) {
    // Assignments follow field declaration order, not parameter order. Every field is final, so
    // each must be assigned exactly once here or the class does not compile.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionLayout = actionLayout;
    this.bannerLayout = bannerLayout;
    this.bottomFrame = bottomFrame;
    this.badgeImage = badgeImage;
    this.containerLayout = containerLayout;
    // Receives the same object as rootView, because bind passes the cast root for both parameters.
    this.refreshLayout = refreshLayout;
    this.coinText = coinText;
    this.avatarView = avatarView;
    this.countText = countText;
    this.detailText = detailText;
    this.diamondText = diamondText;
    this.effectView = effectView;
    this.followLabel = followLabel;
    this.frameContainer = frameContainer;
    this.giftLayout = giftLayout;
    this.gradientText = gradientText;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.levelText = levelText;
    this.menuLayout = menuLayout;
    this.menuText = menuText;
    this.menuIcon = menuIcon;
    this.noteText = noteText;
    this.noteLayout = noteLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.medalImage = medalImage;
    this.medalText = medalText;
    this.medalLayout = medalLayout;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.profileMenuLayout = profileMenuLayout;
    this.rankText = rankText;
    this.rankIcon = rankIcon;
    this.levelIcon = levelIcon;
    this.statusText = statusText;
    this.statsLayout = statsLayout;
    this.subtitleText = subtitleText;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
    this.tagIcon = tagIcon;
    this.vipText = vipText;
    this.vipNameText = vipNameText;
    this.vipLayout = vipLayout;
    this.vipBadgeLayout = vipBadgeLayout;
    this.vipNoteText = vipNoteText;
    this.walletIcon = walletIcon;
    this.walletLayout = walletLayout;
    this.labelText = labelText;
    this.fansLabel = fansLabel;
    this.valueText = valueText;
    this.levelLayout = levelLayout;
    // From agentEntry to withdrawNewDot, the assignments run alphabetically. This matches both the
    // declarations and the second group of lookups in bind.
    this.agentEntry = agentEntry;
    this.applyAnchorEntry = applyAnchorEntry;
    this.certNewDot = certNewDot;
    this.contactEntry = contactEntry;
    this.extraHostTag = extraHostTag;
    this.familyEntry = familyEntry;
    this.familyRankEntry = familyRankEntry;
    this.fansClubEntry = fansClubEntry;
    this.fansClubNameplate = fansClubNameplate;
    this.fansCountText = fansCountText;
    this.feedbackEntry = feedbackEntry;
    this.followCountText = followCountText;
    this.goLiveEntry = goLiveEntry;
    this.headerBg = headerBg;
    this.hostEntry = hostEntry;
    this.hostLevelIcon = hostLevelIcon;
    this.hostTag = hostTag;
    this.idContainer = idContainer;
    this.inviteReward = inviteReward;
    this.levelEntry = levelEntry;
    this.liveRevenueEntry = liveRevenueEntry;
    this.medalEntry = medalEntry;
    this.outfitEntry = outfitEntry;
    this.profileEditEntry = profileEditEntry;
    this.profileEntry = profileEntry;
    this.salaryChallengeEntry = salaryChallengeEntry;
    this.settingsEntry = settingsEntry;
    this.shortIdText = shortIdText;
    this.shortUidText = shortUidText;
    this.specialIdBadge = specialIdBadge;
    this.specialIdContainer = specialIdContainer;
    this.specialIdSvga = specialIdSvga;
    this.specialIdText = specialIdText;
    this.storeEntry = storeEntry;
    this.storeNewDot = storeNewDot;
    this.taskCenterEntry = taskCenterEntry;
    this.topBar = topBar;
    this.versionNewDot = versionNewDot;
    this.vipHintText = vipHintText;
    this.vipLevelIcon = vipLevelIcon;
    this.vipRankBg = vipRankBg;
    this.vipReceiveEntry = vipReceiveEntry;
    this.vipStatusText = vipStatusText;
    this.walletEntry = walletEntry;
    this.wealthGradeIcon = wealthGradeIcon;
    this.withdrawEntry = withdrawEntry;
    this.withdrawNewDot = withdrawNewDot;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use refresh
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of this screen: a SwipeRefreshLayout whose tree holds each id checked below.
   * findViewById searches the root and its descendants and returns the first match, so a repeated
   * id binds whichever view that search reaches first. Absent views end in a NullPointerException
   * naming the id. A found view of the wrong class, or a root of another class, ends in a
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup in the first group, so that after a break it still names the
    // view that was absent.
    int id;
    // The labeled block gives the first group of lookups one exit: breaking out skips the return
    // and falls through to the shared throw after the block.
    missingId: {
      // Lookup order decides which id is reported when several are absent. With both label_text
      // and container_layout missing, the block breaks here with id equal to R.id.label_text, so
      // the message names only that id.
      id = R.id.label_text;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayoutCompat containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.spareImage;
      AppCompatImageView spareImage = rootView.findViewById(id);
      if (spareImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.spareText_0;
      AppCompatTextView spareText_0 = rootView.findViewById(id);
      if (spareText_0 == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatImageButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayoutCompat actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      LinearLayoutCompat statsLayout = rootView.findViewById(id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Assigning to GradientTextView casts the found view implicitly. A view of another class
      // under name_text throws ClassCastException here rather than taking the NullPointerException
      // path.
      id = R.id.name_text;
      GradientTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      AppCompatTextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.note_text;
      AppCompatTextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_layout;
      LinearLayoutCompat noteLayout = rootView.findViewById(id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.rank_text;
      AppCompatTextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.level_text;
      FuturaBoldTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.spareIcon;
      AppCompatImageView spareIcon = rootView.findViewById(id);
      if (spareIcon == null) {
        break missingId;
      }

      id = R.id.level_layout;
      LinearLayoutCompat levelLayout = rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }

      // The id is level_image while the local and field are levelIcon. A change to the layout id
      // must be made here.
      id = R.id.level_image;
      AppCompatImageView levelIcon = rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.spareLayout_0;
      LinearLayoutCompat spareLayout_0 = rootView.findViewById(id);
      if (spareLayout_0 == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayoutCompat menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_text;
      AppCompatTextView menuText = rootView.findViewById(id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      AppCompatImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      LinearLayoutCompat walletLayout = rootView.findViewById(id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.spareBadge;
      AppCompatImageView spareBadge = rootView.findViewById(id);
      if (spareBadge == null) {
        break missingId;
      }

      // This id must match the camel-case walletIcon entry in the layout exactly.
      id = R.id.walletIcon;
      AppCompatImageView walletIcon = rootView.findViewById(id);
      if (walletIcon == null) {
        break missingId;
      }

      // A null result passes the implicit cast and is caught by the check below. A view of the
      // wrong class instead throws ClassCastException at this assignment, before the check runs.
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.spareLayout_1;
      LinearLayoutCompat spareLayout_1 = rootView.findViewById(id);
      if (spareLayout_1 == null) {
        break missingId;
      }

      id = R.id.spareLayout_2;
      LinearLayoutCompat spareLayout_2 = rootView.findViewById(id);
      if (spareLayout_2 == null) {
        break missingId;
      }

      id = R.id.id_text;
      FuturaBoldTextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.effect_view;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      // fans_text is stored as fansLabel, and follow_text below as followLabel, so searching the
      // code for the id will not find the field name.
      id = R.id.fans_text;
      FuturaBoldTextView fansLabel = rootView.findViewById(id);
      if (fansLabel == null) {
        break missingId;
      }

      id = R.id.follow_text;
      AppCompatTextView followLabel = rootView.findViewById(id);
      if (followLabel == null) {
        break missingId;
      }

      id = R.id.gradient_text;
      GradientTextView gradientText = rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayoutCompat tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_text;
      AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      AppCompatImageView tagIcon = rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      LinearLayoutCompat giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.spareIcon_0;
      AppCompatImageView spareIcon_0 = rootView.findViewById(id);
      if (spareIcon_0 == null) {
        break missingId;
      }

      id = R.id.medal_layout;
      LinearLayoutCompat medalLayout = rootView.findViewById(id);
      if (medalLayout == null) {
        break missingId;
      }

      id = R.id.medal_text;
      AppCompatTextView medalText = rootView.findViewById(id);
      if (medalText == null) {
        break missingId;
      }

      id = R.id.medal_image;
      AppCompatImageView medalImage = rootView.findViewById(id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayoutCompat bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The root is reused without a lookup. The cast throws ClassCastException here if the root
      // is not a SwipeRefreshLayout, after the earlier lookups have run but before any later one
      // does.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Lookups resume after the cast. id is still reassigned before each one, so a break reports
      // the right name.
      id = R.id.coin_text;
      AppCompatTextView coinText = rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.diamond_text;
      AppCompatTextView diamondText = rootView.findViewById(id);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      AppCompatImageView rankIcon = rootView.findViewById(id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.vip_text;
      AppCompatTextView vipText = rootView.findViewById(id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.spareText_2;
      AppCompatTextView spareText_2 = rootView.findViewById(id);
      if (spareText_2 == null) {
        break missingId;
      }

      // vip_layout, and profile_layout further down, must be ConstraintLayouts inside the root
      // tree. The root itself is a SwipeRefreshLayout, so neither can be the root.
      id = R.id.vip_layout;
      ConstraintLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.spareText_3;
      FuturaBoldTextView spareText_3 = rootView.findViewById(id);
      if (spareText_3 == null) {
        break missingId;
      }

      id = R.id.vip_note_text;
      AppCompatTextView vipNoteText = rootView.findViewById(id);
      if (vipNoteText == null) {
        break missingId;
      }

      id = R.id.vip_badge_layout;
      LinearLayoutCompat vipBadgeLayout = rootView.findViewById(id);
      if (vipBadgeLayout == null) {
        break missingId;
      }

      id = R.id.spareIcon_1;
      AppCompatImageView spareIcon_1 = rootView.findViewById(id);
      if (spareIcon_1 == null) {
        break missingId;
      }

      id = R.id.vip_name_text;
      FuturaBoldTextView vipNameText = rootView.findViewById(id);
      if (vipNameText == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_menu_layout;
      LinearLayoutCompat profileMenuLayout = rootView.findViewById(id);
      if (profileMenuLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AppCompatImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = rootView.findViewById(id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.spareText_4;
      AppCompatTextView spareText_4 = rootView.findViewById(id);
      if (spareText_4 == null) {
        break missingId;
      }

      // From here each lookup passes its id directly and throws on its own, without touching id or
      // leaving the block. The exception type and message match the shared throw, so callers see
      // the same failure either way.
      View agentEntry = rootView.findViewById(R.id.agent_entry);
      if (agentEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.agent_entry)));
      }
      View applyAnchorEntry = rootView.findViewById(R.id.apply_anchor_entry);
      if (applyAnchorEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.apply_anchor_entry)));
      }
      View certNewDot = rootView.findViewById(R.id.cert_new_dot);
      if (certNewDot == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.cert_new_dot)));
      }
      View contactEntry = rootView.findViewById(R.id.contact_entry);
      if (contactEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.contact_entry)));
      }
      View extraHostTag = rootView.findViewById(R.id.extra_host_tag);
      if (extraHostTag == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.extra_host_tag)));
      }
      View familyEntry = rootView.findViewById(R.id.family_entry);
      if (familyEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.family_entry)));
      }
      View familyRankEntry = rootView.findViewById(R.id.family_rank_entry);
      if (familyRankEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.family_rank_entry)));
      }
      View fansClubEntry = rootView.findViewById(R.id.fans_club_entry);
      if (fansClubEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fans_club_entry)));
      }
      // The local is an AppCompatTextView, so a view of another class under fans_club_nameplate
      // throws ClassCastException, while an absent one takes the null check below.
      AppCompatTextView fansClubNameplate = rootView.findViewById(R.id.fans_club_nameplate);
      if (fansClubNameplate == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fans_club_nameplate)));
      }
      // fans_count_text is looked up separately from fans_text, so both ids must exist in the
      // layout.
      AppCompatTextView fansCountText = rootView.findViewById(R.id.fans_count_text);
      if (fansCountText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.fans_count_text)));
      }
      View feedbackEntry = rootView.findViewById(R.id.feedback_entry);
      if (feedbackEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.feedback_entry)));
      }
      AppCompatTextView followCountText = rootView.findViewById(R.id.follow_count_text);
      if (followCountText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.follow_count_text)));
      }
      View goLiveEntry = rootView.findViewById(R.id.go_live_entry);
      if (goLiveEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.go_live_entry)));
      }
      AppCompatImageView headerBg = rootView.findViewById(R.id.header_bg);
      if (headerBg == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.header_bg)));
      }
      View hostEntry = rootView.findViewById(R.id.host_entry);
      if (hostEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.host_entry)));
      }
      AppCompatImageView hostLevelIcon = rootView.findViewById(R.id.host_level_icon);
      if (hostLevelIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.host_level_icon)));
      }
      View hostTag = rootView.findViewById(R.id.host_tag);
      if (hostTag == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.host_tag)));
      }
      FrameLayout idContainer = rootView.findViewById(R.id.id_container);
      if (idContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.id_container)));
      }
      View inviteReward = rootView.findViewById(R.id.invite_reward);
      if (inviteReward == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.invite_reward)));
      }
      View levelEntry = rootView.findViewById(R.id.level_entry);
      if (levelEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.level_entry)));
      }
      View liveRevenueEntry = rootView.findViewById(R.id.live_revenue_entry);
      if (liveRevenueEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.live_revenue_entry)));
      }
      View medalEntry = rootView.findViewById(R.id.medal_entry);
      if (medalEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.medal_entry)));
      }
      View outfitEntry = rootView.findViewById(R.id.outfit_entry);
      if (outfitEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.outfit_entry)));
      }
      View profileEditEntry = rootView.findViewById(R.id.profile_edit_entry);
      if (profileEditEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.profile_edit_entry)));
      }
      // profile_entry and profile_edit_entry are separate ids, and each must be present.
      View profileEntry = rootView.findViewById(R.id.profile_entry);
      if (profileEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.profile_entry)));
      }
      View salaryChallengeEntry = rootView.findViewById(R.id.salary_challenge_entry);
      if (salaryChallengeEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.salary_challenge_entry)));
      }
      View settingsEntry = rootView.findViewById(R.id.settings_entry);
      if (settingsEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.settings_entry)));
      }
      AppCompatTextView shortIdText = rootView.findViewById(R.id.short_id_text);
      if (shortIdText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.short_id_text)));
      }
      AppCompatTextView shortUidText = rootView.findViewById(R.id.short_uid_text);
      if (shortUidText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.short_uid_text)));
      }
      AppCompatTextView specialIdBadge = rootView.findViewById(R.id.special_id_badge);
      if (specialIdBadge == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.special_id_badge)));
      }
      FrameLayout specialIdContainer = rootView.findViewById(R.id.special_id_container);
      if (specialIdContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.special_id_container)));
      }
      // A view of another class under special_id_svga throws ClassCastException at this
      // assignment, as with effect_view earlier.
      SVGAImageView specialIdSvga = rootView.findViewById(R.id.special_id_svga);
      if (specialIdSvga == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.special_id_svga)));
      }
      AppCompatTextView specialIdText = rootView.findViewById(R.id.special_id_text);
      if (specialIdText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.special_id_text)));
      }
      View storeEntry = rootView.findViewById(R.id.store_entry);
      if (storeEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.store_entry)));
      }
      View storeNewDot = rootView.findViewById(R.id.store_new_dot);
      if (storeNewDot == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.store_new_dot)));
      }
      View taskCenterEntry = rootView.findViewById(R.id.task_center_entry);
      if (taskCenterEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.task_center_entry)));
      }
      // The local's declared type fixes the cast: top_bar is read as a FrameLayout and stored in
      // the topBar field of the same type.
      FrameLayout topBar = rootView.findViewById(R.id.top_bar);
      if (topBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.top_bar)));
      }
      View versionNewDot = rootView.findViewById(R.id.version_new_dot);
      if (versionNewDot == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.version_new_dot)));
      }
      // vip_hint_text is distinct from vip_text and vip_status_text, and each needs its own view
      // in the layout.
      AppCompatTextView vipHintText = rootView.findViewById(R.id.vip_hint_text);
      if (vipHintText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vip_hint_text)));
      }
      AppCompatImageView vipLevelIcon = rootView.findViewById(R.id.vip_level_icon);
      if (vipLevelIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vip_level_icon)));
      }
      AppCompatImageView vipRankBg = rootView.findViewById(R.id.vip_rank_bg);
      if (vipRankBg == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vip_rank_bg)));
      }
      View vipReceiveEntry = rootView.findViewById(R.id.vip_receive_entry);
      if (vipReceiveEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vip_receive_entry)));
      }
      AppCompatTextView vipStatusText = rootView.findViewById(R.id.vip_status_text);
      if (vipStatusText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vip_status_text)));
      }
      View walletEntry = rootView.findViewById(R.id.wallet_entry);
      if (walletEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.wallet_entry)));
      }
      AppCompatImageView wealthGradeIcon = rootView.findViewById(R.id.wealth_grade_icon);
      if (wealthGradeIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.wealth_grade_icon)));
      }
      View withdrawEntry = rootView.findViewById(R.id.withdraw_entry);
      if (withdrawEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.withdraw_entry)));
      }
      // The last required view. Once it is found, the constructor runs with every reference
      // checked above.
      View withdrawNewDot = rootView.findViewById(R.id.withdraw_new_dot);
      if (withdrawNewDot == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.withdraw_new_dot)));
      }
      // Arguments go by position in the constructor's parameter order, which is this method's
      // lookup order. The root, cast again to SwipeRefreshLayout, comes first; this cast cannot
      // fail, because the same cast already succeeded earlier. refreshLayout, the same object,
      // goes in its own slot.
      return new FragmentMeBinding((SwipeRefreshLayout) rootView, labelText, containerLayout, spareImage, iconImage, frameContainer, valueText, spareText_0, subtitleText, actionButton, actionLayout, badgeImage, countText, statsLayout, statusText, nameText, detailText, noteText, noteLayout, rankText, levelText, spareIcon, levelLayout, levelIcon, spareLayout_0, menuLayout, menuText, menuIcon, walletLayout, spareBadge, walletIcon, avatarView, spareLayout_1, spareLayout_2, idText, effectView, fansLabel, followLabel, gradientText, tagLayout, tagText, tagIcon, giftLayout, spareIcon_0, medalLayout, medalText, medalImage, bannerLayout, refreshLayout, coinText, diamondText, rankIcon, vipText, spareText_2, vipLayout, spareText_3, vipNoteText, vipBadgeLayout, spareIcon_1, vipNameText, profileLayout, profileMenuLayout, profileImage, bottomFrame, footerText, spareText_4, agentEntry, applyAnchorEntry, certNewDot, contactEntry, extraHostTag, familyEntry, familyRankEntry, fansClubEntry, fansClubNameplate, fansCountText, feedbackEntry, followCountText, goLiveEntry, headerBg, hostEntry, hostLevelIcon, hostTag, idContainer, inviteReward, levelEntry, liveRevenueEntry, medalEntry, outfitEntry, profileEditEntry, profileEntry, salaryChallengeEntry, settingsEntry, shortIdText, shortUidText, specialIdBadge, specialIdContainer, specialIdSvga, specialIdText, storeEntry, storeNewDot, taskCenterEntry, topBar, versionNewDot, vipHintText, vipLevelIcon, vipRankBg, vipReceiveEntry, vipStatusText, walletEntry, wealthGradeIcon, withdrawEntry, withdrawNewDot);
    }
    // Reached only through a break from the first group, with id holding the absent view's id.
    // getResourceName gives its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
