/*
 * Binds a LinearLayout root that must contain a progress bar and a text view; bind checks both by
 * id in that order, the constructor stores the root, and getRoot returns it.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ViewstubLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewstubLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull TextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is checked before the text, so if both are absent the exception names
    // R.id.progress; if only the text is absent, id has moved on to R.id.text and that name is
    // reported.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ViewstubLoadingBinding((LinearLayout) rootView, progress, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
