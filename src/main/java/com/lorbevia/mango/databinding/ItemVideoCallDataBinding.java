/*
 * Binds six text views of an item whose root is a LinearLayoutCompat to typed final fields. bind
 * finds each by a fixed numeric id in ascending order and builds the binding only when all are
 * present. The first absent one ends in a NullPointerException naming its resource. getRoot
 * returns the root bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the ConstraintLayout bindings, this one keeps its root as a LinearLayoutCompat, so the
 * view passed to bind must be of that type.
 */
public final class ItemVideoCallDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textView;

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

  /**
   * Stores each text view unchanged in its final field.
   */
  private ItemVideoCallDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * A root of any other class passes every lookup and then fails with ClassCastException at the
   * final cast. A child that isn't an AppCompatTextView fails the same way at its assignment.
   */
  @NonNull
  public static ItemVideoCallDataBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // If textView3 and textView4 are both missing, the break runs with id 2131231918, so the
    // message names textView3 alone.
    missingId: {
      id = 2131231916;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231917;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131231918;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131231920;
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131231921;
      AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131231922;
      AppCompatTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only once all six text views were found.
      return new ItemVideoCallDataBinding((LinearLayoutCompat) rootView, textView, textView2,
          textView3, textView4, textView5, textView6);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources don't define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
