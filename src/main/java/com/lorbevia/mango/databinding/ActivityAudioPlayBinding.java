/*
 * Wraps an inflated view tree and exposes its child views as final fields, so callers avoid
 * repeated findViewById lookups. inflate inflates a layout resource without attaching it,
 * optionally adds it to the parent and hands the root to bind. bind looks up each child by id,
 * casts it to its declared type and then passes everything to the constructor, which only stores
 * the references. If an id cannot be found, bind throws NullPointerException naming that resource,
 * so no binding is ever built with a null field.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.RoomGameView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.PartyAvatarView;
public final class ActivityAudioPlayBinding implements ViewBinding {
  /**
   * The root of the tree. bind passes the root it was given, cast to ConstraintLayout, so this is
   * the same object handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is final and non-null, assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final FuturaBoldTextView nameText;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AvatarView avatarView;

  /**
   * A ViewStub placeholder. Once inflated it removes itself from its parent, so this reference
   * then points to a detached stub, and a second inflate call throws IllegalStateException.
   */
  @NonNull
  public final ViewStub stubTop;

  @NonNull
  public final ViewStub stubBottom;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final ConstraintLayout layoutOverlay;

  @NonNull
  public final AppCompatImageView imageView5;

  /**
   * An SVGAImageView from the svgaplayer library. Like the other SVGA views, the binding only
   * holds the reference and leaves playback to callers.
   */
  @NonNull
  public final SVGAImageView svgaTop;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final LinearLayoutCompat layoutActions;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView imageView9;

  /**
   * Found by a numeric id in bind, separately from roomGameView, which is found under
   * R.id.room_game_view.
   */
  @NonNull
  public final RoomGameView gameView;

  @NonNull
  public final FrameLayout frameLayoutExtra;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final SVGAImageView svgaBottom;

  /**
   * Found under R.id.iv_guard_icon in bind, so search the layout for that id, not for the field
   * name.
   */
  @NonNull
  public final PartyAvatarView guardView;

  /**
   * Found under R.id.iv_back.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Found under R.id.iv_toggle_way.
   */
  @NonNull
  public final AppCompatImageView ivConnected;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Found under R.id.btn_join.
   */
  @NonNull
  public final AppCompatImageView ivJoin;

  /**
   * Found under R.id.iv_join_seat.
   */
  @NonNull
  public final AppCompatImageView ivManagerApply;

  @NonNull
  public final AppCompatImageView ivMinimize;

  /**
   * Found under R.id.tv_btn_announcement, yet typed as an image view, so that view's class in the
   * layout must match.
   */
  @NonNull
  public final AppCompatImageView ivNotice;

  @NonNull
  public final AppCompatImageView ivPartyBg;

  @NonNull
  public final AppCompatImageView ivStreamLoadingBg;

  /**
   * Found under R.id.btn_join_seat.
   */
  @NonNull
  public final AppCompatImageView ivWaiting;

  @NonNull
  public final FrameLayout layoutAudienceSeat;

  @NonNull
  public final FrameLayout layoutPlaceholder;

  @NonNull
  public final FrameLayout layoutStreamLoading;

  /**
   * Found under R.id.iv_audience and held as a FrameLayout; only the view's class in the layout
   * decides whether that cast works.
   */
  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RoomGameView roomGameView;

  @NonNull
  public final SVGAImageView svgaStreamLoading;

  @NonNull
  public final SVGAImageView svgaWaiting;

  /**
   * Found under R.id.iv_fans_club.
   */
  @NonNull
  public final AppCompatTextView tvFansLevel;

  /**
   * Found under R.id.tv_btn_follow.
   */
  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvShortId;

  /**
   * A GradientTextView found under R.id.tv_title, held separately from gradientText, which is
   * found by a numeric id.
   */
  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWaitingCount;

  /**
   * A ViewStub with the same one-shot inflate rule as stubTop; vsSeatGuide below behaves the same
   * way.
   */
  @NonNull
  public final ViewStub vsJoinGuide;

  @NonNull
  public final ViewStub vsSeatGuide;

  /**
   * Arguments are matched by position. Adding or removing a view therefore means changing the
   * field, this parameter list, the assignments and the bind call together, all in the same order.
   */
  private ActivityAudioPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull AppCompatImageView imageView1,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageView2,
      @NonNull FuturaBoldTextView nameText, @NonNull AppCompatImageView imageView3,
      @NonNull AvatarView avatarView, @NonNull ViewStub stubTop, @NonNull ViewStub stubBottom,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull AppCompatImageView imageView4,
      @NonNull ConstraintLayout layoutOverlay, @NonNull AppCompatImageView imageView5,
      @NonNull SVGAImageView svgaTop, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView7,
      @NonNull LinearLayoutCompat layoutActions, @NonNull AppCompatImageView imageView8,
      @NonNull AppCompatImageView imageView9, @NonNull RoomGameView gameView,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayoutExtra,
      @NonNull GradientTextView gradientText, @NonNull AppCompatTextView textView2,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull SVGAImageView svgaBottom, @NonNull PartyAvatarView guardView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivConnected, @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivJoin, @NonNull AppCompatImageView ivManagerApply, @NonNull AppCompatImageView ivMinimize, @NonNull AppCompatImageView ivNotice, @NonNull AppCompatImageView ivPartyBg, @NonNull AppCompatImageView ivStreamLoadingBg, @NonNull AppCompatImageView ivWaiting, @NonNull FrameLayout layoutAudienceSeat, @NonNull FrameLayout layoutPlaceholder, @NonNull FrameLayout layoutStreamLoading, @NonNull FrameLayout layoutTop, @NonNull RoomGameView roomGameView, @NonNull SVGAImageView svgaStreamLoading, @NonNull SVGAImageView svgaWaiting, @NonNull AppCompatTextView tvFansLevel, @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvShortId, @NonNull GradientTextView tvTitle, @NonNull AppCompatTextView tvWaitingCount, @NonNull ViewStub vsJoinGuide, @NonNull ViewStub vsSeatGuide) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.nameText = nameText;
    this.imageView3 = imageView3;
    this.avatarView = avatarView;
    this.stubTop = stubTop;
    this.stubBottom = stubBottom;
    this.toolbarLayout = toolbarLayout;
    this.imageView4 = imageView4;
    this.layoutOverlay = layoutOverlay;
    this.imageView5 = imageView5;
    this.svgaTop = svgaTop;
    this.textView1 = textView1;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.layoutActions = layoutActions;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.gameView = gameView;
    this.frameLayoutExtra = frameLayoutExtra;
    this.gradientText = gradientText;
    this.textView2 = textView2;
    this.layoutBottom = layoutBottom;
    this.svgaBottom = svgaBottom;
    this.guardView = guardView;
    this.ivClose = ivClose;
    this.ivConnected = ivConnected;
    this.ivCover = ivCover;
    this.ivJoin = ivJoin;
    this.ivManagerApply = ivManagerApply;
    this.ivMinimize = ivMinimize;
    this.ivNotice = ivNotice;
    this.ivPartyBg = ivPartyBg;
    this.ivStreamLoadingBg = ivStreamLoadingBg;
    this.ivWaiting = ivWaiting;
    this.layoutAudienceSeat = layoutAudienceSeat;
    this.layoutPlaceholder = layoutPlaceholder;
    this.layoutStreamLoading = layoutStreamLoading;
    this.layoutTop = layoutTop;
    this.roomGameView = roomGameView;
    this.svgaStreamLoading = svgaStreamLoading;
    this.svgaWaiting = svgaWaiting;
    this.tvFansLevel = tvFansLevel;
    this.tvFollow = tvFollow;
    this.tvShortId = tvShortId;
    this.tvTitle = tvTitle;
    this.tvWaitingCount = tvWaitingCount;
    this.vsJoinGuide = vsJoinGuide;
    // The binding holds only references and does not copy or observe the views, so changes made
    // through these fields act on the live tree.
    this.vsSeatGuide = vsSeatGuide;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a fresh view tree, so each call returns a new binding over new views.
   */
  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs. When parent is non-null, it still supplies the LayoutParams for that root.
    View root = inflater.inflate(2131427357, parent, false);
    // Attaching here, rather than inside the inflate call, keeps the returned root the new view in
    // both cases. attachToParent true therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind, so inflate fails in the same way bind does when the
    // layout lacks one of the ids.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, including one inflated elsewhere. It
   * performs no inflation and only collects references.
   */
  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error can name the lookup
    // that failed.
    int id;
    // A labelled block. Any failed lookup in its numeric-id part breaks out to the single throw
    // after the block. A complete pass returns from inside the block and never reaches that throw.
    missingId: {
      id = 2131230891;
      // findViewById checks the root and then its descendants, returning the first view with the
      // id, or null. The explicit cast throws ClassCastException if the found view has another
      // class.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131231306;
      AppCompatImageView imageView1 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131231315;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131231367;
      AppCompatImageView imageView2 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131231652;
      FuturaBoldTextView nameText = (FuturaBoldTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231718;
      AppCompatImageView imageView3 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131231907;
      AvatarView avatarView = (AvatarView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231978;
      ViewStub stubTop = (ViewStub) rootView.findViewById(id);
      if (stubTop == null) {
        break missingId;
      }

      id = 2131231981;
      ViewStub stubBottom = (ViewStub) rootView.findViewById(id);
      if (stubBottom == null) {
        break missingId;
      }

      id = 2131232032;
      LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131232495;
      AppCompatImageView imageView4 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131232552;
      ConstraintLayout layoutOverlay = (ConstraintLayout) rootView.findViewById(id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = 2131232553;
      AppCompatImageView imageView5 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131232708;
      SVGAImageView svgaTop = (SVGAImageView) rootView.findViewById(id);
      if (svgaTop == null) {
        break missingId;
      }

      id = 2131232762;
      AppCompatTextView textView1 = (AppCompatTextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131232811;
      AppCompatImageView imageView6 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131232981;
      AppCompatImageView imageView7 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131233034;
      LinearLayoutCompat layoutActions = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = 2131233380;
      AppCompatImageView imageView8 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131233551;
      AppCompatImageView imageView9 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131233556;
      RoomGameView gameView = (RoomGameView) rootView.findViewById(id);
      if (gameView == null) {
        break missingId;
      }

      // The root is not searched for but cast directly. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException, after the earlier lookups have
      // already run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Numeric-id lookups resume after the root cast, still inside the labelled block, so
      // failures here also reach the shared throw.
      id = 2131233762;
      FrameLayout frameLayoutExtra = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutExtra == null) {
        break missingId;
      }

      id = 2131233984;
      GradientTextView gradientText = (GradientTextView) rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = 2131234069;
      AppCompatTextView textView2 = (AppCompatTextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131234195;
      LinearLayoutCompat layoutBottom = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131234196;
      SVGAImageView svgaBottom = (SVGAImageView) rootView.findViewById(id);
      if (svgaBottom == null) {
        break missingId;
      }

      // From here on, each lookup uses an R.id constant and throws on its own instead of breaking,
      // so id is no longer updated and each message is built from that same constant. The generic
      // findViewById infers the type from the variable, and a view of another class still fails
      // with ClassCastException at the assignment.
      PartyAvatarView guardView = rootView.findViewById(R.id.iv_guard_icon);
      if (guardView == null) {
        // Uses the same exception type and message format as the shared throw, so callers see one
        // failure form whichever part of bind failed.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_guard_icon)));
      }
      AppCompatImageView ivClose = rootView.findViewById(R.id.iv_back);
      if (ivClose == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_back)));
      }
      AppCompatImageView ivConnected = rootView.findViewById(R.id.iv_toggle_way);
      if (ivConnected == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_toggle_way)));
      }
      AppCompatImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_cover)));
      }
      AppCompatImageView ivJoin = rootView.findViewById(R.id.btn_join);
      if (ivJoin == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.btn_join)));
      }
      AppCompatImageView ivManagerApply = rootView.findViewById(R.id.iv_join_seat);
      if (ivManagerApply == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_join_seat)));
      }
      AppCompatImageView ivMinimize = rootView.findViewById(R.id.iv_minimize);
      if (ivMinimize == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_minimize)));
      }
      AppCompatImageView ivNotice = rootView.findViewById(R.id.tv_btn_announcement);
      if (ivNotice == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_btn_announcement)));
      }
      AppCompatImageView ivPartyBg = rootView.findViewById(R.id.iv_party_bg);
      if (ivPartyBg == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_party_bg)));
      }
      AppCompatImageView ivStreamLoadingBg = rootView.findViewById(R.id.iv_stream_loading_bg);
      if (ivStreamLoadingBg == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_stream_loading_bg)));
      }
      AppCompatImageView ivWaiting = rootView.findViewById(R.id.btn_join_seat);
      if (ivWaiting == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.btn_join_seat)));
      }
      FrameLayout layoutAudienceSeat = rootView.findViewById(R.id.layout_audience_seat);
      if (layoutAudienceSeat == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout_audience_seat)));
      }
      FrameLayout layoutPlaceholder = rootView.findViewById(R.id.layout_placeholder);
      if (layoutPlaceholder == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout_placeholder)));
      }
      FrameLayout layoutStreamLoading = rootView.findViewById(R.id.layout_stream_loading);
      if (layoutStreamLoading == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout_stream_loading)));
      }
      FrameLayout layoutTop = rootView.findViewById(R.id.iv_audience);
      if (layoutTop == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_audience)));
      }
      RoomGameView roomGameView = rootView.findViewById(R.id.room_game_view);
      if (roomGameView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.room_game_view)));
      }
      SVGAImageView svgaStreamLoading = rootView.findViewById(R.id.svga_stream_loading);
      if (svgaStreamLoading == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_stream_loading)));
      }
      SVGAImageView svgaWaiting = rootView.findViewById(R.id.svga_waiting);
      if (svgaWaiting == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_waiting)));
      }
      AppCompatTextView tvFansLevel = rootView.findViewById(R.id.iv_fans_club);
      if (tvFansLevel == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_fans_club)));
      }
      AppCompatTextView tvFollow = rootView.findViewById(R.id.tv_btn_follow);
      if (tvFollow == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_btn_follow)));
      }
      AppCompatTextView tvShortId = rootView.findViewById(R.id.tv_short_id);
      if (tvShortId == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_short_id)));
      }
      GradientTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_title)));
      }
      AppCompatTextView tvWaitingCount = rootView.findViewById(R.id.tv_waiting_count);
      if (tvWaitingCount == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tv_waiting_count)));
      }
      ViewStub vsJoinGuide = rootView.findViewById(R.id.vs_join_guide);
      if (vsJoinGuide == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vs_join_guide)));
      }
      ViewStub vsSeatGuide = rootView.findViewById(R.id.vs_seat_guide);
      if (vsSeatGuide == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.vs_seat_guide)));
      }
      // Argument order must line up with the constructor. rootLayout is passed twice, filling both
      // the root position and the later rootLayout parameter.
      return new ActivityAudioPlayBinding(rootLayout, layoutContent, imageView1, frameLayout,
          imageView2, nameText, imageView3, avatarView, stubTop, stubBottom, toolbarLayout,
          imageView4, layoutOverlay, imageView5, svgaTop, textView1, imageView6, imageView7,
          layoutActions, imageView8, imageView9, gameView, rootLayout, frameLayoutExtra,
          gradientText, textView2, layoutBottom, svgaBottom, guardView, ivClose, ivConnected, ivCover, ivJoin, ivManagerApply, ivMinimize, ivNotice, ivPartyBg, ivStreamLoadingBg, ivWaiting, layoutAudienceSeat, layoutPlaceholder, layoutStreamLoading, layoutTop, roomGameView, svgaStreamLoading, svgaWaiting, tvFansLevel, tvFollow, tvShortId, tvTitle, tvWaitingCount, vsJoinGuide, vsSeatGuide);
    }
    // Reached only through a break from the block above, with id still holding the failed lookup.
    // getResourceName turns that id into a package:type/name string, and throws
    // Resources.NotFoundException instead if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
