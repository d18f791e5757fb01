/*
 * Binds a view tree with a LinearLayoutCompat root to a title text, an icon image and a duration
 * text. bind finds four views by ID and hands them to the constructor, which keeps three of them
 * as public fields.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemLocalAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments map by position: the second argument fills titleText and the fifth fills
   * durationText, so the order here must match the call in bind.
   */
  private ItemLocalAudioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView tagString, @NonNull AppCompatTextView durationText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalAudioBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order title, icon, tag string, time; the first null stops the
    // search, and its ID, for example 2131232083 for the third, is named in the exception.
    missingId: {
      id = 2131230875;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231222;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232083;
      AppCompatTextView tagString = (AppCompatTextView) rootView.findViewById(id);
      if (tagString == null) {
        break missingId;
      }

      // The view found here is what the binding exposes as durationText.
      id = 2131233984;
      AppCompatTextView tagTime = (AppCompatTextView) rootView.findViewById(id);
      if (tagTime == null) {
        break missingId;
      }

      return new ItemLocalAudioBinding((LinearLayoutCompat) rootView, titleText, iconImage,
          tagString, tagTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
