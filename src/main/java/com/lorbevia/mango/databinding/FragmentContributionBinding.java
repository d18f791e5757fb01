/*
 * Gives typed access to a list screen with a LinearLayoutCompat root: a RecyclerView, a
 * SwipeRefreshLayout, and three parallel groups each made of an image view, a text view and a
 * GradientTextView. bind resolves 11 views by ID in a fixed order and throws on the first one it
 * cannot find, naming it by resource name. A returned binding therefore has every field set. The
 * refresh layout is a child found by ID here, not the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class FragmentContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The first of three image/text/gradient-text groups; the Second and Third fields follow the
   * same pattern under their own IDs.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final GradientTextView gradientText;

  /**
   * Unlike FragmentBaseRankBinding, the refresh layout here is a descendant of the
   * LinearLayoutCompat root, so it is looked up rather than taken from the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView imageViewSecond;

  @NonNull
  public final AppCompatTextView textViewSecond;

  @NonNull
  public final GradientTextView gradientTextSecond;

  @NonNull
  public final AppCompatImageView imageViewThird;

  @NonNull
  public final AppCompatTextView textViewThird;

  @NonNull
  public final GradientTextView gradientTextThird;

  /**
   * The argument order must match bind's call exactly; the three groups share types, so a swap
   * compiles but mixes up the groups.
   */
  private FragmentContributionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView, @NonNull GradientTextView gradientText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatImageView imageViewSecond,
      @NonNull AppCompatTextView textViewSecond, @NonNull GradientTextView gradientTextSecond,
      @NonNull AppCompatImageView imageViewThird, @NonNull AppCompatTextView textViewThird,
      @NonNull GradientTextView gradientTextThird) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.gradientText = gradientText;
    this.swipeRefresh = swipeRefresh;
    this.imageViewSecond = imageViewSecond;
    this.textViewSecond = textViewSecond;
    this.gradientTextSecond = gradientTextSecond;
    this.imageViewThird = imageViewThird;
    this.textViewThird = textViewThird;
    this.gradientTextThird = gradientTextThird;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then looks up the view; a null result breaks out, leaving id on the
    // failing view for the error below.
    missingId: {
      id = 2131230909;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231331;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231688;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231691;
      GradientTextView gradientText = rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      // The same ID value is also looked up by FragmentCouponBinding and FragmentFansRankBinding;
      // each lookup searches only its own root's subtree, so the bindings do not interfere.
      id = 2131233483;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The second group starts here; if imageViewSecond and textViewThird were both absent, the
      // error would name imageViewSecond, since it is checked first.
      id = 2131233616;
      AppCompatImageView imageViewSecond = rootView.findViewById(id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = 2131233617;
      AppCompatTextView textViewSecond = rootView.findViewById(id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = 2131233619;
      GradientTextView gradientTextSecond = rootView.findViewById(id);
      if (gradientTextSecond == null) {
        break missingId;
      }

      id = 2131233930;
      AppCompatImageView imageViewThird = rootView.findViewById(id);
      if (imageViewThird == null) {
        break missingId;
      }

      id = 2131233931;
      AppCompatTextView textViewThird = rootView.findViewById(id);
      if (textViewThird == null) {
        break missingId;
      }

      id = 2131233935;
      GradientTextView gradientTextThird = rootView.findViewById(id);
      if (gradientTextThird == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeed; the root must be a LinearLayoutCompat or this
      // cast throws ClassCastException.
      return new FragmentContributionBinding((LinearLayoutCompat) rootView, imageView, recyclerView,
          textView, gradientText, swipeRefresh, imageViewSecond, textViewSecond, gradientTextSecond,
          imageViewThird, textViewThird, gradientTextThird);
    }
    // getResourceName gives the package-qualified name of the missing ID so the message points to
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
