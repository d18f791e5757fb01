/*
 * Holds typed references to a seat item's views, so callers skip repeated id lookups: a
 * ConstraintLayout root with an image, a RelativeLayout container, a badge image and a bold name
 * text. A caller inflates the layout, passes its root to bind, and keeps the returned binding.
 * bind finds each child by id and hands all of them to the private constructor. getRoot returns
 * that same root for attaching to a parent or list.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemGiftGuestSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final FuturaBoldTextView name;

  private ItemGiftGuestSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView badge, @NonNull FuturaBoldTextView name) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.badge = badge;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the four children in a fixed order. The first lookup that returns null leaves the
   * labelled block, and that view's resource name goes into a NullPointerException. Only when all
   * four are found is rootView cast to ConstraintLayout, so a root of another type throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemGiftGuestSeatBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = 2131230914;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131230921;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131232035;
      AppCompatImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = 2131233293;
      FuturaBoldTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemGiftGuestSeatBinding((ConstraintLayout) rootView, image, container, badge,
          name);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
