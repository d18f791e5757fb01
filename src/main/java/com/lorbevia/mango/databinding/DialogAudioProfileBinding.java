/*
 * Binds the views of the dialog_audio_profile layout to typed final fields, so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each id under that root and
 * passes the views to the private constructor only when every lookup succeeds. The constructor
 * then stores them. A missing id ends binding with a NullPointerException that names the id, so an
 * instance exists only with every field set. getRoot returns the root, which bind requires to be a
 * ConstraintLayout.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.HybridBackgroundLayout;
import com.lorbevia.mango.ui.widget.RConstraintLayout;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import android.widget.LinearLayout;
public final class DialogAudioProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the root view to that class, so a layout whose root is another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat card;

  @NonNull
  public final AppCompatImageView imageOne;

  /**
   * Field names are the layout ids in camel case: top_left_two becomes topLeftTwo, and user_id2
   * becomes userId2. Where a name and its id differ, search the layout by the id that bind uses.
   */
  @NonNull
  public final AppCompatImageView topLeftTwo;

  @NonNull
  public final AppCompatImageView topRight;

  @NonNull
  public final AppCompatImageView bottom;

  /**
   * HybridBackgroundLayout is the type of userId2, subtitleText, nameBackground and the three
   * backgroundLayout fields. Because they share a type, a mixed-up argument among them in bind
   * compiles without error.
   */
  @NonNull
  public final HybridBackgroundLayout userId2;

  /**
   * A field's type is whatever bind declares for its lookup, not what its name suggests:
   * unspecified is a RecyclerView, and title below is an AppCompatImageView, so a text-setting
   * call on title will not compile.
   */
  @NonNull
  public final RecyclerView unspecified;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView backgroundImageC;

  @NonNull
  public final FrameLayout layoutState;

  @NonNull
  public final AppCompatImageView pause;

  @NonNull
  public final LinearLayoutCompat tabList;

  @NonNull
  public final AppCompatImageView title;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView happy;

  @NonNull
  public final AppCompatImageView identity;

  @NonNull
  public final AvatarView choose;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final HybridBackgroundLayout subtitleText;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final HybridBackgroundLayout nameBackground;

  @NonNull
  public final AppCompatImageView backgroundImageD;

  @NonNull
  public final AppCompatImageView introduce;

  /**
   * lineMp4Recyclerview is a LinearLayoutCompat and typeTextLabel is a RecyclerView. Changing the
   * class of such a view in the layout means changing the field type here and in bind together, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat lineMp4Recyclerview;

  @NonNull
  public final RecyclerView typeRecyclerView;

  @NonNull
  public final FuturaBoldTextView giftMp4TextView;

  /**
   * SVGAImageView comes from the svgaplayer library; this binding only holds the reference, and
   * starting or stopping any animation is done by the code that uses the field.
   */
  @NonNull
  public final SVGAImageView personalityView;

  @NonNull
  public final FuturaBoldTextView carTextView;

  @NonNull
  public final RecyclerView typeTextLabel;

  @NonNull
  public final AppCompatTextView weekTextView;

  @NonNull
  public final FuturaBoldTextView popularTextView;

  @NonNull
  public final FuturaBoldTextView greenDiamondsTextView;

  /**
   * giftMp4View and carView are text views, while carTextView and giftMp4TextView above are
   * FuturaBoldTextView; the two pairs use separate ids and are bound separately.
   */
  @NonNull
  public final AppCompatTextView giftMp4View;

  @NonNull
  public final AppCompatTextView personalityDragon;

  @NonNull
  public final AppCompatTextView giftNumberText;

  @NonNull
  public final AppCompatTextView carView;

  @NonNull
  public final GradientTextView huangTextView;

  /**
   * buttonClosePresent, closeImage and closeIcon are distinct image views with ids
   * button_close_present, close_image and close_icon, each bound by its own lookup.
   */
  @NonNull
  public final AppCompatImageView buttonClosePresent;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView imageV;

  /**
   * avatarView starts the fields that bind checks with an immediate throw instead of the labelled
   * break; both paths end in the same message form, so the difference does not reach callers.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final HybridBackgroundLayout backgroundLayoutH;

  @NonNull
  public final HybridBackgroundLayout backgroundLayoutU;

  @NonNull
  public final HybridBackgroundLayout backgroundLayoutW;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * The FrameLayout fields, container, layoutState, bottomContainer, controlContainer,
   * frameContainer and overlayContainer, are each found by their own id; the binding itself adds
   * no children to them.
   */
  @NonNull
  public final FrameLayout controlContainer;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final AppCompatImageView endIconN;

  @NonNull
  public final AppCompatImageView endIconO;

  @NonNull
  public final AppCompatImageView endIconP;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final AppCompatTextView labelTextI;

  @NonNull
  public final AppCompatTextView labelTextK;

  @NonNull
  public final AppCompatTextView labelTextL;

  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * linearContainer is a plain android.widget.LinearLayout, a different class from the
   * LinearLayoutCompat fields such as card and tabList, and neither type can be assigned to the
   * other.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatTextView rankBoldText;

  @NonNull
  public final AppCompatTextView rankTagText;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView scoreBoldText;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final AppCompatTextView subtitleBoldText;

  /**
   * svgaAnimation is a second SVGAImageView, found under svga_animation and distinct from
   * personalityView.
   */
  @NonNull
  public final SVGAImageView svgaAnimation;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final FuturaBoldTextView titleBoldText;

  @NonNull
  public final AppCompatImageView topIcon;

  /**
   * topRecyclerView is the last field; it matches the constructor's final parameter and bind's
   * final argument.
   */
  @NonNull
  public final RecyclerView topRecyclerView;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   * Parameters are positional and many share a type, such as the many AppCompatImageView ones, so
   * an argument one slot off in bind still compiles and silently binds the wrong view. Adding a
   * view means adding a field, a parameter, an assignment and an argument in matching positions.
   */
  private DialogAudioProfileBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout container, @NonNull LinearLayoutCompat card,
      @NonNull AppCompatImageView imageOne, @NonNull RConstraintLayout shadow,
      @NonNull AppCompatTextView text, @NonNull AppCompatImageView topLeftTwo,
      @NonNull AppCompatImageView topRight, @NonNull AppCompatImageView bottom,
      @NonNull HybridBackgroundLayout userId2, @NonNull RecyclerView unspecified,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView backgroundImageC,
      @NonNull FrameLayout layoutState, @NonNull AppCompatImageView pause,
      @NonNull LinearLayoutCompat tabList, @NonNull AppCompatImageView title,
      @NonNull AppCompatTextView name, @NonNull AppCompatImageView happy,
      @NonNull AppCompatImageView identity, @NonNull AvatarView choose,
      @NonNull AppCompatImageView right, @NonNull HybridBackgroundLayout subtitleText,
      @NonNull AppCompatImageView levelIcon, @NonNull HybridBackgroundLayout nameBackground,
      @NonNull AppCompatImageView backgroundImageD, @NonNull AppCompatImageView introduce,
      @NonNull LinearLayoutCompat lineMp4Recyclerview, @NonNull RecyclerView typeRecyclerView,
      @NonNull FuturaBoldTextView giftMp4TextView, @NonNull SVGAImageView personalityView,
      @NonNull FuturaBoldTextView carTextView, @NonNull RecyclerView typeTextLabel,
      @NonNull AppCompatTextView weekTextView, @NonNull FuturaBoldTextView popularTextView,
      @NonNull FuturaBoldTextView greenDiamondsTextView, @NonNull AppCompatTextView giftMp4View,
      @NonNull AppCompatTextView personalityDragon, @NonNull AppCompatTextView giftNumberText,
      @NonNull AppCompatTextView carView, @NonNull GradientTextView huangTextView,
      @NonNull AppCompatImageView buttonClosePresent, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView imageV, @NonNull AvatarView avatarView, @NonNull HybridBackgroundLayout backgroundLayoutH, @NonNull HybridBackgroundLayout backgroundLayoutU, @NonNull HybridBackgroundLayout backgroundLayoutW, @NonNull AppCompatImageView badgeIcon, @NonNull FrameLayout bottomContainer, @NonNull AppCompatImageView bottomIcon, @NonNull RecyclerView bottomRecyclerView, @NonNull AppCompatImageView closeIcon, @NonNull FrameLayout controlContainer, @NonNull AppCompatTextView countText, @NonNull AppCompatImageView crownIcon, @NonNull AppCompatImageView endIconN, @NonNull AppCompatImageView endIconO, @NonNull AppCompatImageView endIconP, @NonNull AppCompatImageView followIcon, @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView giftIcon, @NonNull GradientTextView gradientText, @NonNull AppCompatTextView labelTextI, @NonNull AppCompatTextView labelTextK, @NonNull AppCompatTextView labelTextL, @NonNull AppCompatImageView leftIcon, @NonNull LinearLayout linearContainer, @NonNull RecyclerView listRecyclerView, @NonNull AppCompatTextView nameText, @NonNull FrameLayout overlayContainer, @NonNull AppCompatImageView playIcon, @NonNull AppCompatTextView rankBoldText, @NonNull AppCompatTextView rankTagText, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView scoreBoldText, @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView starIcon, @NonNull AppCompatTextView subtitleBoldText, @NonNull SVGAImageView svgaAnimation, @NonNull AppCompatImageView tagIcon, @NonNull FuturaBoldTextView titleBoldText, @NonNull AppCompatImageView topIcon, @NonNull RecyclerView topRecyclerView) {
    // Only references are stored: each field points at the same view object that sits in the tree
    // under rootLayout, so changes made through a field apply to that tree.
    this.rootLayout = rootLayout;
    this.container = container;
    this.card = card;
    this.imageOne = imageOne;
    this.topLeftTwo = topLeftTwo;
    this.topRight = topRight;
    this.bottom = bottom;
    this.userId2 = userId2;
    this.unspecified = unspecified;
    this.closeImage = closeImage;
    this.backgroundImageC = backgroundImageC;
    this.layoutState = layoutState;
    this.pause = pause;
    this.tabList = tabList;
    this.title = title;
    this.name = name;
    this.happy = happy;
    this.identity = identity;
    this.choose = choose;
    this.right = right;
    this.subtitleText = subtitleText;
    this.levelIcon = levelIcon;
    this.nameBackground = nameBackground;
    this.backgroundImageD = backgroundImageD;
    this.introduce = introduce;
    this.lineMp4Recyclerview = lineMp4Recyclerview;
    this.typeRecyclerView = typeRecyclerView;
    this.giftMp4TextView = giftMp4TextView;
    this.personalityView = personalityView;
    this.carTextView = carTextView;
    this.typeTextLabel = typeTextLabel;
    this.weekTextView = weekTextView;
    this.popularTextView = popularTextView;
    this.greenDiamondsTextView = greenDiamondsTextView;
    this.giftMp4View = giftMp4View;
    this.personalityDragon = personalityDragon;
    this.giftNumberText = giftNumberText;
    this.carView = carView;
    this.huangTextView = huangTextView;
    this.buttonClosePresent = buttonClosePresent;
    this.shareButton = shareButton;
    this.imageV = imageV;
    this.avatarView = avatarView;
    // The fields assigned from here on are the ones bind checks with direct throws. Their order
    // here does not matter, as long as each field is assigned from its own parameter.
    this.backgroundLayoutH = backgroundLayoutH;
    this.backgroundLayoutU = backgroundLayoutU;
    this.backgroundLayoutW = backgroundLayoutW;
    this.badgeIcon = badgeIcon;
    this.bottomContainer = bottomContainer;
    this.bottomIcon = bottomIcon;
    this.bottomRecyclerView = bottomRecyclerView;
    this.closeIcon = closeIcon;
    this.controlContainer = controlContainer;
    this.countText = countText;
    this.crownIcon = crownIcon;
    this.endIconN = endIconN;
    this.endIconO = endIconO;
    this.endIconP = endIconP;
    this.followIcon = followIcon;
    this.frameContainer = frameContainer;
    this.giftIcon = giftIcon;
    this.gradientText = gradientText;
    this.labelTextI = labelTextI;
    this.labelTextK = labelTextK;
    this.labelTextL = labelTextL;
    this.leftIcon = leftIcon;
    this.linearContainer = linearContainer;
    this.listRecyclerView = listRecyclerView;
    this.nameText = nameText;
    this.overlayContainer = overlayContainer;
    this.playIcon = playIcon;
    this.rankBoldText = rankBoldText;
    this.rankTagText = rankTagText;
    this.rightIcon = rightIcon;
    this.scoreBoldText = scoreBoldText;
    this.shareIcon = shareIcon;
    this.starIcon = starIcon;
    this.subtitleBoldText = subtitleBoldText;
    this.svgaAnimation = svgaAnimation;
    this.tagIcon = tagIcon;
    this.titleBoldText = titleBoldText;
    this.topIcon = topIcon;
    this.topRecyclerView = topRecyclerView;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to ConstraintLayout, so callers get the layout
   * type without a cast. It returns the exact object that bind received, which inflate creates
   * from the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates dialog_audio_profile and binds it. parent may be null only when attachToParent is
   * false, since addView is called on it otherwise. For example, inflate(inflater, null, false)
   * returns a binding whose root has no parent, while inflate(inflater, group, true) returns one
   * whose root is already the last child of group.
   */
  @NonNull
  public static DialogAudioProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent's type, so the root's layout_width and layout_height take effect, while
    // adding the root is left to the next step.
    View root = inflater.inflate(R.layout.dialog_audio_profile, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if a required id is missing, the exception leaves the
      // new root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, for example one inflated elsewhere; inflate
   * also ends here. The root must itself be a ConstraintLayout, because the constructor call casts
   * it.
   */
  @NonNull
  public static DialogAudioProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labelled block: break missingId jumps past the return to the code after the block, where
    // id still holds the id that failed. For example, with card absent, the container check
    // passes, id is set to R.id.card, the lookup returns null, and the break leaves id at
    // R.id.card.
    missingId: {
      id = R.id.container;
      // findViewById checks rootView itself and then its descendants and returns the first match.
      // Its generic return type is taken from the local variable, so a view of another class under
      // this id throws ClassCastException here rather than returning null.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing, only the first in this
      // order is reported; restoring it may reveal the next one on the following run.
      id = R.id.card;
      LinearLayoutCompat card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imageOne;
      AppCompatImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      // shadow and text are required like every other id here; if either is absent from the
      // layout, binding fails at this point.
      id = R.id.shadow;
      RConstraintLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_left_two;
      AppCompatImageView topLeftTwo = rootView.findViewById(id);
      if (topLeftTwo == null) {
        break missingId;
      }

      id = R.id.top_right;
      AppCompatImageView topRight = rootView.findViewById(id);
      if (topRight == null) {
        break missingId;
      }

      id = R.id.bottom;
      AppCompatImageView bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.user_id2;
      HybridBackgroundLayout userId2 = rootView.findViewById(id);
      if (userId2 == null) {
        break missingId;
      }

      id = R.id.unspecified;
      RecyclerView unspecified = rootView.findViewById(id);
      if (unspecified == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.background_image_c;
      AppCompatImageView backgroundImageC = rootView.findViewById(id);
      if (backgroundImageC == null) {
        break missingId;
      }

      // Ids are used exactly as spelled in the layout, mixed styles included: layoutState and
      // type_recyclerView below are camel case, while most others are snake case.
      id = R.id.layoutState;
      FrameLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.pause;
      AppCompatImageView pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.tab_list;
      LinearLayoutCompat tabList = rootView.findViewById(id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.happy;
      AppCompatImageView happy = rootView.findViewById(id);
      if (happy == null) {
        break missingId;
      }

      id = R.id.identity;
      AppCompatImageView identity = rootView.findViewById(id);
      if (identity == null) {
        break missingId;
      }

      // choose is an AvatarView, the same class as avatarView found later under avatar_view; these
      // are two lookups with two ids.
      id = R.id.choose;
      AvatarView choose = rootView.findViewById(id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      HybridBackgroundLayout subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The id is level_image but the field is levelIcon; in this class, this lookup is what ties
      // the two names together.
      id = R.id.level_image;
      AppCompatImageView levelIcon = rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.name_background;
      HybridBackgroundLayout nameBackground = rootView.findViewById(id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.background_image_d;
      AppCompatImageView backgroundImageD = rootView.findViewById(id);
      if (backgroundImageD == null) {
        break missingId;
      }

      id = R.id.introduce;
      AppCompatImageView introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.line_mp4_recyclerview;
      LinearLayoutCompat lineMp4Recyclerview = rootView.findViewById(id);
      if (lineMp4Recyclerview == null) {
        break missingId;
      }

      id = R.id.type_recyclerView;
      RecyclerView typeRecyclerView = rootView.findViewById(id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      id = R.id.gift_mp4_textView;
      FuturaBoldTextView giftMp4TextView = rootView.findViewById(id);
      if (giftMp4TextView == null) {
        break missingId;
      }

      id = R.id.personality_view;
      SVGAImageView personalityView = rootView.findViewById(id);
      if (personalityView == null) {
        break missingId;
      }

      id = R.id.carTextView;
      FuturaBoldTextView carTextView = rootView.findViewById(id);
      if (carTextView == null) {
        break missingId;
      }

      id = R.id.type_text_label;
      RecyclerView typeTextLabel = rootView.findViewById(id);
      if (typeTextLabel == null) {
        break missingId;
      }

      id = R.id.week_textView;
      AppCompatTextView weekTextView = rootView.findViewById(id);
      if (weekTextView == null) {
        break missingId;
      }

      id = R.id.popularTextView;
      FuturaBoldTextView popularTextView = rootView.findViewById(id);
      if (popularTextView == null) {
        break missingId;
      }

      id = R.id.greenDiamondsTextView;
      FuturaBoldTextView greenDiamondsTextView = rootView.findViewById(id);
      if (greenDiamondsTextView == null) {
        break missingId;
      }

      id = R.id.gift_mp4_view;
      AppCompatTextView giftMp4View = rootView.findViewById(id);
      if (giftMp4View == null) {
        break missingId;
      }

      id = R.id.personality_dragon;
      AppCompatTextView personalityDragon = rootView.findViewById(id);
      if (personalityDragon == null) {
        break missingId;
      }

      id = R.id.gift_number_text;
      AppCompatTextView giftNumberText = rootView.findViewById(id);
      if (giftNumberText == null) {
        break missingId;
      }

      id = R.id.car_view;
      AppCompatTextView carView = rootView.findViewById(id);
      if (carView == null) {
        break missingId;
      }

      id = R.id.huangTextView;
      GradientTextView huangTextView = rootView.findViewById(id);
      if (huangTextView == null) {
        break missingId;
      }

      id = R.id.button_close_present;
      AppCompatImageView buttonClosePresent = rootView.findViewById(id);
      if (buttonClosePresent == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      // imageV is the last view checked through the labelled break; every later lookup reports its
      // own failure directly.
      id = R.id.imageV;
      AppCompatImageView imageV = rootView.findViewById(id);
      if (imageV == null) {
        break missingId;
      }

      // From here on, each check throws at once and passes its own id to getResourceName instead
      // of going through id. The message has the same form: the prefix followed by the full
      // resource name, here the one for avatar_view.
      AvatarView avatarView = rootView.findViewById(R.id.avatar_view);
      if (avatarView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.avatar_view)));
      }
      // The three background_layout ids are checked in the order h, u, w, which is also the order
      // of the matching constructor arguments.
      HybridBackgroundLayout backgroundLayoutH = rootView.findViewById(R.id.background_layout_h);
      if (backgroundLayoutH == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.background_layout_h)));
      }
      HybridBackgroundLayout backgroundLayoutU = rootView.findViewById(R.id.background_layout_u);
      if (backgroundLayoutU == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.background_layout_u)));
      }
      HybridBackgroundLayout backgroundLayoutW = rootView.findViewById(R.id.background_layout_w);
      if (backgroundLayoutW == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.background_layout_w)));
      }
      AppCompatImageView badgeIcon = rootView.findViewById(R.id.badge_icon);
      if (badgeIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_icon)));
      }
      FrameLayout bottomContainer = rootView.findViewById(R.id.bottom_container);
      if (bottomContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bottom_container)));
      }
      AppCompatImageView bottomIcon = rootView.findViewById(R.id.bottom_icon);
      if (bottomIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bottom_icon)));
      }
      RecyclerView bottomRecyclerView = rootView.findViewById(R.id.bottom_recycler_view);
      if (bottomRecyclerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.bottom_recycler_view)));
      }
      AppCompatImageView closeIcon = rootView.findViewById(R.id.close_icon);
      if (closeIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.close_icon)));
      }
      FrameLayout controlContainer = rootView.findViewById(R.id.control_container);
      if (controlContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.control_container)));
      }
      AppCompatTextView countText = rootView.findViewById(R.id.count_text);
      if (countText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.count_text)));
      }
      AppCompatImageView crownIcon = rootView.findViewById(R.id.crown_icon);
      if (crownIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.crown_icon)));
      }
      // end_icon_n, end_icon_o and end_icon_p are three separate required ids; a missing one stops
      // binding at its own check, and the ids after it are not looked up.
      AppCompatImageView endIconN = rootView.findViewById(R.id.end_icon_n);
      if (endIconN == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.end_icon_n)));
      }
      AppCompatImageView endIconO = rootView.findViewById(R.id.end_icon_o);
      if (endIconO == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.end_icon_o)));
      }
      AppCompatImageView endIconP = rootView.findViewById(R.id.end_icon_p);
      if (endIconP == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.end_icon_p)));
      }
      AppCompatImageView followIcon = rootView.findViewById(R.id.follow_icon);
      if (followIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.follow_icon)));
      }
      FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
      if (frameContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.frame_container)));
      }
      AppCompatImageView giftIcon = rootView.findViewById(R.id.gift_icon);
      if (giftIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_icon)));
      }
      GradientTextView gradientText = rootView.findViewById(R.id.gradient_text);
      if (gradientText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gradient_text)));
      }
      AppCompatTextView labelTextI = rootView.findViewById(R.id.label_text_i);
      if (labelTextI == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.label_text_i)));
      }
      AppCompatTextView labelTextK = rootView.findViewById(R.id.label_text_k);
      if (labelTextK == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.label_text_k)));
      }
      AppCompatTextView labelTextL = rootView.findViewById(R.id.label_text_l);
      if (labelTextL == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.label_text_l)));
      }
      AppCompatImageView leftIcon = rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.left_icon)));
      }
      // linear_container must be an android.widget.LinearLayout or a subclass in the layout; a
      // LinearLayoutCompat under this id fails the assignment with ClassCastException.
      LinearLayout linearContainer = rootView.findViewById(R.id.linear_container);
      if (linearContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.linear_container)));
      }
      RecyclerView listRecyclerView = rootView.findViewById(R.id.list_recycler_view);
      if (listRecyclerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.list_recycler_view)));
      }
      AppCompatTextView nameText = rootView.findViewById(R.id.name_text);
      if (nameText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text)));
      }
      FrameLayout overlayContainer = rootView.findViewById(R.id.overlay_container);
      if (overlayContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.overlay_container)));
      }
      AppCompatImageView playIcon = rootView.findViewById(R.id.play_icon);
      if (playIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.play_icon)));
      }
      // rankBoldText, scoreBoldText and subtitleBoldText are plain AppCompatTextView, while
      // titleBoldText further down is a FuturaBoldTextView; the field type follows each lookup,
      // not the shared suffix.
      AppCompatTextView rankBoldText = rootView.findViewById(R.id.rank_bold_text);
      if (rankBoldText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_bold_text)));
      }
      AppCompatTextView rankTagText = rootView.findViewById(R.id.rank_tag_text);
      if (rankTagText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.rank_tag_text)));
      }
      AppCompatImageView rightIcon = rootView.findViewById(R.id.right_icon);
      if (rightIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.right_icon)));
      }
      AppCompatTextView scoreBoldText = rootView.findViewById(R.id.score_bold_text);
      if (scoreBoldText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.score_bold_text)));
      }
      AppCompatImageView shareIcon = rootView.findViewById(R.id.share_icon);
      if (shareIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.share_icon)));
      }
      AppCompatImageView starIcon = rootView.findViewById(R.id.star_icon);
      if (starIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.star_icon)));
      }
      AppCompatTextView subtitleBoldText = rootView.findViewById(R.id.subtitle_bold_text);
      if (subtitleBoldText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.subtitle_bold_text)));
      }
      // svga_animation is looked up as SVGAImageView; the layout must declare that svgaplayer
      // class, or a subclass, for the assignment to succeed.
      SVGAImageView svgaAnimation = rootView.findViewById(R.id.svga_animation);
      if (svgaAnimation == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.svga_animation)));
      }
      AppCompatImageView tagIcon = rootView.findViewById(R.id.tag_icon);
      if (tagIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.tag_icon)));
      }
      FuturaBoldTextView titleBoldText = rootView.findViewById(R.id.title_bold_text);
      if (titleBoldText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_bold_text)));
      }
      AppCompatImageView topIcon = rootView.findViewById(R.id.top_icon);
      if (topIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.top_icon)));
      }
      // Last lookup; control reaches the constructor call only when it also succeeds, so no
      // instance is built with a null view.
      RecyclerView topRecyclerView = rootView.findViewById(R.id.top_recycler_view);
      if (topRecyclerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.top_recycler_view)));
      }
      // The cast on rootView is evaluated only after every lookup has passed, so a root of the
      // wrong class throws ClassCastException rather than the missing-view message. Arguments must
      // line up with the constructor's parameters by position, including shadow and text right
      // after imageOne.
      return new DialogAudioProfileBinding((ConstraintLayout) rootView, container, card,
          imageOne, shadow, text, topLeftTwo, topRight, bottom, userId2, unspecified,
          closeImage, backgroundImageC, layoutState, pause, tabList, title, name, happy, identity,
          choose, right, subtitleText, levelIcon, nameBackground, backgroundImageD, introduce,
          lineMp4Recyclerview, typeRecyclerView, giftMp4TextView, personalityView, carTextView,
          typeTextLabel, weekTextView, popularTextView, greenDiamondsTextView, giftMp4View,
          personalityDragon, giftNumberText, carView, huangTextView, buttonClosePresent, shareButton,
          imageV, avatarView, backgroundLayoutH, backgroundLayoutU, backgroundLayoutW, badgeIcon, bottomContainer, bottomIcon, bottomRecyclerView, closeIcon, controlContainer, countText, crownIcon, endIconN, endIconO, endIconP, followIcon, frameContainer, giftIcon, gradientText, labelTextI, labelTextK, labelTextL, leftIcon, linearContainer, listRecyclerView, nameText, overlayContainer, playIcon, rankBoldText, rankTagText, rightIcon, scoreBoldText, shareIcon, starIcon, subtitleBoldText, svgaAnimation, tagIcon, titleBoldText, topIcon, topRecyclerView);
    }
    // getResourceName gives the full name, for example "com.lorbevia.mango:id/card" when card is
    // missing, which is why id is kept through the block. Throwing here means callers never
    // receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. NullPointerException is the type used for a missing view, so
    // code that binds a layout it does not control and wants to recover has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
