/*
 * Inflates or binds a ConstraintLayout-rooted item holding a plain text view and a bold text view.
 * inflate always inflates without attaching, optionally adds the root to the parent itself, and
 * then hands the root to bind. bind resolves the two children by ID and throws
 * NullPointerException with the resource name of the first one missing.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemInteractionBulletinaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FuturaBoldTextView valueText;

  private ItemInteractionBulletinaBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull FuturaBoldTextView valueText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInteractionBulletinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_interaction_bulletina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionBulletinaBinding bind(@NonNull View rootView) {
    // Records which of the two IDs was being looked up when the block was left; for example, it
    // holds the second ID when titleText was found but valueText was not.
    int id;
    missingId: {
      id = 2131230819;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233978;
      FuturaBoldTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemInteractionBulletinaBinding((ConstraintLayout) rootView, titleText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
