/*
 * Gives typed access to an item rooted in a ConstraintLayout with a container, a bold date text,
 * time and label texts and a bold value text. A caller inflates the layout and passes the root to
 * bind. bind checks seven ids in a fixed order and builds the binding only when all are present.
 * The public fields are final and set once in the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemGuardianTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FuturaBoldTextView date;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final FuturaBoldTextView value;

  /**
   * Parameter order must match bind's lookup order. date and value share the FuturaBoldTextView
   * type, and time and label share AppCompatTextView, so a swap would compile and bind the wrong
   * views.
   */
  private ItemGuardianTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
      @NonNull FuturaBoldTextView date, @NonNull LinearLayoutCompat layoutDate,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView label,
      @NonNull FuturaBoldTextView value) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.time = time;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the seven lookups must succeed, including the icon and the date's enclosing
   * LinearLayoutCompat, even though no field exposes them. On the first null, the block is left
   * and a NullPointerException names that view. For example, if label is missing, container
   * through time are found first, and then the message names label.
   */
  @NonNull
  public static ItemGuardianTimeBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is set before each lookup, so after a break it still points at the view that was not
    // found.
    missingId: {
      id = 2131231314;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131231454;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131232513;
      FuturaBoldTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = 2131232514;
      LinearLayoutCompat layoutDate = rootView.findViewById(id);
      if (layoutDate == null) {
        break missingId;
      }

      id = 2131232515;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = 2131233047;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131234009;
      FuturaBoldTextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemGuardianTimeBinding((ConstraintLayout) rootView, container, icon, date,
          layoutDate, time, label, value);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
