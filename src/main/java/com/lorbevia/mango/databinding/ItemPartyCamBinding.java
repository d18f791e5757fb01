/*
 * Holds typed references to the ten descendant views of a party camera item whose root is a
 * RectangleConstraintlayout, so callers can reach them without repeated lookups. The static bind
 * method searches the root by resource ID in a fixed order and fails fast on the first view that
 * is absent. Only after every lookup succeeds does it cast the root and call the private
 * constructor. Every reference is final, so the binding reflects the view tree as it stood at bind
 * time.
 */
package com.lorbevia.mango.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.RectangleConstraintlayout;
import com.lorbevia.mango.ui.widget.audio.PartyCamAvatarView;
import com.lorbevia.mango.ui.widget.textview.NotAutoSizeGradientTextView;

public final class ItemPartyCamBinding implements ViewBinding {
  @NonNull
  private final RectangleConstraintlayout rootView;

  @NonNull
  public final PartyCamAvatarView avatar;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NotAutoSizeGradientTextView nameText;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final AppCompatImageView frameIcon;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final SurfaceView camSurface;

  private ItemPartyCamBinding(@NonNull RectangleConstraintlayout rootView,
      @NonNull PartyCamAvatarView avatar, @NonNull AppCompatTextView label,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
      @NonNull NotAutoSizeGradientTextView nameText, @NonNull AppCompatImageView badge,
      @NonNull SurfaceView videoSurface, @NonNull AppCompatImageView frameIcon,
      @NonNull SVGAImageView effectView, @NonNull SurfaceView camSurface) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.label = label;
    this.container = container;
    this.icon = icon;
    this.nameText = nameText;
    this.badge = badge;
    this.videoSurface = videoSurface;
    this.frameIcon = frameIcon;
    this.effectView = effectView;
    this.camSurface = camSurface;
  }

  /**
   * Returns the same view that bind received, typed as RectangleConstraintlayout by the cast made
   * there.
   */
  @Override
  @NonNull
  public RectangleConstraintlayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyCamBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup writes its resource ID into id before searching, so a break out of this block
    // leaves id naming the view that was not found. If both label and badge are absent, label is
    // reported because it is checked first.
    missingId: {
      id = R.id.avatar;
      PartyCamAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_text;
      NotAutoSizeGradientTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = rootView.findViewById(id);
      if (videoSurface == null) {
        break missingId;
      }

      id = R.id.frame_icon;
      AppCompatImageView frameIcon = rootView.findViewById(id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.effect_view;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      // This last lookup does not go through id and the shared throw below. It throws directly
      // with the cam_surface resource name, using the same message text.
      SurfaceView camSurface = rootView.findViewById(R.id.cam_surface);
      if (camSurface == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.cam_surface)));
      }
      // The cast runs only after all ten lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new ItemPartyCamBinding((RectangleConstraintlayout) rootView, avatar, label,
          container, icon, nameText, badge, videoSurface, frameIcon, effectView, camSurface);
    }
    // getResourceName returns a qualified name of the form package:id/entry, so a missing avatar
    // gives a message ending in :id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
