/*
 * Binds the views of the activity_fill_cert_code layout, a code input with a back image, title,
 * container and a FuturaBoldTextView submit label, to typed fields. The only inflate method
 * creates the layout detached, optionally adds it to a parent, and passes its root to bind. bind
 * looks up five ids in order, and the first one not found is named in a thrown
 * NullPointerException. The private constructor stores the root and all five views in final
 * fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ActivityFillCertCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final FuturaBoldTextView submitText;

  private ActivityFillCertCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatEditText codeInput,
      @NonNull AppCompatTextView titleView, @NonNull LinearLayoutCompat container,
      @NonNull FuturaBoldTextView submitText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.codeInput = codeInput;
    this.titleView = titleView;
    this.container = container;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillCertCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params suit it; false keeps the inflater from attaching,
    // which the code does itself below.
    View root = inflater.inflate(R.layout.activity_fill_cert_code, parent, false);
    // True requires a non-null parent since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillCertCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the failed view; the order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.back_image;
      AppCompatImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.code_input;
      AppCompatEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      // The title and container are looked up by cert_title_view and code_container while their
      // fields use shorter names.
      id = R.id.cert_title_view;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayoutCompat container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.submit_text;
      FuturaBoldTextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // Runs only after all five views are found; the layout's root must be a ConstraintLayout for
      // the cast.
      return new ActivityFillCertCodeBinding((ConstraintLayout) rootView, backImage, codeInput,
          titleView, container, submitText);
    }
    // The resource name, not the integer id, goes into the message, so a missing code_input is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
