/*
 * Binds a ConstraintLayout row with four image views and two text views, all required. bind finds
 * the six children in the order of their IDs and checks each for null before the next lookup. Only
 * then does it build the binding, so every public field of a constructed instance is non-null and
 * no half-filled binding is returned.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMultiplePkRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatImageView winIcon;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView badgeIcon;

  private ItemMultiplePkRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView rankIcon,
      @NonNull AppCompatTextView scoreText, @NonNull AppCompatImageView winIcon,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView badgeIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.rankIcon = rankIcon;
    this.scoreText = scoreText;
    this.winIcon = winIcon;
    this.countText = countText;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePkRecordBinding bind(@NonNull View rootView) {
    // A missing child raises a NullPointerException whose message is the fixed prefix plus the
    // value from getResourceName. That value is the package-qualified name of the ID, not its
    // number.
    AppCompatImageView avatarImage = rootView.findViewById(2131232385);
    if (avatarImage == null) {
      String missingId = rootView.getResources().getResourceName(2131232385);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView rankIcon = rootView.findViewById(2131232388);
    if (rankIcon == null) {
      String missingId = rootView.getResources().getResourceName(2131232388);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView scoreText = rootView.findViewById(2131232390);
    if (scoreText == null) {
      String missingId = rootView.getResources().getResourceName(2131232390);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView winIcon = rootView.findViewById(2131232391);
    if (winIcon == null) {
      String missingId = rootView.getResources().getResourceName(2131232391);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView countText = rootView.findViewById(2131232392);
    if (countText == null) {
      String missingId = rootView.getResources().getResourceName(2131232392);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the last of the six lookups, so reaching it means the five before it were all found.
    AppCompatImageView badgeIcon = rootView.findViewById(2131232395);
    if (badgeIcon == null) {
      String missingId = rootView.getResources().getResourceName(2131232395);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The arguments follow the constructor's parameter order, which matches the field order. A
    // cast failure here throws ClassCastException only after all lookups have succeeded.
    return new ItemMultiplePkRecordBinding((ConstraintLayout) rootView, avatarImage, rankIcon,
        scoreText, winIcon, countText, badgeIcon);
  }
}
