/*
 * Binds the views of one inflated activity layout to typed fields, so callers reach the button,
 * the list, the refresh layout and three view stubs without doing their own lookups. Callers
 * either pass a LayoutInflater to inflate, which builds the layout and hands its root to bind, or
 * call bind directly on a view tree they already hold. bind checks every required view before it
 * builds the object, so a returned binding never holds a null field. A layout lacking any of them
 * fails at once with a NullPointerException naming that view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityNameplateDisplayBinding implements ViewBinding {
  /**
   * The view passed to bind, which is the layout's outermost view itself rather than a child found
   * by ID.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Each stub is captured while still unexpanded. Once a stub is inflated it replaces itself in
   * its parent, so this reference stays the stub and not the view it turned into.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  /**
   * Private, so a binding only comes from bind after every lookup has succeeded.
   */
  private ActivityNameplateDisplayBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton button, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView titleView, @NonNull ViewStub firstStub,
      @NonNull ViewStub secondStub, @NonNull ViewStub thirdStub) {
    this.root = root;
    this.button = button;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNameplateDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameplateDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which keeps the
    // value that bind casts correct. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(2131427408, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameplateDisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks to the shared error path with id still holding the ID just tried.
    // The return inside the block runs only when all eight lookups succeed.
    missingId: {
      id = 2131230928;
      AppCompatButton button = (AppCompatButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = 2131232935;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131233483;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131233976;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131234135;
      // bind must run before any stub is inflated, because an inflated stub has left the hierarchy
      // and this lookup would then come back null.
      ViewStub firstStub = (ViewStub) rootView.findViewById(id);
      if (firstStub == null) {
        break missingId;
      }

      id = 2131234150;
      ViewStub secondStub = (ViewStub) rootView.findViewById(id);
      if (secondStub == null) {
        break missingId;
      }

      id = 2131234152;
      ViewStub thirdStub = (ViewStub) rootView.findViewById(id);
      if (thirdStub == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a tree whose outermost view is another
      // type throws ClassCastException here.
      return new ActivityNameplateDisplayBinding((ConstraintLayout) rootView, button, recyclerView,
          refreshLayout, titleLayout, titleView, firstStub, secondStub, thirdStub);
    }
    // For example, if the button and list are found but the refresh layout is not, id still holds
    // the refresh layout's ID, and getResourceName turns it into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
