/*
 * Binds a LinearLayoutCompat root and exposes its guide text view as guideText; bind finds that
 * child by R.id.guide_text, and getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ViewstubHallDataCheckGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView guideText;

  private ViewstubHallDataCheckGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView guideText) {
    this.rootView = rootView;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubHallDataCheckGuideBinding bind(@NonNull View rootView) {
    int id;
    // A missing guide text breaks out of this block with id still set to R.id.guide_text, so the
    // thrown NullPointerException names that resource. Otherwise the cast root and the text view
    // go to the constructor.
    missingId: {
      id = R.id.guide_text;
      AppCompatTextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      return new ViewstubHallDataCheckGuideBinding((LinearLayoutCompat) rootView, guideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
