/*
 * Binds the login screen's inflated view tree to typed fields so callers reach its views without
 * repeated lookups. inflate loads the activity_login layout and hands the root to bind. bind looks
 * up each required id under that root in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. When every lookup succeeds, bind casts the root to ConstraintLayout
 * and passes the views by position to the private constructor, which assigns the public final
 * fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

import android.widget.LinearLayout;
/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts whatever view it receives to ConstraintLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id linear_layout2_, while linearLayout2 holds the view with id
   * linear_layout2.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayout4;

  @NonNull
  public final LinearLayoutCompat linearLayout5;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * Typed as a framework LinearLayout, unlike the other containers here, which are
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * Arguments are matched by position only. Several share the LinearLayoutCompat type, so
   * reordering this list or the call in bind still compiles but puts views into the wrong fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat firstLinearLayout, @NonNull LinearLayoutCompat linearLayout,
      @NonNull LinearLayoutCompat thirdLinearLayout, @NonNull SVGAImageView svgaImageView,
      @NonNull AppCompatTextView textView, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull LinearLayoutCompat linearLayout3, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat linearLayout4, @NonNull AppCompatTextView textView2,
      @NonNull LinearLayoutCompat linearLayout5, @NonNull AppCompatTextView textView3, @NonNull LinearLayout linearLayout9) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.svgaImageView = svgaImageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linearLayout9 = linearLayout9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and inflate returns the layout's
    // own root. With true it would return parent, and bind would search and cast the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first null lookup decides the reported id. With textView and imageView both absent,
      // the block is left while id is R.id.textView.
      id = R.id.firstLinearLayout;
      LinearLayoutCompat firstLinearLayout = rootView.findViewById(id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout2_;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.thirdLinearLayout;
      LinearLayoutCompat thirdLinearLayout = rootView.findViewById(id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.svgaImageView;
      SVGAImageView svgaImageView = rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayoutCompat linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayoutCompat linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_layout4;
      LinearLayoutCompat linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.linear_layout5;
      LinearLayoutCompat linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // This lookup throws on the spot with linear_layout9's resource name instead of breaking out
      // of the block; the message text is the same.
      LinearLayout linearLayout9 = rootView.findViewById(R.id.linear_layout9);
      if (linearLayout9 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.linear_layout9)));
      }
      // Reached only when all thirteen lookups found a view, so every argument meets the
      // constructor's @NonNull annotations.
      return new ActivityLoginBinding((ConstraintLayout) rootView, firstLinearLayout, linearLayout,
          thirdLinearLayout, svgaImageView, textView, linearLayout2, linearLayout3, imageView,
          linearLayout4, textView2, linearLayout5, textView3, linearLayout9);
    }
    // The full resource name, e.g. "com.lorbevia.mango:id/textView", points to the exact view absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
