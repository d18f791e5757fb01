/*
 * Binds the wish list layout's five child views to typed fields; these include the empty-state
 * views and two WishBulletinView lists. inflate creates R.layout.viewstub_wish_list and hands the
 * root to bind. bind finds every view by id and returns a binding only when all of them are
 * present; otherwise it throws with the missing view's resource name.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.EmptyView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lorbevia.mango.ui.widget.bulletinview.WishBulletinView;
public final class ViewstubWishListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyHint;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final WishBulletinView wishListView;

  @NonNull
  public final WishBulletinView wishView;

  private ViewstubWishListBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyHint, @NonNull EmptyView emptyView, @NonNull AppCompatTextView titleTv, @NonNull WishBulletinView wishListView, @NonNull WishBulletinView wishView) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
    this.emptyView = emptyView;
    this.titleTv = titleTv;
    this.wishListView = wishListView;
    this.wishView = wishView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true it is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubWishListBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this labeled block is the only way to reach the throw; on success the return
    // inside ends bind. id always holds the last id tried.
    missingId: {
      id = R.id.empty_hint;
      // Looked up as a plain View, so a view of any type with this id satisfies the binding.
      View emptyHint = rootView.findViewById(id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wish_list_view;
      WishBulletinView wishListView = rootView.findViewById(id);
      if (wishListView == null) {
        break missingId;
      }

      id = R.id.wish_view;
      WishBulletinView wishView = rootView.findViewById(id);
      if (wishView == null) {
        break missingId;
      }

      // Casts the root, so the layout must have a ConstraintLayout as its root.
      return new ViewstubWishListBinding((ConstraintLayout) rootView, emptyHint, emptyView, titleTv, wishListView, wishView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
