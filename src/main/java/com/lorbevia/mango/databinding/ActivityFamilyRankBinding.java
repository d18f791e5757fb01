/*
 * Binds the activity_family_rank layout to typed views. inflate creates the tree, and bind
 * resolves eight views by integer ID in sequence, including an H5NetErrorView and a MsgView. If
 * every lookup succeeds, the binding exposes seven of them as public fields alongside the
 * ConstraintLayout root from getRoot. The first absent view instead triggers a
 * NullPointerException that names its resource.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.widget.MsgView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.H5NetErrorView;

public final class ActivityFamilyRankBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final H5NetErrorView errorView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MsgView msgView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView labelView;

  /**
   * The text view found by the seventh lookup is stored in labelView, although the parameter is
   * named textView.
   */
  private ActivityFamilyRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull FrameLayout frameLayout,
      @NonNull H5NetErrorView errorView, @NonNull AppCompatImageView imageView,
      @NonNull MsgView msgView, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textView,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.frameLayout = frameLayout;
    this.errorView = errorView;
    this.imageView = imageView;
    this.msgView = msgView;
    this.progressBar = progressBar;
    this.labelView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is assigned before its lookup, so when a check fails and breaks out of the labeled
      // block, id identifies the missing view. For example, if the progress bar is absent, bind
      // stops at the sixth lookup and reports that ID.
      id = 2131231249;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131231250;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131231251;
      // The cast requires the view with this ID to be an H5NetErrorView; a view of another type
      // causes ClassCastException, not the missing-view error.
      H5NetErrorView errorView = (H5NetErrorView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131231252;
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231253;
      MsgView msgView = (MsgView) rootView.findViewById(id);
      if (msgView == null) {
        break missingId;
      }

      id = 2131231254;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131231255;
      AppCompatTextView textView = (AppCompatTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231256;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views are non-null. The root must itself be a ConstraintLayout
      // for this cast to succeed.
      return new ActivityFamilyRankBinding((ConstraintLayout) rootView, iconView, frameLayout,
          errorView, imageView, msgView, progressBar, textView, toolbar);
    }
    // getResourceName resolves the ID within the root's resources, giving a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
