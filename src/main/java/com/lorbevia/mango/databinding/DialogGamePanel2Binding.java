/*
 * Binds a dialog layout with a ConstraintLayout root whose children include three images, a
 * LinearLayout, a RecyclerView and a text view. inflate builds the tree and passes its root to
 * bind. bind looks up the children in a fixed order, stopping at the first miss to throw an
 * exception that names it. Callers get the root, the first two images, the RecyclerView and the
 * text view as fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogGamePanel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Receives every view bind found plus the root a second time as main; the assignments below
   * decide which of them callers can reach.
   */
  private DialogGamePanel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull LinearLayout frameLayout,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGamePanel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns this layout's own root, which bind then casts;
    // attachment, if requested, happens afterwards and requires a non-null parent.
    View root = inflater.inflate(2131427513, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGamePanel2Binding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = 2131231765;
      AppCompatImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231766;
      AppCompatImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231767;
      AppCompatImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131231768;
      // Every lookup in this block must succeed, including views that get no public field, so
      // removing any of them from the layout makes bind throw.
      LinearLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // main is the root itself, cast rather than searched for, so it can never be the missing
      // view; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131231770;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231771;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // still compiles but wires the wrong view.
      return new DialogGamePanel2Binding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, frameLayout, main, recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
