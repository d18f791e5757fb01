/*
 * Inflates a layout resource or binds an already inflated one, exposing its root ConstraintLayout,
 * an image view and a title text view. Both inflate overloads end in bind, which looks up the two
 * ids from R under the root and throws a NullPointerException naming the first missing one. The
 * one-argument inflate uses no parent and attaches nothing.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
public final class FragmentPrivilegesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView privilegeIv;

  @NonNull
  public final AppCompatTextView titleTv;

  private FragmentPrivilegesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView privilegeIv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.privilegeIv = privilegeIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout's own root rather
    // than the parent; a non-null parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_privileges, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilegesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privilege_iv;
      // The generic findViewById infers the target type from the variable, so a view of another
      // class with this id throws ClassCastException here.
      AppCompatImageView privilegeIv = rootView.findViewById(id);
      if (privilegeIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentPrivilegesBinding((ConstraintLayout) rootView, privilegeIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
