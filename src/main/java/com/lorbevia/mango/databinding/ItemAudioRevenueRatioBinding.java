/*
 * Binds a list-row layout whose root is a LinearLayoutCompat and whose one required child is an
 * AppCompatCheckBox. bind looks the check box up under the root and wraps both views in a new
 * binding, or throws a NullPointerException that names the missing id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemAudioRevenueRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private ItemAudioRevenueRatioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRevenueRatioBinding bind(@NonNull View rootView) {
    // id holds the view id reported when a required view is missing.
    int id;
    // Breaking out of this labelled block skips the return and lands on the shared error path
    // below, which reports whatever id was last assigned.
    missingId: {
      id = 2131233455;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast requires the passed view to be the LinearLayoutCompat root itself, or a
      // ClassCastException is thrown.
      return new ItemAudioRevenueRatioBinding((LinearLayoutCompat) rootView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
