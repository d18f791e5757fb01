/*
 * Binds an item layout rooted in a ConstraintLayout that holds a container and a panel, an icon,
 * title and subtitle texts, a progress bar and a countdown text. bind resolves eleven views by id
 * in a fixed order and stops at the first absent one with a NullPointerException. Once all are
 * found, it passes them in that same order to the private constructor. Callers then reach the
 * views through the public final fields and the root through getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemGiftWallRandomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView countdown;

  /**
   * Parameters of one type sit close together: container and panel are both ConstraintLayout, and
   * desc, title, subtitle and countdown are all AppCompatTextView. They are told apart only by
   * position, so bind must pass them in this exact order, or fields silently refer to the wrong
   * views.
   */
  private ItemGiftWallRandomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView iconLeft,
      @NonNull ConstraintLayout panel, @NonNull AppCompatImageView iconRight,
      @NonNull AppCompatTextView desc, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat layoutSubtitle,
      @NonNull AppCompatTextView subtitle, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView countdown) {
    this.rootView = rootView;
    this.container = container;
    this.panel = panel;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.progress = progress;
    this.countdown = countdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every listed id is required, including views reached through no field, such as the subtitle's
   * enclosing LinearLayoutCompat. A layout missing any of them makes bind throw. The first missing
   * id in lookup order is the one reported. For example, if desc and countdown are both absent,
   * desc is named, because its lookup comes earlier.
   */
  @NonNull
  public static ItemGiftWallRandomBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is reassigned before each lookup, so on leaving the block it still identifies the missing
    // view.
    missingId: {
      id = 2131231853;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131231854;
      AppCompatImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = 2131231855;
      ConstraintLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = 2131231856;
      AppCompatImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = 2131231857;
      AppCompatTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = 2131231877;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231878;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131233383;
      LinearLayoutCompat layoutSubtitle = rootView.findViewById(id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = 2131233388;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131233389;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = 2131233390;
      AppCompatTextView countdown = rootView.findViewById(id);
      if (countdown == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, not the missing-view exception
      // below.
      return new ItemGiftWallRandomBinding((ConstraintLayout) rootView, container, iconLeft, panel,
          iconRight, desc, icon, title, layoutSubtitle, subtitle, progress, countdown);
    }
    // getResourceName converts the failing numeric id into its resource name so the exception
    // message can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
