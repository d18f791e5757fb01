/*
 * Binds the specialid_view layout to two required text views. inflate inflates the layout
 * unattached and passes its root to bind, which checks special_id_text first and then text. Unlike
 * the labelled-block bindings, each check throws on the spot, naming its own id. Either way the
 * result is the same: a binding exists only when both views were found.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatTextView;
public final class SpecialidViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  /**
   * Found before text, so if both views are missing, the error names this one.
   */
  @NonNull
  public final AppCompatTextView specialIdText;

  @NonNull
  public final AppCompatTextView text;

  private SpecialidViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView specialIdText, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.specialIdText = specialIdText;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.specialid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialidViewBinding bind(@NonNull View rootView) {
    {
      // Looked up by its id under the root at any depth.
      AppCompatTextView specialIdText = rootView.findViewById(R.id.special_id_text);
      if (specialIdText == null) {
        // getResourceName gives the package:type/name form of the id, so the message is readable
        // instead of numeric.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.special_id_text)));
      }
      AppCompatTextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text)));
      }
      // The layout root must be a ConstraintLayout, or this cast throws.
      return new SpecialidViewBinding((ConstraintLayout) rootView, specialIdText, text);
    }
  }
}
