/*
 * Binds a popular item whose root is a LinearLayoutCompat to a title text, a subtitle text, a
 * count text and an SVGAImageView. bind resolves them in the order title, subtitle, effect view
 * and count. The first absent ID stops binding with a NullPointerException carrying its resource
 * name.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public final class ItemPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final AppCompatTextView countText;

  private ItemPopularBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull SVGAImageView effectView, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.effectView = effectView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The title is looked up as popularTitleText, and that is the name an error would report.
      id = R.id.popularTitleText;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // findViewById returns a generic type, so a view with this ID that is not an SVGAImageView
      // throws ClassCastException at this assignment.
      id = R.id.effectView;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The binding is built only after all four lookups succeed, and the LinearLayoutCompat cast
      // is the last check.
      return new ItemPopularBinding((LinearLayoutCompat) rootView, titleText, subtitleText,
          effectView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
