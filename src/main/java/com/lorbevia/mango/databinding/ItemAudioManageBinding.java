/*
 * Binds an inflated item layout, rooted at a ConstraintLayout, to typed fields for its icons, text
 * views and containers. The static bind method looks up seventeen children by numeric id, leaving
 * through a labeled break at the first miss. It then looks up eleven more by R.id constant, each
 * of which throws directly. All must be found before the private constructor runs, after which
 * callers use the public final fields and getRoot. Any missing child ends binding with a
 * NullPointerException that names its resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatTextView;
/**
 * Instances exist only through bind, since the constructor is private; all fields are final and
 * keep the views found at bind time.
 */
public final class ItemAudioManageBinding implements ViewBinding {
  /**
   * The same object bind received, after its cast to ConstraintLayout, and the value getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat audioManageInfoLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayoutCompat bottomBarLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnEqualizer;

  @NonNull
  public final FrameLayout btnEqualizerLayout;

  @NonNull
  public final AppCompatImageView clearBg;

  @NonNull
  public final GradientTextView chatLabel;

  @NonNull
  public final FuturaBoldTextView chatText;

  @NonNull
  public final AppCompatImageView earStyle;

  @NonNull
  public final AppCompatImageView parityIcon;

  @NonNull
  public final AppCompatImageView signInIcon;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final AppCompatImageView badgeFrame;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  /**
   * Declared as AppCompatTextView, so the view under R.id.name_text only has to be assignable to
   * that class, not to one of the custom text view classes used by other fields here.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final AppCompatImageView settingIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final GradientTextView titleText;

  /**
   * Takes the views in bind's lookup order, with the root passed twice, as rootView and as root,
   * and assigns the declared fields from the arguments without null checks, relying on bind to
   * have found every view first.
   */
  private ItemAudioManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView topIcon, @NonNull LinearLayoutCompat audioManageInfoLayout,
      @NonNull AvatarView avatarView, @NonNull LinearLayoutCompat bottomBarLayout,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayoutCompat lockInfoLayout,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView lockInfoPin,
      @NonNull AppCompatImageView btnEqualizer, @NonNull FrameLayout btnEqualizerLayout,
      @NonNull LinearLayoutCompat scoreLayout, @NonNull AppCompatImageView clearBg,
      @NonNull GradientTextView chatLabel, @NonNull FuturaBoldTextView chatText,
      @NonNull AppCompatImageView yangAction, @NonNull AppCompatImageView earStyle,
      @NonNull AppCompatImageView parityIcon, @NonNull AppCompatImageView signInIcon, @NonNull LinearLayoutCompat actionLayout, @NonNull AppCompatImageView badgeFrame, @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView lockIcon, @NonNull AppCompatImageView moreIcon, @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView pinIcon, @NonNull AppCompatImageView settingIcon, @NonNull AppCompatImageView shareIcon, @NonNull GradientTextView titleText) {
    this.rootView = rootView;
    this.audioManageInfoLayout = audioManageInfoLayout;
    this.avatarView = avatarView;
    this.bottomBarLayout = bottomBarLayout;
    this.btnBack = btnBack;
    this.btnEqualizer = btnEqualizer;
    this.btnEqualizerLayout = btnEqualizerLayout;
    this.clearBg = clearBg;
    this.chatLabel = chatLabel;
    this.chatText = chatText;
    this.earStyle = earStyle;
    this.parityIcon = parityIcon;
    this.signInIcon = signInIcon;
    this.actionLayout = actionLayout;
    this.badgeFrame = badgeFrame;
    this.closeIcon = closeIcon;
    this.headerLayout = headerLayout;
    this.lockIcon = lockIcon;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.pinIcon = pinIcon;
    this.settingIcon = settingIcon;
    this.shareIcon = shareIcon;
    this.titleText = titleText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout itself; lookups run in a fixed
   * order and stop at the first failure, so one call reports at most one missing id.
   */
  @NonNull
  public static ItemAudioManageBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // A failed numeric lookup breaks out of this block, skips the return and reaches the throw
    // after it, where id still holds the value assigned just before the failing lookup. If the
    // first five lookups succeed and lockInfoLayout's returns null, the message names the sixth
    // id.
    missingId: {
      id = 2131230838;
      // findViewById is generic, so the assignment casts to the declared type; a view of another
      // class under this id throws ClassCastException here before the null check is reached.
      AppCompatImageView topIcon = rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      id = 2131230873;
      LinearLayoutCompat audioManageInfoLayout = rootView.findViewById(id);
      if (audioManageInfoLayout == null) {
        break missingId;
      }

      id = 2131230914;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231307;
      LinearLayoutCompat bottomBarLayout = rootView.findViewById(id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = 2131231824;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131232062;
      LinearLayoutCompat lockInfoLayout = rootView.findViewById(id);
      if (lockInfoLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type is caught only after the first
      // six children are found, and it fails with ClassCastException instead of the missing-view
      // error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131232502;
      AppCompatImageView lockInfoPin = rootView.findViewById(id);
      if (lockInfoPin == null) {
        break missingId;
      }

      id = 2131232528;
      AppCompatImageView btnEqualizer = rootView.findViewById(id);
      if (btnEqualizer == null) {
        break missingId;
      }

      id = 2131232763;
      FrameLayout btnEqualizerLayout = rootView.findViewById(id);
      if (btnEqualizerLayout == null) {
        break missingId;
      }

      id = 2131232799;
      LinearLayoutCompat scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = 2131232885;
      AppCompatImageView clearBg = rootView.findViewById(id);
      if (clearBg == null) {
        break missingId;
      }

      id = 2131232932;
      GradientTextView chatLabel = rootView.findViewById(id);
      if (chatLabel == null) {
        break missingId;
      }

      id = 2131233398;
      FuturaBoldTextView chatText = rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      id = 2131233488;
      AppCompatImageView yangAction = rootView.findViewById(id);
      if (yangAction == null) {
        break missingId;
      }

      id = 2131233494;
      AppCompatImageView earStyle = rootView.findViewById(id);
      if (earStyle == null) {
        break missingId;
      }

      id = 2131234170;
      AppCompatImageView parityIcon = rootView.findViewById(id);
      if (parityIcon == null) {
        break missingId;
      }

      id = 2131234208;
      AppCompatImageView signInIcon = rootView.findViewById(id);
      if (signInIcon == null) {
        break missingId;
      }

      // The remaining lookups use R.id constants and throw on their own, because the shared throw
      // after the block reports id, which these lookups never set; the message text matches the
      // numeric path.
      LinearLayoutCompat actionLayout = rootView.findViewById(R.id.action_layout);
      if (actionLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.action_layout)));
      }
      AppCompatImageView badgeFrame = rootView.findViewById(R.id.badge_frame);
      if (badgeFrame == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_frame)));
      }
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
      AppCompatImageView lockIcon = rootView.findViewById(R.id.lock_icon);
      if (lockIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.lock_icon)));
      }
      AppCompatImageView moreIcon = rootView.findViewById(R.id.more_icon);
      if (moreIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.more_icon)));
      }
      AppCompatTextView nameText = rootView.findViewById(R.id.name_text);
      if (nameText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text)));
      }
      AppCompatImageView pinIcon = rootView.findViewById(R.id.pin_icon);
      if (pinIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.pin_icon)));
      }
      AppCompatImageView settingIcon = rootView.findViewById(R.id.setting_icon);
      if (settingIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.setting_icon)));
      }
      AppCompatImageView shareIcon = rootView.findViewById(R.id.share_icon);
      if (shareIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.share_icon)));
      }
      GradientTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // Argument order must match the constructor exactly; most neighbouring parameters are
      // AppCompatImageView, so a swap would compile and put the wrong view in a field without any
      // error at bind time.
      return new ItemAudioManageBinding(root, topIcon, audioManageInfoLayout, avatarView,
          bottomBarLayout, btnBack, lockInfoLayout, root, lockInfoPin, btnEqualizer,
          btnEqualizerLayout, scoreLayout, clearBg, chatLabel, chatText, yangAction, earStyle,
          parityIcon, signInIcon, actionLayout, badgeFrame, closeIcon, headerLayout, lockIcon, moreIcon, nameText, pinIcon, settingIcon, shareIcon, titleText);
    }
    // Reached only through a break; getResourceName converts the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
