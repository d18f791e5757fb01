/*
 * Binds an image view and a text view of an item whose root is a LinearLayoutCompat. bind looks up
 * both by numeric id and throws a NullPointerException naming the first one that is absent;
 * otherwise it builds the binding, and getRoot returns that root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Created only via bind, so both fields are views found under the same LinearLayoutCompat root.
 */
public final class ItemVipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  private ItemVipPrivilegeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The image view is checked first. With both views missing, the break carries 2131232061, so the
   * image view is the one reported.
   */
  @NonNull
  public static ItemVipPrivilegeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = 2131232061;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131233306;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a wrong root type shows up as ClassCastException
      // here.
      return new ItemVipPrivilegeBinding((LinearLayoutCompat) rootView, imageView, textView);
    }
    // getResourceName converts the id to a readable name, or throws Resources.NotFoundException
    // when it is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
