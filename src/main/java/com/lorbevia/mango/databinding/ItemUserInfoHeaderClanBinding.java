/*
 * Binds five child views of a ConstraintLayout-rooted item, including a HexagonImageView and an
 * AutoSizeTextView, to typed final fields. bind finds each by a fixed numeric id and builds the
 * binding only when all five exist. The first absent view leads to a NullPointerException naming
 * its resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.imageview.HexagonImageView;
import com.lorbevia.mango.ui.widget.textview.AutoSizeTextView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/**
 * The private constructor limits creation to bind, so the fields are always non-null views from
 * one root.
 */
public final class ItemUserInfoHeaderClanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final FuturaBoldTextView futuraBoldTextView;

  @NonNull
  public final HexagonImageView hexagonImageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final AutoSizeTextView autoSizeTextView;

  /**
   * Copies each view into its final field unchanged.
   */
  private ItemUserInfoHeaderClanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull FuturaBoldTextView futuraBoldTextView,
      @NonNull HexagonImageView hexagonImageView, @NonNull LinearLayoutCompat linearLayout,
      @NonNull AutoSizeTextView autoSizeTextView) {
    this.rootView = rootView;
    this.textView = textView;
    this.futuraBoldTextView = futuraBoldTextView;
    this.hexagonImageView = hexagonImageView;
    this.linearLayout = linearLayout;
    this.autoSizeTextView = autoSizeTextView;
  }

  /**
   * Returns the root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup runs in fixed order. A view whose class differs from its variable's type throws
   * ClassCastException at assignment, and a non-ConstraintLayout root throws it at the final cast.
   */
  @NonNull
  public static ItemUserInfoHeaderClanBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // With both hexagonImageView and linearLayout missing, id is 2131232933 when the break runs,
    // so only the hexagon view appears in the message.
    missingId: {
      id = 2131231272;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131232932;
      FuturaBoldTextView futuraBoldTextView = rootView.findViewById(id);
      if (futuraBoldTextView == null) {
        break missingId;
      }

      id = 2131232933;
      HexagonImageView hexagonImageView = rootView.findViewById(id);
      if (hexagonImageView == null) {
        break missingId;
      }

      id = 2131232934;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131232936;
      AutoSizeTextView autoSizeTextView = rootView.findViewById(id);
      if (autoSizeTextView == null) {
        break missingId;
      }

      // All five lookups succeeded when this runs, so the constructor receives no null view.
      return new ItemUserInfoHeaderClanBinding((ConstraintLayout) rootView, textView,
          futuraBoldTextView, hexagonImageView, linearLayout, autoSizeTextView);
    }
    // The numeric id becomes a readable resource name here. An id unknown to the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
