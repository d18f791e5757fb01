/*
 * Binds the dialog_wish_list_fan layout to fields for its root, a background image, a refresh
 * layout and two view stubs. inflate produces the root and passes it to bind. bind looks up each
 * id in order and builds the instance only when every view is present, otherwise it throws naming
 * the first missing one.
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

public final class DialogWishListFanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub stubEmpty;

  @NonNull
  public final ViewStub stubError;

  /**
   * The content layout is required by bind but is not kept as a field.
   */
  private DialogWishListFanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView image,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ViewStub stubEmpty,
      @NonNull ViewStub stubError) {
    this.rootView = rootView;
    this.image = image;
    this.refreshLayout = refreshLayout;
    this.stubEmpty = stubEmpty;
    this.stubError = stubError;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishListFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters. addView attaches the root when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_wish_list_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishListFanBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // On a break, id holds the failed lookup. For example, a missing refreshLayout makes the
    // exception name R.id.refreshLayout, and the two stubs are never searched.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Field names do not match the layout ids. image is bound from R.id.backgroundImage, and
      // stubEmpty and stubError come from R.id.stubMiddle and R.id.stubBottom.
      id = R.id.backgroundImage;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stubMiddle;
      ViewStub stubEmpty = rootView.findViewById(id);
      if (stubEmpty == null) {
        break missingId;
      }

      id = R.id.stubBottom;
      ViewStub stubError = rootView.findViewById(id);
      if (stubError == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type fails here with a
      // ClassCastException.
      return new DialogWishListFanBinding((LinearLayoutCompat) rootView, contentLayout, image,
          refreshLayout, stubEmpty, stubError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
