/*
 * Wraps a RelativeLayout-rooted view tree and exposes its avatar and two text views as final
 * fields. The static bind looks up each child by view ID and stops at the first one it cannot
 * find, reporting that one in a NullPointerException. Otherwise it passes all three to the private
 * constructor, so an instance exists only with every field set.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;

public final class ItemGuestConnectingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  private ItemGuestConnectingBinding(@NonNull RelativeLayout rootLayout, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGuestConnectingBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the exception below can name the
    // view that was missing.
    int id;
    missingId: {
      id = 2131231911;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131231971;
      AppCompatTextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131231974;
      AppCompatTextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ItemGuestConnectingBinding((RelativeLayout) rootView, avatar, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
