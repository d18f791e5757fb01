/*
 * Binds the dialog_wish_cancel layout under a ConstraintLayout root: a close image and two
 * ViewStubs. inflate builds the tree and calls bind. bind resolves dialog_wish_cancel_close,
 * dialog_wish_cancel_type1 and dialog_wish_cancel_type2 in that order, throwing a
 * NullPointerException that names the first one missing.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogWishCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The stub fields refer to the ViewStubs themselves, not to what they produce. After
   * ViewStub.inflate the stub removes itself from its parent, so the inflated content must be
   * taken from inflate's return value.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final ViewStub viewStub2;

  private DialogWishCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ViewStub viewStub,
      @NonNull ViewStub viewStub2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.viewStub = viewStub;
    this.viewStub2 = viewStub2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below attaches only when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_wish_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishCancelBinding bind(@NonNull View rootView) {
    int id;
    // bind expects both stubs still in the tree. A stub already inflated has left its parent and
    // can no longer be found as a ViewStub.
    missingId: {
      id = R.id.dialog_wish_cancel_close;
      AppCompatImageView imageView = rootView.findViewById(R.id.dialog_wish_cancel_close);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dialog_wish_cancel_type1;
      ViewStub viewStub = rootView.findViewById(R.id.dialog_wish_cancel_type1);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.dialog_wish_cancel_type2;
      ViewStub viewStub2 = rootView.findViewById(R.id.dialog_wish_cancel_type2);
      if (viewStub2 == null) {
        break missingId;
      }

      return new DialogWishCancelBinding((ConstraintLayout) rootView, imageView, viewStub,
          viewStub2);
    }
    // The id from the failed step becomes a package:id/name string. For example, an absent second
    // stub yields a message ending in id/dialog_wish_cancel_type2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
