/*
 * Binds the fans club screen layout to typed fields for its back and refresh buttons, title text,
 * swipe-to-refresh containers and ViewStub placeholders. inflate loads activity_my_fans_club and
 * passes its root to bind. bind checks thirteen ids beneath the root in a fixed order and throws
 * NullPointerException naming the first absent one. Once all are found, bind casts the root to
 * ConstraintLayout and the private constructor stores the views.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityMyFansClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btNavBack;

  @NonNull
  public final AppCompatButton btRefresh;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Filled from the view with id tvTitle; there is no id named tvTitleBack.
   */
  @NonNull
  public final AppCompatTextView tvTitleBack;

  @NonNull
  public final ViewStub vsContent;

  @NonNull
  public final ViewStub vsTopBarSearch;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatButton button2;

  /**
   * A second SwipeRefreshLayout, found under R.id.swipe_refresh_layout, distinct from
   * refreshLayout, which comes from R.id.refreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final ViewStub viewStub2;

  /**
   * Parameters are positional and several share a type, four AppCompatButton and four ViewStub
   * among them. Swapping two in this list or in bind's call compiles but binds the wrong views.
   */
  private ActivityMyFansClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btNavBack, @NonNull ViewStub vsContent,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatButton btRefresh,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvTitleBack,
      @NonNull ViewStub vsTopBarSearch, @NonNull AppCompatButton button, @NonNull AppCompatButton button2, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView textView, @NonNull ViewStub viewStub, @NonNull ViewStub viewStub2) {
    this.rootView = rootView;
    this.btNavBack = btNavBack;
    this.btRefresh = btRefresh;
    this.refreshLayout = refreshLayout;
    this.tvTitleBack = tvTitleBack;
    this.vsContent = vsContent;
    this.vsTopBarSearch = vsTopBarSearch;
    this.button = button;
    this.button2 = button2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.viewStub = viewStub;
    this.viewStub2 = viewStub2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root, which bind then casts, rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_my_fans_club, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFansClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides what is reported. With btRefresh and tvTitle both absent, the block exits at
      // btRefresh and the message names it.
      id = R.id.btNavBack;
      AppCompatButton btNavBack = rootView.findViewById(id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.vsContent;
      // Inflating a ViewStub removes it from the tree, so this lookup, and bind with it, fails on
      // a root whose stub was already inflated.
      ViewStub vsContent = rootView.findViewById(id);
      if (vsContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.btRefresh;
      AppCompatButton btRefresh = rootView.findViewById(id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      id = R.id.vsTopBarSearch;
      ViewStub vsTopBarSearch = rootView.findViewById(id);
      if (vsTopBarSearch == null) {
        break missingId;
      }

      // These six lookups throw directly instead of breaking out, so they run only after the seven
      // above succeed.
      AppCompatButton button = rootView.findViewById(R.id.button);
      if (button == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.button)));
      }
      AppCompatButton button2 = rootView.findViewById(R.id.button2);
      if (button2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.button2)));
      }
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.swipe_refresh_layout)));
      }
      AppCompatTextView textView = rootView.findViewById(R.id.text_view);
      if (textView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.text_view)));
      }
      ViewStub viewStub = rootView.findViewById(R.id.view_stub);
      if (viewStub == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub)));
      }
      ViewStub viewStub2 = rootView.findViewById(R.id.view_stub2);
      if (viewStub2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.view_stub2)));
      }
      // A root that is not a ConstraintLayout throws ClassCastException here, after all thirteen
      // lookups have passed.
      return new ActivityMyFansClubBinding((ConstraintLayout) rootView, btNavBack, vsContent,
          refreshLayout, btRefresh, layout, tvTitleBack, vsTopBarSearch, button, button2, swipeRefreshLayout, textView, viewStub, viewStub2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
