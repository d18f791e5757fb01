/*
 * Binds a LinearLayoutCompat share row to a title text, an icon image and a second text view. The
 * static bind finds all three children by id and, only if each exists, builds the binding through
 * the private constructor. The field names differ from the ids they are read from.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from the view with id icon_image.
   */
  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * Filled from the view with id status_text.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  private ItemShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView shareIcon,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.shareIcon = shareIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Searches title_text, then icon_image, then status_text, setting id before each. Example: if
   * icon_image is missing, the loop never reaches status_text and the exception names icon_image.
   */
  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayoutCompat, or the cast throws
      // ClassCastException.
      return new ItemShareBinding((LinearLayoutCompat) rootView, titleText, shareIcon, subtitleText);
    }
    // Reached only by break; getResourceName gives the package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
