/*
 * Binds the child views of an item layout whose root is a ConstraintLayout to typed final fields.
 * A caller passes an inflated root to bind, which finds each child under it in a fixed order and
 * hands the results to the private constructor. Ten children are found by numeric id and the last
 * by R.id.image_view4. The first child that can't be found stops the lookups and ends in a
 * NullPointerException naming that child's resource. Otherwise the binding keeps direct references
 * to the views, and getRoot gives back the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import com.lorbevia.mango.R;
/**
 * Instances come only from bind, because the constructor is private, so every public field refers
 * to a view that was found under the root.
 */
public final class ItemUserContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final GradientTextView gradientTextView;

  @NonNull
  public final FuturaBoldTextView futuraBoldTextView;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView gradientImageView;

  @NonNull
  public final AppCompatImageView imageView4;

  /**
   * Takes the views in the same order bind finds them. The fields are final, so a binding always
   * points at the views of the one root it was built from.
   */
  private ItemUserContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AppCompatTextView textView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat linearLayout,
      @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatImageView imageView2,
      @NonNull LinearLayoutCompat linearLayout2, @NonNull GradientTextView gradientTextView,
      @NonNull FuturaBoldTextView futuraBoldTextView, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView gradientImageView, @NonNull AppCompatImageView imageView4) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.textView = textView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.gradientTextView = gradientTextView;
    this.futuraBoldTextView = futuraBoldTextView;
    this.imageView3 = imageView3;
    this.gradientImageView = gradientImageView;
    this.imageView4 = imageView4;
  }

  /**
   * Returns the view that was passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * View.findViewById checks the view itself before its descendants. Each result is assigned
   * through an unchecked generic cast, so a view whose class doesn't match its variable throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemUserContributionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // id holds the last value written before a break, so the message names the first missing view
    // in lookup order. If both the avatar and the text view are absent, the break comes with id
    // still 2131230914, and only the avatar is reported.
    missingId: {
      id = 2131230914;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131230955;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231824;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131232062;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast here, after four lookups. A root that isn't a ConstraintLayout but has
      // those four children fails with ClassCastException before the later views are checked.
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView;

      id = 2131232528;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131232799;
      LinearLayoutCompat linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131232932;
      GradientTextView gradientTextView = rootView.findViewById(id);
      if (gradientTextView == null) {
        break missingId;
      }

      id = 2131233398;
      FuturaBoldTextView futuraBoldTextView = rootView.findViewById(id);
      if (futuraBoldTextView == null) {
        break missingId;
      }

      id = 2131234170;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131234208;
      AppCompatImageView gradientImageView = rootView.findViewById(id);
      if (gradientImageView == null) {
        break missingId;
      }

      // This lookup doesn't update id, so a break here would report the gradient image view's id.
      // It raises the same message itself from R.id.image_view4 instead.
      AppCompatImageView imageView4 = rootView.findViewById(R.id.image_view4);
      if (imageView4 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view4)));
      }
      // Reached only when every lookup succeeded, so no argument passed here is null.
      return new ItemUserContributionBinding((ConstraintLayout) rootView, avatar, textView,
          imageView, linearLayout, constraintLayout4, imageView2, linearLayout2, gradientTextView,
          futuraBoldTextView, imageView3, gradientImageView, imageView4);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id isn't a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
