/*
 * Binds activity_cert_result, an image plus three ViewStubs, to typed fields. inflate creates the
 * layout unattached, optionally adds it to a parent, and delegates to bind. bind looks up all four
 * children by id, casts them, and builds the binding only when none is null; the first missing one
 * raises a NullPointerException that names its resource.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityCertResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView resultIcon;

  /**
   * Each of the three stub fields holds the stub itself; ViewStub.inflate removes the stub from
   * the hierarchy and returns the inflated view, which these fields do not track.
   */
  @NonNull
  public final ViewStub successStub;

  @NonNull
  public final ViewStub pendingStub;

  @NonNull
  public final ViewStub failureStub;

  private ActivityCertResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView resultIcon, @NonNull ViewStub successStub,
      @NonNull ViewStub pendingStub, @NonNull ViewStub failureStub) {
    this.rootView = rootView;
    this.resultIcon = resultIcon;
    this.successStub = successStub;
    this.pendingStub = pendingStub;
    this.failureStub = failureStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cert_result, parent, false);
    // A true flag needs a non-null parent, since parent is dereferenced here; the root itself came
    // from inflating with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the absent view; for example,
      // a missing failureStub leaves id at its own value once the other three were found.
      id = 2131230931;
      AppCompatImageView resultIcon = (AppCompatImageView) rootView.findViewById(id);
      if (resultIcon == null) {
        break missingId;
      }

      id = 2131231579;
      ViewStub successStub = (ViewStub) rootView.findViewById(id);
      if (successStub == null) {
        break missingId;
      }

      id = 2131233083;
      ViewStub pendingStub = (ViewStub) rootView.findViewById(id);
      if (pendingStub == null) {
        break missingId;
      }

      id = 2131234199;
      ViewStub failureStub = (ViewStub) rootView.findViewById(id);
      if (failureStub == null) {
        break missingId;
      }

      return new ActivityCertResultBinding((ConstraintLayout) rootView, resultIcon, successStub,
          pendingStub, failureStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
