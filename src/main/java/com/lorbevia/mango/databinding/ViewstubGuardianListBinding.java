/*
 * Binds a ConstraintLayout root to fifteen required child views and exposes twelve of them as
 * public fields. bind looks each one up by id in a fixed order and throws a NullPointerException
 * naming the first absent one. Once all are found, the private constructor stores the cast root
 * and the twelve exposed views, and getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public final class ViewstubGuardianListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and assigned once by the constructor from the views bind found.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat listLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the text view found under R.id.countText, so its name and its id differ.
   */
  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AvatarView guardAvatar;

  @NonNull
  public final AppCompatTextView scoreText;

  /**
   * Holds the text view found under R.id.descriptionText.
   */
  @NonNull
  public final AppCompatTextView rankText;

  /**
   * Takes the cast root followed by each child bind found, in lookup order; it is private, so bind
   * is the only way to build an instance.
   */
  private ViewstubGuardianListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat listLayout, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView nameText, @NonNull LinearLayoutCompat durationLayout,
      @NonNull LinearLayoutCompat infoLayout, @NonNull AppCompatTextView levelText,
      @NonNull AppCompatTextView timeText, @NonNull ConstraintLayout rankLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyText,
      @NonNull AvatarView guardAvatar, @NonNull AppCompatTextView scoreText,
      @NonNull AppCompatTextView rankText) {
    this.rootView = rootView;
    this.icon = icon;
    this.listLayout = listLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.levelText = levelText;
    this.timeText = timeText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.guardAvatar = guardAvatar;
    this.scoreText = scoreText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGuardianListBinding bind(@NonNull View rootView) {
    int id;
    // Every check assigns id before its lookup, so a break leaves id on the first absent child.
    // For instance, with container, icon and listLayout present but avatar absent, id ends as
    // R.id.avatar and the message carries that resource's name.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayoutCompat listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      LinearLayoutCompat durationLayout = rootView.findViewById(id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.levelText;
      AppCompatTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      ConstraintLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.guardAvatar;
      AvatarView guardAvatar = rootView.findViewById(id);
      if (guardAvatar == null) {
        break missingId;
      }

      id = R.id.scoreText;
      AppCompatTextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      // Reached once all fifteen lookups succeed; a root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new ViewstubGuardianListBinding((ConstraintLayout) rootView, container, icon,
          listLayout, avatar, nameText, durationLayout, infoLayout, levelText, timeText, rankLayout,
          recyclerView, emptyText, guardAvatar, scoreText, rankText);
    }
    // This line runs only after a break, with id holding the failed lookup; getResourceName
    // expands it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
