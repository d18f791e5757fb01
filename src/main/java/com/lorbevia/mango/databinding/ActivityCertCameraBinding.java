/*
 * Gives typed access to the eight child views of the activity_cert_camera layout, including a
 * CameraX PreviewView. inflate builds the layout without attaching it, adds it to the parent only
 * on request, and passes the root to bind. bind resolves each child by id and casts it, and it
 * calls the private constructor only when every lookup succeeds. The first missing id ends binding
 * with a NullPointerException naming that resource.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityCertCameraBinding implements ViewBinding {
  /**
   * Root handed to bind; bind casts it to ConstraintLayout, so a layout with a different top view
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * A CameraX view; this class only locates it, and nothing here connects it to a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ConstraintLayout cameraFrame;

  @NonNull
  public final AppCompatImageView guideTop;

  @NonNull
  public final AppCompatImageView guideBottom;

  @NonNull
  public final ConstraintLayout infoPanel;

  @NonNull
  public final AppCompatImageView hintIcon;

  @NonNull
  public final AppCompatImageView flashIcon;

  private ActivityCertCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull PreviewView previewView,
      @NonNull ConstraintLayout cameraFrame, @NonNull AppCompatImageView guideTop,
      @NonNull AppCompatImageView guideBottom, @NonNull ConstraintLayout infoPanel,
      @NonNull AppCompatImageView hintIcon, @NonNull AppCompatImageView flashIcon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.previewView = previewView;
    this.cameraFrame = cameraFrame;
    this.guideTop = guideTop;
    this.guideBottom = guideBottom;
    this.infoPanel = infoPanel;
    this.hintIcon = hintIcon;
    this.flashIcon = flashIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, while the parent, when
    // given, still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_cert_camera, parent, false);
    // A true flag with a null parent fails here, since parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Setting id before the lookup leaves it pointing at the failed view after a break: if
      // flashIcon is absent, the seven earlier lookups have passed and the message names
      // flashIcon's id.
      id = 2131230931;
      AppCompatImageView closeButton = (AppCompatImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131231138;
      PreviewView previewView = (PreviewView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = 2131231539;
      ConstraintLayout cameraFrame = (ConstraintLayout) rootView.findViewById(id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = 2131231682;
      AppCompatImageView guideTop = (AppCompatImageView) rootView.findViewById(id);
      if (guideTop == null) {
        break missingId;
      }

      id = 2131233520;
      AppCompatImageView guideBottom = (AppCompatImageView) rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = 2131233521;
      ConstraintLayout infoPanel = (ConstraintLayout) rootView.findViewById(id);
      if (infoPanel == null) {
        break missingId;
      }

      id = 2131233523;
      AppCompatImageView hintIcon = (AppCompatImageView) rootView.findViewById(id);
      if (hintIcon == null) {
        break missingId;
      }

      id = 2131233670;
      AppCompatImageView flashIcon = (AppCompatImageView) rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned non-null views.
      return new ActivityCertCameraBinding((ConstraintLayout) rootView, closeButton, previewView,
          cameraFrame, guideTop, guideBottom, infoPanel, hintIcon, flashIcon);
    }
    // getResourceName converts the id into a package:type/entry name for the message; an id
    // unknown to the resources raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
