/*
 * Gives typed access to a dialog layout rooted at a ConstraintLayout that holds two ViewStubs, an
 * image and a text view. inflate creates the tree and hands its root to bind. bind checks each ID
 * in order, throws for the first missing one, and otherwise stores all four views.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogGuardianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the stub itself; after it is inflated it is removed from its parent, so views it
   * produces must be reached through the return value of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final AppCompatTextView descText;

  private DialogGuardianBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub firstStub,
      @NonNull AppCompatImageView iconImage, @NonNull ViewStub secondStub,
      @NonNull AppCompatTextView descText) {
    this.rootView = rootView;
    this.firstStub = firstStub;
    this.iconImage = iconImage;
    this.secondStub = secondStub;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the layout root; when attachment is asked
   * for it happens through addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardianBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131231007;
      ViewStub firstStub = rootView.findViewById(id);
      if (firstStub == null) {
        break missingId;
      }

      id = 2131232008;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // Binding a tree in which this stub, or the first one, was already inflated can fail, since
      // an inflated stub leaves the hierarchy.
      id = 2131232547;
      ViewStub secondStub = rootView.findViewById(id);
      if (secondStub == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      return new DialogGuardianBinding((ConstraintLayout) rootView, firstStub, iconImage,
          secondStub, descText);
    }
    // For example, if both stubs and the image exist but the text view does not, the message names
    // the text view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
