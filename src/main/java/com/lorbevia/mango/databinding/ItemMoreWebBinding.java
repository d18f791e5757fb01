/*
 * Binds a view tree with a LinearLayoutCompat root to an arrow image, a title text and an icon
 * image. bind looks these up by ID and passes the root to the constructor twice, once as rootView
 * and once as contentLayout. Any child not found raises a NullPointerException naming the
 * resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemMoreWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemMoreWebBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231089;
      AppCompatImageView arrowImage = (AppCompatImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      // The root itself serves as the content layout; this cast runs only after the arrow lookup
      // succeeds, so a root that is not a LinearLayoutCompat throws ClassCastException at this
      // point.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = 2131231091;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131232964;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The first and third arguments are the same object, so getRoot returns the cast root.
      return new ItemMoreWebBinding(contentLayout, arrowImage, contentLayout, titleText,
          iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
