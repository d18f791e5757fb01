/*
 * Binds a LinearLayoutCompat-rooted layout with two text views. bind() looks up each one by ID in
 * turn and returns a binding when both exist. Otherwise it throws a NullPointerException naming
 * the first ID that was not found.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ViewstubNoClanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  private ViewstubNoClanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubNoClanBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the exception path can report it.
    int id;
    missingId: {
      id = 2131231238;
      AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131231243;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both children are found.
      return new ViewstubNoClanBinding((LinearLayoutCompat) rootView, textView1, textView2);
    }
    // The resource name comes from whichever ID was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
