/*
 * Binds a ConstraintLayout-rooted layout whose single required child is a CPNotifySvgaView.
 * inflate creates the view tree and delegates to bind. bind resolves the child by id and
 * constructs the binding only when it is found, so notifySvgaView is never null in a returned
 * instance.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.svgaview.CPNotifySvgaView;

public final class CpNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CPNotifySvgaView notifySvgaView;

  private CpNotifyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPNotifySvgaView notifySvgaView) {
    this.rootView = rootView;
    this.notifySvgaView = notifySvgaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the root take layout params from the parent while the call
    // still returns the new root, which bind then casts. Attaching happens afterwards, and only
    // when asked.
    View root = inflater.inflate(2131427454, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpNotifyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      CPNotifySvgaView notifySvgaView = (CPNotifySvgaView) rootView.findViewById(2131231374);
      if (notifySvgaView == null) {
        id = 2131231374;
        break missingId;
      }

      return new CpNotifyLayoutBinding((ConstraintLayout) rootView, notifySvgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
