/*
 * Binds a layout whose root is a ConstraintLayout containing two icons and three text views.
 * inflate creates the tree from a fixed layout resource, optionally attaches it, then calls bind.
 * bind requires all five children to be present and throws a NullPointerException with the
 * resource name of the first one not found. When all are present, bind passes them to the private
 * constructor, and callers read the first two text views through the public fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCallActionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * All five children must be found before bind reaches this call. Only the root and the two text
   * views are assigned here.
   */
  private DialogCallActionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallActionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a non-null parent can supply LayoutParams. addView then runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(2131427488, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallActionGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Worked case: if secondText is absent, firstIcon and firstText were already found, id was
    // last set to secondText's id, and the break leads to an exception naming that resource.
    missingId: {
      id = 2131231103;
      AppCompatImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131231104;
      AppCompatTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131231105;
      AppCompatTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131231106;
      AppCompatImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131231300;
      AppCompatTextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // for any other root type.
      return new DialogCallActionGuideBinding((ConstraintLayout) rootView, firstIcon, firstText,
          secondText, secondIcon, thirdText);
    }
    // Builds the error message from the resource name of the id that failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
