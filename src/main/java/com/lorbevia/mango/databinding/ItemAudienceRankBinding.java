/*
 * Binds an audience ranking row, rooted at a ConstraintLayout, to typed view fields. The static
 * bind method finds each required child by id, stopping at the first one absent and throwing a
 * NullPointerException that names it. Once all are found, it builds the binding through the
 * private constructor. Callers read the children from the public final fields and the layout from
 * getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import com.lorbevia.mango.R;
public final class ItemAudienceRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final GradientTextView nameText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatImageView rankBadge;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final GradientTextView rankTag;

  @NonNull
  public final FuturaBoldTextView rankText;

  @NonNull
  public final AppCompatImageView xIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView medalIcon;

  @NonNull
  public final AppCompatTextView scoreText;

  /**
   * Receives the root twice, as rootView and as rankRoot, along with the two LinearLayoutCompat
   * containers, and assigns its fields straight from the arguments without checks, since bind has
   * already found every view.
   */
  private ItemAudienceRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull GradientTextView nameText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatImageView rankBadge,
      @NonNull LinearLayoutCompat rankInfoLayout, @NonNull ConstraintLayout rankRoot,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayoutCompat rankScoreLayout,
      @NonNull GradientTextView rankTag, @NonNull FuturaBoldTextView rankText,
      @NonNull AppCompatImageView xIcon, @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatImageView medalIcon, @NonNull AppCompatTextView scoreText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.rankBadge = rankBadge;
    this.arrowIcon = arrowIcon;
    this.rankTag = rankTag;
    this.rankText = rankText;
    this.xIcon = xIcon;
    this.badgeIcon = badgeIcon;
    this.medalIcon = medalIcon;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout that holds every child listed below; otherwise the cast
   * partway through throws ClassCastException, but only after the lookups before it have
   * succeeded.
   */
  @NonNull
  public static ItemAudienceRankBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // Each failed numeric lookup breaks out of this block to the throw after it, where id still
    // holds the value assigned just before that lookup; if the third lookup fails, for instance,
    // the message names the third id.
    missingId: {
      id = 2131230914;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131230955;
      GradientTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231725;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131231824;
      AppCompatImageView rankBadge = rootView.findViewById(id);
      if (rankBadge == null) {
        break missingId;
      }

      id = 2131232062;
      LinearLayoutCompat rankInfoLayout = rootView.findViewById(id);
      if (rankInfoLayout == null) {
        break missingId;
      }

      ConstraintLayout rankRoot = (ConstraintLayout) rootView;

      id = 2131232528;
      AppCompatImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131232799;
      LinearLayoutCompat rankScoreLayout = rootView.findViewById(id);
      if (rankScoreLayout == null) {
        break missingId;
      }

      id = 2131232932;
      GradientTextView rankTag = rootView.findViewById(id);
      if (rankTag == null) {
        break missingId;
      }

      id = 2131233398;
      FuturaBoldTextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = 2131234208;
      AppCompatImageView xIcon = rootView.findViewById(id);
      if (xIcon == null) {
        break missingId;
      }

      // These last three lookups use R.id constants and throw directly, because the shared throw
      // after the block reads id, which they do not update.
      AppCompatImageView badgeIcon = rootView.findViewById(R.id.badge_icon);
      if (badgeIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_icon)));
      }
      AppCompatImageView medalIcon = rootView.findViewById(R.id.medal_icon);
      if (medalIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.medal_icon)));
      }
      // The scoreText field is filled from the view whose id is follow_tv, so a layout change must
      // keep that id on the view meant for scoreText.
      AppCompatTextView scoreText = rootView.findViewById(R.id.follow_tv);
      if (scoreText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.follow_tv)));
      }
      // rankRoot appears twice, once as the stored root and once in its own parameter slot;
      // arguments must follow the constructor's order, since adjacent parameters of the same type
      // would still compile if swapped.
      return new ItemAudienceRankBinding(rankRoot, avatarView, nameText, valueText, rankBadge,
          rankInfoLayout, rankRoot, arrowIcon, rankScoreLayout, rankTag, rankText, xIcon, badgeIcon, medalIcon, scoreText);
    }
    // Reached only through a break; getResourceName gives the id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
