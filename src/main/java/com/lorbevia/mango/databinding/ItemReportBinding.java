/*
 * Keeps the icon image and label text of a LinearLayoutCompat report row as final fields, filled
 * once by bind because the constructor is private. Either both views are found and a binding is
 * returned, or an exception names the absent one.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_report}. */
public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelText;

  private ItemReportBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView iconImage,
      @NonNull androidx.appcompat.widget.AppCompatTextView labelText
  ) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The icon is looked up first, so when both children are missing the message names only
    // 2131231089; when only the label is missing it names 2131233459.
    missingId: {
      id = 2131231089;
      androidx.appcompat.widget.AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131233459;
      androidx.appcompat.widget.AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat throws ClassCastException here, after
      // both lookups have passed.
      return new ItemReportBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, iconImage,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
