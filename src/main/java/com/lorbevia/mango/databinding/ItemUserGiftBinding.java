/*
 * Binds seven child views of an item layout whose root is a ConstraintLayout to typed final
 * fields. bind looks each child up by a fixed numeric id, in ascending id order, and stops at the
 * first one that is absent with a NullPointerException naming its resource. When all are present,
 * it passes them with the root to the private constructor, and getRoot later returns that root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.GradientTextView;

/**
 * Built only by bind, so each public field refers to a view that was present under the root at
 * bind time.
 */
public final class ItemUserGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final GradientTextView gradientTextView;

  /**
   * Stores each view as given. The fields are final and never reassigned.
   */
  private ItemUserGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatTextView textView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatImageView imageView2, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull GradientTextView gradientTextView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.imageView2 = imageView2;
    this.linearLayout2 = linearLayout2;
    this.gradientTextView = gradientTextView;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. That cast runs only after all seven lookups succeed, so a
   * wrong root type shows up as ClassCastException, never as a missing-view error. A found view of
   * the wrong class also fails with ClassCastException at its typed assignment.
   */
  @NonNull
  public static ItemUserGiftBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // If linearLayout2 and gradientTextView are both absent, the break happens at linearLayout2
    // with id set to 2131232951, so only that view is named.
    missingId: {
      id = 2131231316;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131231842;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231845;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231850;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131232937;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131232951;
      LinearLayoutCompat linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131232952;
      GradientTextView gradientTextView = rootView.findViewById(id);
      if (gradientTextView == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view.
      return new ItemUserGiftBinding((ConstraintLayout) rootView, linearLayout, textView, imageView,
          textView2, imageView2, linearLayout2, gradientTextView);
    }
    // Resources.getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
