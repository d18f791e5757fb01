/*
 * Binds a ConstraintLayout item with an icon, a badge, a gradient text, a Futura bold text and a
 * plain label. bind finds each child by ID in a fixed order and throws a NullPointerException
 * naming the first missing ID. It then passes all views to the private constructor, which stores
 * each one except the layout argument.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemMultiplePkContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final FuturaBoldTextView futuraText;

  @NonNull
  public final AppCompatTextView label;

  // layout is the root view itself and is not kept in a separate field
  private ItemMultiplePkContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout layout,
      @NonNull GradientTextView gradientText, @NonNull FuturaBoldTextView futuraText,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView badge) {
    this.rootView = rootView;
    this.icon = icon;
    this.gradientText = gradientText;
    this.futuraText = futuraText;
    this.label = label;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePkContributionBinding bind(@NonNull View rootView) {
    // The ID search starts at rootView and walks its descendants. A view of a different class
    // under this ID fails here with a ClassCastException from the generic return.
    AppCompatImageView icon = rootView.findViewById(2131230914);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(2131230914);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast here, before the remaining lookups. A root of another type therefore fails
    // with ClassCastException even when later children are missing, but only after the icon was
    // found.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    GradientTextView gradientText = rootView.findViewById(2131232932);
    if (gradientText == null) {
      String missingId = rootView.getResources().getResourceName(2131232932);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FuturaBoldTextView futuraText = rootView.findViewById(2131233398);
    if (futuraText == null) {
      String missingId = rootView.getResources().getResourceName(2131233398);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView label = rootView.findViewById(2131233751);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(2131233751);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The badge is the last lookup and the last constructor parameter, while its field sits
    // second. The constructor order differs from the field order, so match arguments by position
    // when editing.
    AppCompatImageView badge = rootView.findViewById(2131233993);
    if (badge == null) {
      String missingId = rootView.getResources().getResourceName(2131233993);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast a second time rather than reusing layout. Both refer to the same object,
    // which the constructor keeps as rootView and drops as layout.
    return new ItemMultiplePkContributionBinding((ConstraintLayout) rootView, icon, layout,
        gradientText, futuraText, label, badge);
  }
}
