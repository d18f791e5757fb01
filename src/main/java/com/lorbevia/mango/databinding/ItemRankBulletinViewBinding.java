/*
 * Inflates or wraps a row that holds an icon image and a FuturaBoldTextView under a
 * LinearLayoutCompat root. inflate creates the view and passes it to bind, which finds both
 * children and builds the binding, so every path to an instance runs the same checks.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/** Binding for {@code item_rank_bulletin_view}. */
public final class ItemRankBulletinViewBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final FuturaBoldTextView bulletinText;

  private ItemRankBulletinViewBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView iconImage,
      @NonNull FuturaBoldTextView bulletinText
  ) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.bulletinText = bulletinText;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBulletinViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing false makes inflate return the layout's own root rather than parent, and that root
    // is the view bind must receive; attaching is done by hand below.
    View view = inflater.inflate(2131427858, parent, false);
    // parent is only touched when attachToParent is true, so a null parent is accepted when the
    // caller attaches the view later.
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public static ItemRankBulletinViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The icon is looked up before the text, so if both are absent the message names only the
    // icon's id, 2131233413.
    missingId: {
      id = 2131233413;
      androidx.appcompat.widget.AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131233449;
      FuturaBoldTextView bulletinText = rootView.findViewById(id);
      if (bulletinText == null) {
        break missingId;
      }

      return new ItemRankBulletinViewBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
          iconImage, bulletinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
