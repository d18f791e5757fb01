/*
 * Binds a layout with a ConstraintLayout root and one required MarqueeTextView; the constructor
 * keeps only the root, for getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.marquee.MarqueeTextView;

public final class NotifySuperLuckyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NotifySuperLuckyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MarqueeTextView marqueeTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifySuperLuckyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content layout is the root view itself, so no lookup is made for it and only the
      // marquee ID can fail.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131233812;
      MarqueeTextView marqueeTextView = rootView.findViewById(id);
      if (marqueeTextView == null) {
        break missingId;
      }

      return new NotifySuperLuckyBinding((ConstraintLayout) rootView, contentLayout,
          marqueeTextView);
    }
    // Reached only when the marquee lookup returns null; id then holds that ID, whose resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
