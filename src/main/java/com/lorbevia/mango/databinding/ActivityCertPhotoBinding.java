/*
 * Binds activity_cert_photo, whose five required children include two ViewStubs, to typed fields.
 * inflate creates the layout detached, attaches it when asked, and passes the root to bind. bind
 * finds each child by id, casts it, and constructs the binding only once all five exist; otherwise
 * it throws a NullPointerException naming the first missing id.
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

import com.lorbevia.mango.R;

public final class ActivityCertPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView photoIcon;

  /**
   * Refers to the stub, not to the layout it will inflate; after ViewStub.inflate the stub leaves
   * the hierarchy, and the new content is reached through that call's return value.
   */
  @NonNull
  public final ViewStub frontStub;

  @NonNull
  public final ViewStub backStub;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView hintText;

  private ActivityCertPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView photoIcon, @NonNull ViewStub frontStub, @NonNull ViewStub backStub,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.photoIcon = photoIcon;
    this.frontStub = frontStub;
    this.backStub = backStub;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself and still lets the parent provide its
    // layout params.
    View root = inflater.inflate(R.layout.activity_cert_photo, parent, false);
    // parent is dereferenced, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id names the lookup under way, so a break leaves it on the missing view; if frontStub is
      // absent, the message names the stub's id after only photoIcon was found.
      id = 2131230931;
      AppCompatImageView photoIcon = (AppCompatImageView) rootView.findViewById(id);
      if (photoIcon == null) {
        break missingId;
      }

      id = 2131231540;
      ViewStub frontStub = (ViewStub) rootView.findViewById(id);
      if (frontStub == null) {
        break missingId;
      }

      id = 2131233529;
      ViewStub backStub = (ViewStub) rootView.findViewById(id);
      if (backStub == null) {
        break missingId;
      }

      id = 2131233671;
      AppCompatTextView labelText = (AppCompatTextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131233803;
      AppCompatTextView hintText = (AppCompatTextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      return new ActivityCertPhotoBinding((ConstraintLayout) rootView, photoIcon, frontStub,
          backStub, labelText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
