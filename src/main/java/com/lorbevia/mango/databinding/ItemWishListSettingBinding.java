/*
 * Binds a wish-list setting item rooted at a ConstraintLayout. bind looks up eight children by id
 * in order and throws a NullPointerException naming the first one that is absent; otherwise the
 * private constructor receives all eight. Only a bold text view, an icon, a text view and a list
 * are stored as public final fields, so the other four must exist but are not exposed.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemWishListSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * headerLayout, contentLayout, containerLayout and footerText are not assigned to any field, so
   * the binding holds four children plus the root.
   */
  private ItemWishListSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull FuturaBoldTextView boldText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView firstText, @NonNull LinearLayoutCompat containerLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.boldText = boldText;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's ConstraintLayout root, which the return casts. Each child is
   * cast to the class it is stored as, so a view of another class raises ClassCastException.
   */
  @NonNull
  public static ItemWishListSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every null result breaks here with id left at the failing lookup. With the first seven found
    // and 2131234228 absent, the error names that id's resource after all other views were
    // confirmed.
    missingId: {
      id = 2131230932;
      ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131230955;
      FuturaBoldTextView boldText = (FuturaBoldTextView) rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131231840;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231846;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232932;
      AppCompatTextView firstText = (AppCompatTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233304;
      LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131233453;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131234228;
      AppCompatTextView footerText = (AppCompatTextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new ItemWishListSettingBinding((ConstraintLayout) rootView, headerLayout, boldText,
          contentLayout, iconImage, firstText, containerLayout, recyclerView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
