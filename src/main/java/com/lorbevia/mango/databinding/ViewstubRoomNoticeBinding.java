/*
 * Turns a view tree rooted at a ConstraintLayout into a typed holder. bind finds six views by id
 * in order and, only if none is null, passes them to the private constructor, which keeps the root
 * and four public fields. A missing view stops the lookups, and bind throws a NullPointerException
 * naming its resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 房间公告view
 */
public final class ViewstubRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Editable text field from the layout, typed as AppCompatEditText so callers can read or set its
   * content directly.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  private ViewstubRoomNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatEditText editText,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView bottomText, @NonNull ConstraintLayout rightRoot) {
    this.root = rootView;
    this.imageView = imageView;
    this.editText = editText;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Returns the root with its ConstraintLayout type, as ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * id keeps the last id tried, so after a break the throw names the first view not found. The
   * cast of rootView to ConstraintLayout runs only when all six lookups have succeeded.
   */
  @NonNull
  public static ViewstubRoomNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131230931;
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231491;
      AppCompatEditText editText = (AppCompatEditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131232537;
      AppCompatTextView firstText = (AppCompatTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233803;
      AppCompatTextView secondText = (AppCompatTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView bottomText = (AppCompatTextView) rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131233988;
      ConstraintLayout rightRoot = (ConstraintLayout) rootView.findViewById(id);
      if (rightRoot == null) {
        break missingId;
      }

      return new ViewstubRoomNoticeBinding((ConstraintLayout) rootView, imageView, editText,
          firstText, secondText, bottomText, rightRoot);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
