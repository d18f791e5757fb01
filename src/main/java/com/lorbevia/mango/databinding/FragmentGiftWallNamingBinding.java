/*
 * Gives typed handles to a scrollable layout: a NestedScrollView root containing a
 * ConstraintLayout, five text views, a linear layout and a RecyclerView. bind resolves each child
 * by id in a fixed order and stops at the first one it cannot find. The private constructor is
 * called only from bind, and only after every lookup has succeeded. That is why all the public
 * fields can be declared non-null and final.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentGiftWallNamingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout layout;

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
  public final RecyclerView recyclerView;

  private FragmentGiftWallNamingBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ConstraintLayout layout, @NonNull final AppCompatTextView textView1,
      @NonNull final AppCompatTextView textView2, @NonNull final LinearLayoutCompat linearLayout,
      @NonNull final AppCompatTextView textView3, @NonNull final AppCompatTextView textView4,
      @NonNull final AppCompatTextView textView5, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallNamingBinding bind(@NonNull final View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break jumps out of this labeled block it
    // still holds the value that failed. For example, if textView2 is absent, id keeps 2131232942
    // and the views after it are never searched.
    missingId: {
      id = 2131232940;
      final ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131232941;
      final AppCompatTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131232942;
      final AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131232943;
      // The linear layout is checked like every other child: if it is absent, bind throws even
      // though all the views before it resolved.
      final LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131232944;
      final AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131232945;
      final AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131232946;
      final AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131233286;
      final RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentGiftWallNamingBinding((NestedScrollView) rootView, layout, textView1,
          textView2, linearLayout, textView3, textView4, textView5, recyclerView);
    }
    // getResourceName turns the failed numeric id into its package:type/name form, so the message
    // names the layout entry rather than a bare integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
