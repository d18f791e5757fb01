/*
 * Binds a ConstraintLayout-rooted layout to typed fields for an icon image, two text views and a
 * gift list. inflate creates the view tree from its layout resource and passes the root to bind.
 * bind requires all four views and fails with the missing one's resource name. Unlike several
 * sibling bindings, only the three-argument inflate exists.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityRandomGiftInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final AppCompatTextView secondTextView;

  private ActivityRandomGiftInfoBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView firstTextView,
      @NonNull RecyclerView giftList, @NonNull AppCompatTextView secondTextView) {
    this.root = root;
    this.iconImage = iconImage;
    this.firstTextView = firstTextView;
    this.giftList = giftList;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Callers without a container pass null and false explicitly, since there is no shorter
   * overload.
   */
  @NonNull
  public static ActivityRandomGiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value as the layout root rather than parent. Attachment, if
    // wanted, happens below.
    View root = inflater.inflate(2131427414, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot take this path, so parent must be supplied
      // whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandomGiftInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The label gives all four lookups one shared failure exit. After a break, id identifies the
    // view that was not found.
    missingId: {
      id = 2131233384;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131233385;
      AppCompatTextView firstTextView = (AppCompatTextView) rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131233386;
      // A RecyclerView at this ID is required. A different view class here throws
      // ClassCastException instead of the missing-view exception.
      RecyclerView giftList = (RecyclerView) rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = 2131233387;
      AppCompatTextView secondTextView = (AppCompatTextView) rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      // The outermost view must be a ConstraintLayout for this cast to succeed.
      return new ActivityRandomGiftInfoBinding((ConstraintLayout) rootView, iconImage,
          firstTextView, giftList, secondTextView);
    }
    // For example, if the icon and first text resolve but the list does not, id holds the list's
    // ID and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
