/*
 * Binds the activity_family_member layout, whose root is a ConstraintLayout, to typed views.
 * inflate creates the tree and delegates to bind, which checks eight views by integer ID one after
 * another. The binding is built only when all eight are present, and it keeps six of those views
 * as public fields beside the root returned by getRoot. Any gap instead raises a
 * NullPointerException naming the missing resource.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityFamilyMemberBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView avatarView;

  /**
   * Receives the views in the order bind found them. Since bind calls it only after all eight
   * lookups succeed, none of the arguments is null.
   */
  private ActivityFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatImageView badgeView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView avatarView,
      @NonNull AppCompatTextView textView, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.badgeView = badgeView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the optional parent only to resolve layout parameters. With the one-argument
    // inflate, both the parent and attachment are absent, so the caller must add getRoot to a
    // hierarchy itself.
    View root = inflater.inflate(R.layout.activity_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks straight to the error path with id still set to that view's ID. For
    // example, a layout lacking the badge view stops at the third lookup, after the icon and title
    // views were found, and no binding is created.
    missingId: {
      id = 2131231605;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131231606;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131231608;
      AppCompatImageView badgeView = (AppCompatImageView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131231609;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131231610;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231611;
      AppCompatImageView avatarView = (AppCompatImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231612;
      AppCompatTextView textView = (AppCompatTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231613;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFamilyMemberBinding((ConstraintLayout) rootView, iconView, titleView,
          badgeView, refreshLayout, recyclerView, avatarView, textView, toolbar);
    }
    // Converting the integer ID to its resource name makes the message identify the view rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
