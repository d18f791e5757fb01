/*
 * Binds the dialog_vip_completed layout under a ConstraintLayout root, exposing an SVGA animation
 * view, a text view and a button. inflate builds the tree and hands its root to bind. bind
 * resolves four required child ids in order and throws a NullPointerException naming the first one
 * absent.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public final class DialogVipCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatButton button;

  private DialogVipCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaImageView, @NonNull AppCompatTextView textView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.svgaImageView = svgaImageView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does that only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCompletedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the failure path below can report exactly which view was
    // absent. rpv_vip_buy_container is checked like the others, so removing it from the layout
    // makes bind throw.
    missingId: {
      id = R.id.rpv_image;
      // The generic findViewById takes its type from the variable, so a view with this id but
      // another class throws ClassCastException rather than taking the missing-id path.
      SVGAImageView svgaImageView = rootView.findViewById(R.id.rpv_image);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.rpv_title1;
      AppCompatTextView textView = rootView.findViewById(R.id.rpv_title1);
      if (textView == null) {
        break missingId;
      }

      id = R.id.rpv_vip_buy_container;
      LinearLayoutCompat linearLayout = rootView.findViewById(R.id.rpv_vip_buy_container);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rpv_vip_buy_history;
      AppCompatButton button = rootView.findViewById(R.id.rpv_vip_buy_history);
      if (button == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. findViewById also
      // matches the root itself, so an id placed on the root is found there.
      return new DialogVipCompletedBinding((ConstraintLayout) rootView, svgaImageView, textView,
          linearLayout, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
