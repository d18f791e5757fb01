/*
 * Gives typed access to a gift-wall item whose root is a ConstraintLayout: title, subtitle, label
 * and count texts, icon, cover and badge images, a frame, an auto-sizing nickname and a progress
 * bar. A caller passes an inflated root to bind. bind resolves thirteen ids in sequence and builds
 * the binding only when every one is present; otherwise it throws. The fields are final, so one
 * binding always refers to the single view tree it was built from.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.AutoSizeTextView;

public final class ItemGiftWallNamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final AutoSizeTextView nickname;

  @NonNull
  public final ProgressBar progress;

  /**
   * Arguments arrive in the same order bind finds the views. Several neighbouring parameters share
   * a type, such as title and subtitle or cover and badge, so only position tells them apart. If
   * the order is swapped, the code still compiles, but fields point at the wrong views with no
   * error at run time.
   */
  private ItemGiftWallNamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bg, @NonNull ConstraintLayout layoutContent,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView cover,
      @NonNull AppCompatImageView badge, @NonNull FrameLayout frame,
      @NonNull AppCompatTextView count, @NonNull AutoSizeTextView nickname,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.icon = icon;
    this.subtitle = subtitle;
    this.label = label;
    this.cover = cover;
    this.badge = badge;
    this.frame = frame;
    this.count = count;
    this.nickname = nickname;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every id looked up here must exist in the inflated layout, so a layout variant lacking any of
   * them fails even if the caller would never touch that view. Only the first missing view in
   * lookup order is reported. For example, if both cover and progress are absent, the lookup
   * breaks at cover and the message names cover alone.
   */
  @NonNull
  public static ItemGiftWallNamingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each step assigns id before its lookup, so whenever the block is left early, id identifies
    // the view that was not found.
    missingId: {
      id = 2131231866;
      AppCompatImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = 2131231867;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131231868;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131231869;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131231870;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231871;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131232938;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131232939;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131232947;
      AppCompatImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = 2131232948;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = 2131232949;
      AppCompatTextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = 2131232950;
      AutoSizeTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = 2131232953;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all thirteen children were found.
      return new ItemGiftWallNamingBinding((ConstraintLayout) rootView, bg, layoutContent, title,
          content, icon, subtitle, label, cover, badge, frame, count, nickname, progress);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
