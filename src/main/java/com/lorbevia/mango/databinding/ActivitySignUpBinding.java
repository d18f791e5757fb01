/*
 * Binds a ConstraintLayout-rooted layout to typed fields for a code entry view, a back image and
 * four text views. inflate builds the tree from its layout resource, optionally attaching it to a
 * parent, and bind resolves nine views by ID in a fixed order. The object is created only after
 * every lookup succeeds. A missing view stops binding with a NullPointerException that names its
 * resource. The private constructor keeps bind as the single way to get an instance.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The view handed to bind, typed as the layout's outer ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Uses the app's VerifyCodeView type, so bind's cast demands that exact class at its ID.
   */
  @NonNull
  public final VerifyCodeView codeView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final AppCompatTextView fourthTextView;

  /**
   * Receives all nine resolved views from bind and keeps those exposed as fields. Being private,
   * it cannot be reached with unchecked views.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout root,
      @NonNull VerifyCodeView codeView, @NonNull AppCompatImageView backImage,
      @NonNull LinearLayoutCompat layout, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull AppCompatTextView thirdTextView,
      @NonNull AppCompatTextView fourthTextView, @NonNull FuturaBoldTextView mobileView,
      @NonNull AppCompatTextView editTextView) {
    this.root = root;
    this.codeView = codeView;
    this.backImage = backImage;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no container layout params, so the caller installs
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of parent, which is what bind must
    // receive. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(2131427421, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup exits the block with id set to the ID being checked. Code after the block
    // is therefore the shared error path.
    missingId: {
      id = 2131233680;
      // The code view is the first lookup, so a layout missing several views reports this one if
      // it is among them.
      VerifyCodeView codeView = (VerifyCodeView) rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = 2131233681;
      AppCompatImageView backImage = (AppCompatImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131233682;
      LinearLayoutCompat layout = (LinearLayoutCompat) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131233683;
      AppCompatTextView firstTextView = (AppCompatTextView) rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131233684;
      AppCompatTextView secondTextView = (AppCompatTextView) rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131233685;
      AppCompatTextView thirdTextView = (AppCompatTextView) rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131233686;
      AppCompatTextView fourthTextView = (AppCompatTextView) rootView.findViewById(id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131233687;
      // Cast to FuturaBoldTextView, so another widget class at this ID throws ClassCastException
      // rather than the missing-view error.
      FuturaBoldTextView mobileView = (FuturaBoldTextView) rootView.findViewById(id);
      if (mobileView == null) {
        break missingId;
      }

      id = 2131233688;
      AppCompatTextView editTextView = (AppCompatTextView) rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      // Runs only when all nine lookups found a view. The root cast requires a ConstraintLayout as
      // the outermost view.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, codeView, backImage, layout,
          firstTextView, secondTextView, thirdTextView, fourthTextView, mobileView, editTextView);
    }
    // For example, with the code view, back image and container present but the first text view
    // absent, id holds that text view's ID and getResourceName yields its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
