/*
 * Binds a LinearLayoutCompat row with a title text, an icon and a duration text. bind finds each
 * one by resource ID in that order and throws a NullPointerException naming the first missing ID.
 * It builds the binding only when all three exist.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView durationText;

  private ItemMusicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView durationText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // The title, icon and duration are found in ascending ID order, which is also the
    // constructor's parameter order.
    AppCompatTextView titleText = rootView.findViewById(2131230875);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(2131230875);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView icon = rootView.findViewById(2131231222);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(2131231222);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView durationText = rootView.findViewById(2131233984);
    if (durationText == null) {
      String missingId = rootView.getResources().getResourceName(2131233984);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This root must be a LinearLayoutCompat, unlike the ConstraintLayout roots of the other
    // bindings here. Any other root type fails this cast with ClassCastException.
    return new ItemMusicBinding((LinearLayoutCompat) rootView, titleText, icon, durationText);
  }
}
