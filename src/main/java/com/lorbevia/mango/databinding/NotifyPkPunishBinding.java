/*
 * Binds a layout made of a ConstraintLayout root, a content ConstraintLayout, an AppCompatTextView
 * and an AvatarView, and keeps only textView and avatarView as fields. bind looks the three
 * children up in order. It then either builds the binding or throws a NullPointerException with
 * the first missing ID's resource name.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;

public final class NotifyPkPunishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AvatarView avatarView;

  private NotifyPkPunishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView textView,
      @NonNull AvatarView avatarView) {
    this.rootView = rootView;
    this.textView = textView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyPkPunishBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before its lookup, so breaking out leaves the failed ID for the message
    // after the block.
    missingId: {
      id = 2131231323;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131232046;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131233250;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new NotifyPkPunishBinding((ConstraintLayout) rootView, contentLayout, textView,
          avatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
