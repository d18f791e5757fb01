/*
 * Wraps an item whose root is a FrameLayout, exposing an icon image, a rank text, an avatar image
 * and an auto-sizing nickname. bind finds the four children under the given root, constructs the
 * binding with them, and getRoot hands back that same root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.AutoSizeTextView;

public final class ItemGiftWallPopularBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AutoSizeTextView nickname;

  private ItemGiftWallPopularBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView rank,
      @NonNull AppCompatImageView avatar, @NonNull AutoSizeTextView nickname) {
    this.rootView = rootView;
    this.icon = icon;
    this.rank = rank;
    this.avatar = avatar;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first child lookup that returns null and throws a NullPointerException naming
   * that view's resource. The root is cast to FrameLayout only after all four children are found,
   * so a wrong root type shows up as ClassCastException instead of a missing-view error.
   */
  @NonNull
  public static ItemGiftWallPopularBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = 2131231872;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231873;
      AppCompatTextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = 2131231874;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131231875;
      AutoSizeTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      return new ItemGiftWallPopularBinding((FrameLayout) rootView, icon, rank, avatar, nickname);
    }
    // id was last set by the lookup that failed, so the reported name is that view's, not any
    // later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
