/*
 * Binds a LinearLayoutCompat root to a title text and a photo image. bind also requires a third
 * image view to be present. It looks up the three children by id, in order, and passes them with
 * the cast root to the private constructor. The first lookup that returns null leads to a
 * NullPointerException naming that id's resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ViewstubCertPhotoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView photoImage;

  private ViewstubCertPhotoResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView photoImage,
      @NonNull AppCompatImageView exampleImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCertPhotoResultBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the id of the failed lookup out of the block. Only views before it were
    // checked.
    missingId: {
      id = 2131231495;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233523;
      AppCompatImageView photoImage = (AppCompatImageView) rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = 2131233754;
      AppCompatImageView exampleImage = (AppCompatImageView) rootView.findViewById(id);
      if (exampleImage == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayoutCompat for this cast.
      return new ViewstubCertPhotoResultBinding((LinearLayoutCompat) rootView, titleText, photoImage,
          exampleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
