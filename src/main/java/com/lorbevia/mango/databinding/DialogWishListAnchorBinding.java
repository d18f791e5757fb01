/*
 * Binds the views of the dialog_wish_list_anchor layout to typed fields: the root, a background
 * image, a refresh layout and three view stubs. Callers can then use them without their own
 * lookups. There are two ways in. Callers either go through inflate, which creates the root and
 * passes it to bind, or hand an already inflated root straight to bind. Either way bind resolves
 * every view by id and builds the instance only once all are found.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogWishListAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub stubTop;

  @NonNull
  public final ViewStub stubMiddle;

  @NonNull
  public final ViewStub stubBottom;

  /**
   * Also receives the content layout. It has no field, but bind still requires that view to exist.
   */
  private DialogWishListAnchorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView backgroundImage,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ViewStub stubTop,
      @NonNull ViewStub stubMiddle, @NonNull ViewStub stubBottom) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.refreshLayout = refreshLayout;
    this.stubTop = stubTop;
    this.stubMiddle = stubMiddle;
    this.stubBottom = stubBottom;
  }

  /**
   * Narrows the View declared by ViewBinding to the concrete LinearLayoutCompat that bind casts
   * the root to.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishListAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wish_list_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishListAnchorBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the failed lookup and skips the return. For
    // example, if stubTop is absent, id ends as R.id.stubTop and the exception below names that
    // resource.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stubTop;
      ViewStub stubTop = rootView.findViewById(id);
      if (stubTop == null) {
        break missingId;
      }

      id = R.id.stubMiddle;
      ViewStub stubMiddle = rootView.findViewById(id);
      if (stubMiddle == null) {
        break missingId;
      }

      id = R.id.stubBottom;
      ViewStub stubBottom = rootView.findViewById(id);
      if (stubBottom == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type fails here with a
      // ClassCastException.
      return new DialogWishListAnchorBinding((LinearLayoutCompat) rootView, contentLayout,
          backgroundImage, refreshLayout, stubTop, stubMiddle, stubBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
