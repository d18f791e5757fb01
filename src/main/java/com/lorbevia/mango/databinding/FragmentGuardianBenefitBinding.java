/*
 * Gives typed access to eight text views under a ConstraintLayout root. bind searches for them by
 * id one after another, in ascending id order, and builds the binding only once all eight are
 * found. The first miss jumps to an error that names that view's resource. The fields are final
 * and set once in the private constructor, so a binding never changes which views it points to.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentGuardianBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  /**
   * Arguments arrive in the same order bind resolves them, textView1 through textView8, and each
   * one is copied into the field of the same name.
   */
  private FragmentGuardianBenefitBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView textView1, @NonNull final AppCompatTextView textView2,
      @NonNull final AppCompatTextView textView3, @NonNull final AppCompatTextView textView4,
      @NonNull final AppCompatTextView textView5, @NonNull final AppCompatTextView textView6,
      @NonNull final AppCompatTextView textView7, @NonNull final AppCompatTextView textView8) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardianBenefitBinding bind(@NonNull final View rootView) {
    int id;
    // findViewById searches the root and its descendants, so a view nested at any depth under the
    // root satisfies the lookup. For example, if the fifth view is missing, id ends as 2131231864
    // and the sixth to eighth views are not searched.
    missingId: {
      id = 2131231077;
      final AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131231081;
      final AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131231151;
      final AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131231414;
      final AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131231864;
      final AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131232787;
      final AppCompatTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131232983;
      final AppCompatTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131233614;
      final AppCompatTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      return new FragmentGuardianBenefitBinding((ConstraintLayout) rootView, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8);
    }
    // The error is an unchecked NullPointerException, so callers are not forced to catch it and a
    // broken layout fails at bind time.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
