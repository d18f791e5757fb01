/*
 * Binds a LinearLayoutCompat upload row to a title text, an icon image and a status text. The
 * static bind finds each child by id under the root. It builds the binding only when all three
 * exist, and otherwise throws a NullPointerException naming the first id not found.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled from the view with id icon_image.
   */
  @NonNull
  public final AppCompatImageView uploadIcon;

  @NonNull
  public final AppCompatTextView statusText;

  private ItemUploadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView uploadIcon,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.uploadIcon = uploadIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups go title_text, icon_image, status_text, with id assigned before each. Example: if
   * title_text is missing, the block exits at once and the message names title_text.
   */
  @NonNull
  public static ItemUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView uploadIcon = rootView.findViewById(id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all three are found; the cast throws ClassCastException unless the root
      // is a LinearLayoutCompat.
      return new ItemUploadBinding((LinearLayoutCompat) rootView, titleText, uploadIcon,
          statusText);
    }
    // Only the break path gets here; getResourceName turns the failed id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
