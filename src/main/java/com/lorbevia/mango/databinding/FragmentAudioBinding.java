/*
 * Gives typed, non-null handles to the child views of an already inflated layout whose root is a
 * ClearScreenLayout. The static bind method is the only way to get an instance. It looks up each
 * required child under the given root and throws a NullPointerException naming the first id it
 * cannot find; otherwise it hands every view to the private constructor, which keeps them in
 * public final fields. getRoot then returns the root that was bound. The class inflates nothing
 * itself, so the layout must exist before bind is called, and the fields reflect the hierarchy
 * only as it stood at that moment.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.ClearScreenLayout;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.PartyPkBoardView;
import com.lorbevia.mango.ui.widget.PartyPkResultView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.RoundConstraintLayout;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.floatingview.MusicFloatingView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.PartyCamLayer;
import com.lorbevia.mango.ui.widget.rewardlayout.AudioRewardLayout;
import com.lorbevia.mango.ui.widget.seatview.SeatGiftLayout2;
import com.lorbevia.mango.ui.widget.textview.NotAutoSizeGradientTextView;
import com.youth.banner.Banner;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.cp.CpNotifyLayout;
public final class FragmentAudioBinding implements ViewBinding {
  /**
   * Kept private and typed as ClearScreenLayout because bind casts the root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ClearScreenLayout rootView;

  /**
   * Like every public field here, it is set once by the constructor from a view that bind has
   * already null-checked, so it is never null while the binding exists.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * Holding the RecyclerView configures nothing: it draws no items until a layout manager and an
   * adapter are attached to it elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Banner is the com.youth.banner library view; bind only locates it and sets nothing on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayoutCompat bottomPanel;

  /**
   * A ViewStub is a placeholder until inflate() is called, and then it removes itself from its
   * parent. After that, this field still points at the detached stub, and the inflated view has to
   * be taken from inflate()'s return value instead.
   */
  @NonNull
  public final ViewStub stubPanel;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final NotAutoSizeGradientTextView gradientText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * A second Banner found under its own id, so it is a separate object from banner and setting up
   * one leaves the other untouched.
   */
  @NonNull
  public final Banner bannerSecond;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * SVGAImageView is the svgaplayer library's animation view; bind only finds it and starts no
   * animation.
   */
  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final SVGAImageView svgaBadge;

  @NonNull
  public final AudioRewardLayout rewardLayout;

  /**
   * svgaGift and giftSvga come from different ids, so despite the similar names they are two
   * distinct views and changing one never affects the other.
   */
  @NonNull
  public final SVGAImageView svgaGift;

  @NonNull
  public final RecyclerView recyclerSeats;

  /**
   * Typed as plain View, so bind applies no cast and a widget of any type carrying this id
   * satisfies the check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LiveAnimLayer liveAnimLayer;

  @NonNull
  public final LinearLayoutCompat controlBar;

  @NonNull
  public final AppCompatImageView micImage;

  @NonNull
  public final AppCompatImageView cameraImage;

  @NonNull
  public final LinearLayoutCompat footerBar;

  /**
   * Another lazily inflated stub: once inflated it leaves the hierarchy, so a later bind on the
   * same root would fail at this stub's lookup.
   */
  @NonNull
  public final ViewStub stubOverlay;

  @NonNull
  public final LinearLayoutCompat sideBar;

  @NonNull
  public final ViewStub stubSide;

  @NonNull
  public final AppCompatImageView sideImage;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final MusicFloatingView musicFloating;

  @NonNull
  public final ConstraintLayout bottomConstraint;

  @NonNull
  public final PartyCamLayer partyCamLayer;

  @NonNull
  public final AppCompatImageView emojiImage;

  @NonNull
  public final RoundConstraintLayout roundContainer;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final AppCompatImageView pkImage;

  @NonNull
  public final PartyPkBoardView partyPkBoard;

  @NonNull
  public final PartyPkResultView partyPkResult;

  @NonNull
  public final LiveEntryAnim liveEntryAnim;

  @NonNull
  public final RelativeLayout relativeContainer;

  /**
   * pubView and publicScreen hold the same PubView object, so anything set through either name is
   * seen through the other.
   */
  @NonNull
  public final PubView pubView;

  @NonNull
  public final RankBulletinView rankBulletin;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final AppCompatImageView bellImage;

  @NonNull
  public final AppCompatImageView rankImage;

  @NonNull
  public final SeatGiftLayout2 seatGiftLayout;

  @NonNull
  public final LinearLayoutCompat rightBar;

  @NonNull
  public final ViewStub stubRight;

  @NonNull
  public final LinearLayoutCompat leftBar;

  @NonNull
  public final ViewStub stubLeft;

  /**
   * svgaCrown, svgaFlower and svgaRing are three separate SVGA views from three separate ids, not
   * one view reused.
   */
  @NonNull
  public final SVGAImageView svgaCrown;

  @NonNull
  public final SVGAImageView svgaFlower;

  @NonNull
  public final SVGAImageView svgaRing;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ViewStub stubBadge;

  @NonNull
  public final LinearLayoutCompat toolBar;

  @NonNull
  public final ViewStub stubTool;

  @NonNull
  public final FrameLayout anchorLayout;

  /**
   * Declared as plain View, like divider, so the layout may put any widget type under this id
   * without bind failing.
   */
  @NonNull
  public final View animLayerFirst;

  @NonNull
  public final View animLayerSecond;

  @NonNull
  public final AppCompatTextView audienceCountText;

  /**
   * audienceList and audienceRv are found by different ids, so they are two separate RecyclerViews
   * and neither one is derived from the other.
   */
  @NonNull
  public final RecyclerView audienceList;

  @NonNull
  public final RecyclerView audienceRv;

  @NonNull
  public final View bannerFirst;

  @NonNull
  public final LinearLayoutCompat bannerLayout;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final FrameLayout chatPanel;

  /**
   * The three combo views are distinct objects from three ids; bind sets no order or link among
   * them.
   */
  @NonNull
  public final SVGAImageView comboSvgaFirst;

  @NonNull
  public final SVGAImageView comboSvgaSecond;

  @NonNull
  public final SVGAImageView comboSvgaThird;

  @NonNull
  public final CpNotifyLayout cpView;

  @NonNull
  public final View dynamicBanner;

  /**
   * effectView and svgaEffect are separate views found by different ids.
   */
  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final SVGAImageView giftSvga;

  @NonNull
  public final SVGAImageView giftSvgaSecond;

  @NonNull
  public final View liveHeader;

  /**
   * luckyBoxStub follows the same rule as stubPanel: the field keeps the placeholder, not whatever
   * it later inflates.
   */
  @NonNull
  public final ViewStub luckyBoxStub;

  @NonNull
  public final SVGAImageView mediaStateView;

  @NonNull
  public final View micSwitch;

  /**
   * Not found by a lookup of its own: bind copies the pubView reference into it, so the layout
   * needs no separate view for this field.
   */
  @NonNull
  public final PubView publicScreen;

  @NonNull
  public final FrameLayout rankBar;

  @NonNull
  public final AppCompatImageView roomGameCover;

  @NonNull
  public final View roomGameEntry;

  @NonNull
  public final FrameLayout seatLayout;

  /**
   * seatList and recyclerSeats each come from their own lookup and are different views.
   */
  @NonNull
  public final RecyclerView seatList;

  @NonNull
  public final View seatMenuAnchor;

  @NonNull
  public final FrameLayout seatMenuContainer;

  @NonNull
  public final FrameLayout sideLayout;

  @NonNull
  public final SVGAImageView svgaPrimary;

  @NonNull
  public final SVGAImageView svgaSecondary;

  @NonNull
  public final SVGAImageView svgaTertiary;

  @NonNull
  public final FrameLayout topInfoLayout;

  /**
   * Parameters must follow exactly the order in which bind passes them. Many of them share a type,
   * so swapping two still compiles but stores the wrong view in a field.
   */
  private FragmentAudioBinding(@NonNull ClearScreenLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleText, @NonNull Banner banner,
      @NonNull LinearLayoutCompat bottomPanel, @NonNull ViewStub stubPanel,
      @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout extraConstraint,
      @NonNull AppCompatImageView iconImage, @NonNull NotAutoSizeGradientTextView gradientText,
      @NonNull AppCompatImageView closeImage, @NonNull FrameLayout frameContainer,
      @NonNull Banner bannerSecond, @NonNull ConstraintLayout constraintContainer,
      @NonNull SVGAImageView svgaEffect, @NonNull SVGAImageView svgaBadge,
      @NonNull AudioRewardLayout rewardLayout, @NonNull SVGAImageView svgaGift,
      @NonNull RecyclerView recyclerSeats, @NonNull View divider,
      @NonNull LiveAnimLayer liveAnimLayer, @NonNull LinearLayoutCompat controlBar,
      @NonNull ViewStub extraStub, @NonNull AppCompatImageView micImage,
      @NonNull FrameLayout extraFrame, @NonNull AppCompatImageView cameraImage,
      @NonNull LinearLayoutCompat footerBar, @NonNull ViewStub stubOverlay,
      @NonNull LinearLayoutCompat sideBar, @NonNull ViewStub stubSide,
      @NonNull AppCompatImageView sideImage, @NonNull FrameLayout extraFrame2,
      @NonNull AppCompatImageView giftImage, @NonNull AppCompatImageView shareImage,
      @NonNull MusicFloatingView musicFloating, @NonNull ConstraintLayout bottomConstraint,
      @NonNull PartyCamLayer partyCamLayer, @NonNull AppCompatImageView emojiImage,
      @NonNull RoundConstraintLayout roundContainer, @NonNull FrameLayout overlayFrame,
      @NonNull AppCompatImageView pkImage, @NonNull PartyPkBoardView partyPkBoard,
      @NonNull PartyPkResultView partyPkResult, @NonNull LiveEntryAnim liveEntryAnim,
      @NonNull RelativeLayout relativeContainer, @NonNull PubView pubView,
      @NonNull RankBulletinView rankBulletin, @NonNull AppCompatTextView countText,
      @NonNull ConstraintLayout topConstraint, @NonNull AppCompatImageView bellImage,
      @NonNull AppCompatImageView rankImage, @NonNull SeatGiftLayout2 seatGiftLayout,
      @NonNull LinearLayoutCompat rightBar, @NonNull ViewStub stubRight,
      @NonNull LinearLayoutCompat leftBar, @NonNull ViewStub stubLeft,
      @NonNull SVGAImageView svgaCrown, @NonNull SVGAImageView svgaFlower,
      @NonNull SVGAImageView svgaRing, @NonNull AppCompatImageView badgeImage,
      @NonNull ViewStub stubBadge, @NonNull LinearLayoutCompat toolBar, @NonNull ViewStub stubTool, @NonNull FrameLayout anchorLayout, @NonNull View animLayerFirst, @NonNull View animLayerSecond, @NonNull AppCompatTextView audienceCountText, @NonNull RecyclerView audienceList, @NonNull RecyclerView audienceRv, @NonNull View bannerFirst, @NonNull LinearLayoutCompat bannerLayout, @NonNull LinearLayoutCompat bottomBar, @NonNull FrameLayout chatPanel, @NonNull SVGAImageView comboSvgaFirst, @NonNull SVGAImageView comboSvgaSecond, @NonNull SVGAImageView comboSvgaThird, @NonNull CpNotifyLayout cpView, @NonNull View dynamicBanner, @NonNull SVGAImageView effectView, @NonNull SVGAImageView giftSvga, @NonNull SVGAImageView giftSvgaSecond, @NonNull View liveHeader, @NonNull ViewStub luckyBoxStub, @NonNull SVGAImageView mediaStateView, @NonNull View micSwitch, @NonNull PubView publicScreen, @NonNull FrameLayout rankBar, @NonNull AppCompatImageView roomGameCover, @NonNull View roomGameEntry, @NonNull FrameLayout seatLayout, @NonNull RecyclerView seatList, @NonNull View seatMenuAnchor, @NonNull FrameLayout seatMenuContainer, @NonNull FrameLayout sideLayout, @NonNull SVGAImageView svgaPrimary, @NonNull SVGAImageView svgaSecondary, @NonNull SVGAImageView svgaTertiary, @NonNull FrameLayout topInfoLayout) {
    // Each field is assigned once here and is final, so a view swapped in later, such as the one a
    // stub inflates, is never reflected in this binding.
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.banner = banner;
    this.bottomPanel = bottomPanel;
    this.stubPanel = stubPanel;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.gradientText = gradientText;
    this.closeImage = closeImage;
    this.frameContainer = frameContainer;
    this.bannerSecond = bannerSecond;
    this.constraintContainer = constraintContainer;
    this.svgaEffect = svgaEffect;
    this.svgaBadge = svgaBadge;
    this.rewardLayout = rewardLayout;
    this.svgaGift = svgaGift;
    this.recyclerSeats = recyclerSeats;
    this.divider = divider;
    this.liveAnimLayer = liveAnimLayer;
    this.controlBar = controlBar;
    this.micImage = micImage;
    this.cameraImage = cameraImage;
    this.footerBar = footerBar;
    this.stubOverlay = stubOverlay;
    this.sideBar = sideBar;
    this.stubSide = stubSide;
    this.sideImage = sideImage;
    this.giftImage = giftImage;
    this.shareImage = shareImage;
    this.musicFloating = musicFloating;
    this.bottomConstraint = bottomConstraint;
    this.partyCamLayer = partyCamLayer;
    this.emojiImage = emojiImage;
    this.roundContainer = roundContainer;
    this.overlayFrame = overlayFrame;
    this.pkImage = pkImage;
    this.partyPkBoard = partyPkBoard;
    this.partyPkResult = partyPkResult;
    this.liveEntryAnim = liveEntryAnim;
    this.relativeContainer = relativeContainer;
    this.pubView = pubView;
    this.rankBulletin = rankBulletin;
    this.countText = countText;
    this.topConstraint = topConstraint;
    this.bellImage = bellImage;
    this.rankImage = rankImage;
    this.seatGiftLayout = seatGiftLayout;
    this.rightBar = rightBar;
    this.stubRight = stubRight;
    this.leftBar = leftBar;
    this.stubLeft = stubLeft;
    this.svgaCrown = svgaCrown;
    this.svgaFlower = svgaFlower;
    this.svgaRing = svgaRing;
    this.badgeImage = badgeImage;
    this.stubBadge = stubBadge;
    this.toolBar = toolBar;
    this.stubTool = stubTool;
    this.anchorLayout = anchorLayout;
    this.animLayerFirst = animLayerFirst;
    this.animLayerSecond = animLayerSecond;
    this.audienceCountText = audienceCountText;
    this.audienceList = audienceList;
    this.audienceRv = audienceRv;
    this.bannerFirst = bannerFirst;
    this.bannerLayout = bannerLayout;
    this.bottomBar = bottomBar;
    this.chatPanel = chatPanel;
    this.comboSvgaFirst = comboSvgaFirst;
    this.comboSvgaSecond = comboSvgaSecond;
    this.comboSvgaThird = comboSvgaThird;
    this.cpView = cpView;
    this.dynamicBanner = dynamicBanner;
    this.effectView = effectView;
    this.giftSvga = giftSvga;
    this.giftSvgaSecond = giftSvgaSecond;
    this.liveHeader = liveHeader;
    this.luckyBoxStub = luckyBoxStub;
    this.mediaStateView = mediaStateView;
    this.micSwitch = micSwitch;
    this.publicScreen = publicScreen;
    this.rankBar = rankBar;
    this.roomGameCover = roomGameCover;
    this.roomGameEntry = roomGameEntry;
    this.seatLayout = seatLayout;
    this.seatList = seatList;
    this.seatMenuAnchor = seatMenuAnchor;
    this.seatMenuContainer = seatMenuContainer;
    this.sideLayout = sideLayout;
    this.svgaPrimary = svgaPrimary;
    this.svgaSecondary = svgaSecondary;
    this.svgaTertiary = svgaTertiary;
    this.topInfoLayout = topInfoLayout;
  }

  /**
   * Returns the very object that was passed to bind, already cast, rather than a copy or a fresh
   * lookup.
   */
  @Override
  @NonNull
  public ClearScreenLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's own root, not a container holding it: every lookup searches
   * rootView and its descendants, and rootView itself is cast to ClearScreenLayout at the end. A
   * root of the wrong type throws ClassCastException only after all child lookups have succeeded.
   */
  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return inside it and
    // landing on the throw below, where id still holds the value that failed. For example, if the
    // third lookup returns null, id is 2131230884 when the message is built.
    missingId: {
      // This first half of bind uses raw integer ids. Their order only decides which absent view
      // is reported first, not whether bind succeeds.
      id = 2131230880;
      // Because of the explicit cast, a view of another type under this id throws
      // ClassCastException here instead of the missing-view NullPointerException.
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131230881;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131230884;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131230950;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = 2131231079;
      LinearLayoutCompat bottomPanel = (LinearLayoutCompat) rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      // A stub can be found only while it is uninflated. On a root where it was already inflated,
      // this lookup returns null, or throws ClassCastException if the inflated view took the
      // stub's id.
      id = 2131231080;
      ViewStub stubPanel = (ViewStub) rootView.findViewById(id);
      if (stubPanel == null) {
        break missingId;
      }

      id = 2131231120;
      AppCompatTextView subtitleText = (AppCompatTextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131231123;
      ConstraintLayout extraConstraint = (ConstraintLayout) rootView.findViewById(id);
      if (extraConstraint == null) {
        break missingId;
      }

      id = 2131231124;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231125;
      // The cast succeeds for NotAutoSizeGradientTextView or any subclass of it, so the layout may
      // place a subclass under this id.
      NotAutoSizeGradientTextView gradientText = (NotAutoSizeGradientTextView) rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = 2131231135;
      AppCompatImageView closeImage = (AppCompatImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131231445;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131231485;
      Banner bannerSecond = (Banner) rootView.findViewById(id);
      if (bannerSecond == null) {
        break missingId;
      }

      id = 2131231764;
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView.findViewById(id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = 2131231817;
      SVGAImageView svgaEffect = (SVGAImageView) rootView.findViewById(id);
      if (svgaEffect == null) {
        break missingId;
      }

      id = 2131231841;
      SVGAImageView svgaBadge = (SVGAImageView) rootView.findViewById(id);
      if (svgaBadge == null) {
        break missingId;
      }

      id = 2131231858;
      AudioRewardLayout rewardLayout = (AudioRewardLayout) rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = 2131231862;
      SVGAImageView svgaGift = (SVGAImageView) rootView.findViewById(id);
      if (svgaGift == null) {
        break missingId;
      }

      id = 2131231947;
      RecyclerView recyclerSeats = (RecyclerView) rootView.findViewById(id);
      if (recyclerSeats == null) {
        break missingId;
      }

      id = 2131232029;
      // No cast is applied here, so the only way this check fails is absence.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131232549;
      LiveAnimLayer liveAnimLayer = (LiveAnimLayer) rootView.findViewById(id);
      if (liveAnimLayer == null) {
        break missingId;
      }

      id = 2131232560;
      LinearLayoutCompat controlBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      id = 2131232561;
      ViewStub extraStub = (ViewStub) rootView.findViewById(id);
      if (extraStub == null) {
        break missingId;
      }

      id = 2131232562;
      AppCompatImageView micImage = (AppCompatImageView) rootView.findViewById(id);
      if (micImage == null) {
        break missingId;
      }

      id = 2131232589;
      FrameLayout extraFrame = (FrameLayout) rootView.findViewById(id);
      if (extraFrame == null) {
        break missingId;
      }

      id = 2131232673;
      AppCompatImageView cameraImage = (AppCompatImageView) rootView.findViewById(id);
      if (cameraImage == null) {
        break missingId;
      }

      id = 2131232732;
      LinearLayoutCompat footerBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (footerBar == null) {
        break missingId;
      }

      id = 2131232733;
      ViewStub stubOverlay = (ViewStub) rootView.findViewById(id);
      if (stubOverlay == null) {
        break missingId;
      }

      id = 2131232734;
      LinearLayoutCompat sideBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131232735;
      ViewStub stubSide = (ViewStub) rootView.findViewById(id);
      if (stubSide == null) {
        break missingId;
      }

      id = 2131232802;
      AppCompatImageView sideImage = (AppCompatImageView) rootView.findViewById(id);
      if (sideImage == null) {
        break missingId;
      }

      id = 2131232822;
      FrameLayout extraFrame2 = (FrameLayout) rootView.findViewById(id);
      if (extraFrame2 == null) {
        break missingId;
      }

      id = 2131232825;
      AppCompatImageView giftImage = (AppCompatImageView) rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = 2131232826;
      AppCompatImageView shareImage = (AppCompatImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = 2131232878;
      MusicFloatingView musicFloating = (MusicFloatingView) rootView.findViewById(id);
      if (musicFloating == null) {
        break missingId;
      }

      id = 2131233035;
      ConstraintLayout bottomConstraint = (ConstraintLayout) rootView.findViewById(id);
      if (bottomConstraint == null) {
        break missingId;
      }

      id = 2131233076;
      PartyCamLayer partyCamLayer = (PartyCamLayer) rootView.findViewById(id);
      if (partyCamLayer == null) {
        break missingId;
      }

      id = 2131233077;
      AppCompatImageView emojiImage = (AppCompatImageView) rootView.findViewById(id);
      if (emojiImage == null) {
        break missingId;
      }

      id = 2131233078;
      RoundConstraintLayout roundContainer = (RoundConstraintLayout) rootView.findViewById(id);
      if (roundContainer == null) {
        break missingId;
      }

      id = 2131233079;
      FrameLayout overlayFrame = (FrameLayout) rootView.findViewById(id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = 2131233172;
      AppCompatImageView pkImage = (AppCompatImageView) rootView.findViewById(id);
      if (pkImage == null) {
        break missingId;
      }

      id = 2131233206;
      PartyPkBoardView partyPkBoard = (PartyPkBoardView) rootView.findViewById(id);
      if (partyPkBoard == null) {
        break missingId;
      }

      id = 2131233259;
      PartyPkResultView partyPkResult = (PartyPkResultView) rootView.findViewById(id);
      if (partyPkResult == null) {
        break missingId;
      }

      id = 2131233354;
      LiveEntryAnim liveEntryAnim = (LiveEntryAnim) rootView.findViewById(id);
      if (liveEntryAnim == null) {
        break missingId;
      }

      id = 2131233355;
      RelativeLayout relativeContainer = (RelativeLayout) rootView.findViewById(id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = 2131233356;
      // This one lookup supplies both pubView and publicScreen, so a layout without this view
      // fails bind here even though publicScreen has no id of its own.
      PubView pubView = (PubView) rootView.findViewById(id);
      if (pubView == null) {
        break missingId;
      }

      id = 2131233394;
      RankBulletinView rankBulletin = (RankBulletinView) rootView.findViewById(id);
      if (rankBulletin == null) {
        break missingId;
      }

      id = 2131233468;
      AppCompatTextView countText = (AppCompatTextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131233553;
      ConstraintLayout topConstraint = (ConstraintLayout) rootView.findViewById(id);
      if (topConstraint == null) {
        break missingId;
      }

      id = 2131233554;
      AppCompatImageView bellImage = (AppCompatImageView) rootView.findViewById(id);
      if (bellImage == null) {
        break missingId;
      }

      id = 2131233582;
      AppCompatImageView rankImage = (AppCompatImageView) rootView.findViewById(id);
      if (rankImage == null) {
        break missingId;
      }

      id = 2131233611;
      SeatGiftLayout2 seatGiftLayout = (SeatGiftLayout2) rootView.findViewById(id);
      if (seatGiftLayout == null) {
        break missingId;
      }

      id = 2131233808;
      LinearLayoutCompat rightBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (rightBar == null) {
        break missingId;
      }

      id = 2131233809;
      ViewStub stubRight = (ViewStub) rootView.findViewById(id);
      if (stubRight == null) {
        break missingId;
      }

      id = 2131233933;
      LinearLayoutCompat leftBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (leftBar == null) {
        break missingId;
      }

      id = 2131233934;
      ViewStub stubLeft = (ViewStub) rootView.findViewById(id);
      if (stubLeft == null) {
        break missingId;
      }

      id = 2131233963;
      SVGAImageView svgaCrown = (SVGAImageView) rootView.findViewById(id);
      if (svgaCrown == null) {
        break missingId;
      }

      id = 2131233964;
      SVGAImageView svgaFlower = (SVGAImageView) rootView.findViewById(id);
      if (svgaFlower == null) {
        break missingId;
      }

      id = 2131233965;
      SVGAImageView svgaRing = (SVGAImageView) rootView.findViewById(id);
      if (svgaRing == null) {
        break missingId;
      }

      id = 2131234077;
      AppCompatImageView badgeImage = (AppCompatImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      // stubBadge, like stubTool below, is checked the same way as stubPanel, so bind also fails
      // here if this stub was inflated earlier.
      id = 2131234140;
      ViewStub stubBadge = (ViewStub) rootView.findViewById(id);
      if (stubBadge == null) {
        break missingId;
      }

      id = 2131234167;
      LinearLayoutCompat toolBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = 2131234168;
      ViewStub stubTool = (ViewStub) rootView.findViewById(id);
      if (stubTool == null) {
        break missingId;
      }

      // From here on, each lookup throws at once instead of breaking out of the block, but it
      // builds the same message from the same getResourceName call, so callers see no difference.
      // The generic findViewById takes its target type from the variable, and a type mismatch
      // still throws ClassCastException at the assignment.
      FrameLayout anchorLayout = rootView.findViewById(R.id.anchor_layout);
      if (anchorLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.anchor_layout)));
      }
      View animLayerFirst = rootView.findViewById(R.id.anim_layer_first);
      if (animLayerFirst == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.anim_layer_first)));
      }
      View animLayerSecond = rootView.findViewById(R.id.anim_layer_second);
      if (animLayerSecond == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.anim_layer_second)));
      }
      AppCompatTextView audienceCountText = rootView.findViewById(R.id.audience_count_text);
      if (audienceCountText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.audience_count_text)));
      }
      RecyclerView audienceList = rootView.findViewById(R.id.audience_list);
      if (audienceList == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.audience_list)));
      }
      RecyclerView audienceRv = rootView.findViewById(R.id.audience_rv);
      if (audienceRv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.audience_rv)));
      }
      View bannerFirst = rootView.findViewById(R.id.banner_first);
      if (bannerFirst == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.banner_first)));
      }
      LinearLayoutCompat bannerLayout = rootView.findViewById(R.id.banner_layout);
      if (bannerLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.banner_layout)));
      }
      LinearLayoutCompat bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bottom_bar)));
      }
      FrameLayout chatPanel = rootView.findViewById(R.id.chat_panel);
      if (chatPanel == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.chat_panel)));
      }
      // First of the three combo lookups; each view has its own id and its own failure report.
      SVGAImageView comboSvgaFirst = rootView.findViewById(R.id.combo_svga_first);
      if (comboSvgaFirst == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.combo_svga_first)));
      }
      SVGAImageView comboSvgaSecond = rootView.findViewById(R.id.combo_svga_second);
      if (comboSvgaSecond == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.combo_svga_second)));
      }
      SVGAImageView comboSvgaThird = rootView.findViewById(R.id.combo_svga_third);
      if (comboSvgaThird == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.combo_svga_third)));
      }
      CpNotifyLayout cpView = rootView.findViewById(R.id.cp_view);
      if (cpView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.cp_view)));
      }
      View dynamicBanner = rootView.findViewById(R.id.dynamic_banner);
      if (dynamicBanner == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.dynamic_banner)));
      }
      SVGAImageView effectView = rootView.findViewById(R.id.effect_view);
      if (effectView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.effect_view)));
      }
      // Unrelated to the svgaGift found in the first half; each has its own id and its own check.
      SVGAImageView giftSvga = rootView.findViewById(R.id.gift_svga);
      if (giftSvga == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_svga)));
      }
      SVGAImageView giftSvgaSecond = rootView.findViewById(R.id.gift_svga_second);
      if (giftSvgaSecond == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_svga_second)));
      }
      View liveHeader = rootView.findViewById(R.id.live_header);
      if (liveHeader == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.live_header)));
      }
      // Same stub rule as above: this lookup succeeds only while the stub is still uninflated.
      ViewStub luckyBoxStub = rootView.findViewById(R.id.lucky_box_stub);
      if (luckyBoxStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.lucky_box_stub)));
      }
      SVGAImageView mediaStateView = rootView.findViewById(R.id.media_state_view);
      if (mediaStateView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.media_state_view)));
      }
      View micSwitch = rootView.findViewById(R.id.mic_switch);
      if (micSwitch == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.mic_switch)));
      }
      // pubView already passed its null check in the first half, so this alias needs no check of
      // its own.
      PubView publicScreen = pubView; // the room's one chat list, read under both names
      FrameLayout rankBar = rootView.findViewById(R.id.rank_bar);
      if (rankBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_bar)));
      }
      AppCompatImageView roomGameCover = rootView.findViewById(R.id.room_game_cover);
      if (roomGameCover == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.room_game_cover)));
      }
      View roomGameEntry = rootView.findViewById(R.id.room_game_entry);
      if (roomGameEntry == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.room_game_entry)));
      }
      FrameLayout seatLayout = rootView.findViewById(R.id.seat_layout);
      if (seatLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.seat_layout)));
      }
      RecyclerView seatList = rootView.findViewById(R.id.seat_list);
      if (seatList == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.seat_list)));
      }
      View seatMenuAnchor = rootView.findViewById(R.id.seat_menu_anchor);
      if (seatMenuAnchor == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.seat_menu_anchor)));
      }
      FrameLayout seatMenuContainer = rootView.findViewById(R.id.seat_menu_container);
      if (seatMenuContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.seat_menu_container)));
      }
      FrameLayout sideLayout = rootView.findViewById(R.id.side_layout);
      if (sideLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.side_layout)));
      }
      SVGAImageView svgaPrimary = rootView.findViewById(R.id.svga_primary);
      if (svgaPrimary == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_primary)));
      }
      SVGAImageView svgaSecondary = rootView.findViewById(R.id.svga_secondary);
      if (svgaSecondary == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_secondary)));
      }
      SVGAImageView svgaTertiary = rootView.findViewById(R.id.svga_tertiary);
      if (svgaTertiary == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_tertiary)));
      }
      // The last check; once it passes, every required view is known to be present.
      FrameLayout topInfoLayout = rootView.findViewById(R.id.top_info_layout);
      if (topInfoLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.top_info_layout)));
      }
      // Reached only when every check has passed. The root is cast here, after all child lookups,
      // and the arguments must line up one for one with the constructor's parameter order.
      return new FragmentAudioBinding((ClearScreenLayout) rootView, linearLayout, recyclerView,
          titleText, banner, bottomPanel, stubPanel, subtitleText, extraConstraint, iconImage,
          gradientText, closeImage, frameContainer, bannerSecond, constraintContainer, svgaEffect,
          svgaBadge, rewardLayout, svgaGift, recyclerSeats, divider, liveAnimLayer, controlBar,
          extraStub, micImage, extraFrame, cameraImage, footerBar, stubOverlay, sideBar, stubSide,
          sideImage, extraFrame2, giftImage, shareImage, musicFloating, bottomConstraint,
          partyCamLayer, emojiImage, roundContainer, overlayFrame, pkImage, partyPkBoard,
          partyPkResult, liveEntryAnim, relativeContainer, pubView, rankBulletin, countText,
          topConstraint, bellImage, rankImage, seatGiftLayout, rightBar, stubRight, leftBar,
          stubLeft, svgaCrown, svgaFlower, svgaRing, badgeImage, stubBadge, toolBar, stubTool, anchorLayout, animLayerFirst, animLayerSecond, audienceCountText, audienceList, audienceRv, bannerFirst, bannerLayout, bottomBar, chatPanel, comboSvgaFirst, comboSvgaSecond, comboSvgaThird, cpView, dynamicBanner, effectView, giftSvga, giftSvgaSecond, liveHeader, luckyBoxStub, mediaStateView, micSwitch, publicScreen, rankBar, roomGameCover, roomGameEntry, seatLayout, seatList, seatMenuAnchor, seatMenuContainer, sideLayout, svgaPrimary, svgaSecondary, svgaTertiary, topInfoLayout);
    }
    // Reached only through a break from the block above, with id set to the lookup that returned
    // null. getResourceName turns that id into its full name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
