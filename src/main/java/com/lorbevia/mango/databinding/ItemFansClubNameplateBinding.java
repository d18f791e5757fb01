package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/**
 * Holds the views of one nameplate item. Every public field is non-null once bind returns.
 */
public final class ItemFansClubNameplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final AppCompatTextView title;

  private ItemFansClubNameplateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView iconArrow, @NonNull FuturaBoldTextView boldText,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.icon = icon;
    this.boldText = boldText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Looks up every child in a fixed order and throws on the first one not found, so a layout
   * missing several views reports only the first. The root must itself be a LinearLayoutCompat, or
   * the cast throws ClassCastException.
   */
  @NonNull
  public static ItemFansClubNameplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131230868;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131230914;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131231892;
      AppCompatImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = 2131232533;
      FuturaBoldTextView boldText = rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131232932;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFansClubNameplateBinding((LinearLayoutCompat) rootView, nameText, icon,
          iconArrow, boldText, title);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
