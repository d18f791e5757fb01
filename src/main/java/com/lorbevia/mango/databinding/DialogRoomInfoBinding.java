/*
 * Binds the room info dialog layout, a ConstraintLayout root, to a close image, an image view and
 * four ViewStub placeholders. inflate builds R.layout.dialog_room_info and calls bind. bind
 * requires all six views and throws a NullPointerException naming the first id not found; each
 * view it finds is kept as a field.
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

public final class DialogRoomInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * pager, special, viewStub1 and viewStub2 are stubs. Their layouts appear only after the stub is
   * inflated, and these fields keep referring to the stubs, not to the inflated views.
   */
  @NonNull
  public final ViewStub pager;

  @NonNull
  public final ViewStub special;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ViewStub viewStub1;

  @NonNull
  public final ViewStub viewStub2;

  private DialogRoomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ViewStub pager, @NonNull ViewStub special, @NonNull AppCompatImageView imageView, @NonNull ViewStub viewStub1, @NonNull ViewStub viewStub2) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.pager = pager;
    this.special = special;
    this.imageView = imageView;
    this.viewStub1 = viewStub1;
    this.viewStub2 = viewStub2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The first three lookups share the labeled break and the final throw, while image_view,
   * view_stub1 and view_stub2 each throw on their own with the same message format. Example: if
   * only pager is missing, closeBtn is found, id becomes R.id.pager, and the break reports it.
   */
  @NonNull
  public static DialogRoomInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewStub pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.special;
      ViewStub special = rootView.findViewById(id);
      if (special == null) {
        break missingId;
      }

      AppCompatImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.image_view)));
      }
      ViewStub viewStub1 = rootView.findViewById(R.id.view_stub1);
      if (viewStub1 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub1)));
      }
      ViewStub viewStub2 = rootView.findViewById(R.id.view_stub2);
      if (viewStub2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub2)));
      }
      // The cast to ConstraintLayout happens only after all six views are present.
      return new DialogRoomInfoBinding((ConstraintLayout) rootView, closeBtn, pager, special, imageView, viewStub1, viewStub2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true dereferences parent, so it needs a non-null parent; otherwise the root is
   * returned detached.
   */
  @NonNull
  public static DialogRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
