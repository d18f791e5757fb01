/*
 * Binds the views of the layer_party_cam layout to sixteen typed final fields under a
 * ConstraintLayout root. inflate inflates the layout detached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind. bind looks up each child by id in a fixed
 * order and throws on the first view it cannot find, naming its id. Only when every lookup
 * succeeds does it build the binding, whose getRoot returns the view it was given.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.audio.PartyCamAvatarView;
import com.lorbevia.mango.ui.widget.textview.NotAutoSizeGradientTextView;

/**
 * Instances exist only through bind, so every public field refers to a view that was found under
 * the bound root.
 */
public final class LayerPartyCamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PartyCamAvatarView avatarView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final ConstraintLayout actionPanel;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final NotAutoSizeGradientTextView gradientText;

  /**
   * cameraSurface is one of three SurfaceView fields; the other two, camAnchorSurface and
   * videoSurface, come from the ids cam_anchor_surface and video_surface.
   */
  @NonNull
  public final SurfaceView cameraSurface;

  @NonNull
  public final ConstraintLayout cameraPanel;

  /**
   * listView and gridView are two separate RecyclerView instances, found under the ids listView
   * and gridView.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final AppCompatImageView overlayIcon;

  /**
   * Although the field is named effectView, bind fills it from the id camEffectView, so renaming
   * the layout id means changing the lookup, not the field.
   */
  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final SurfaceView camAnchorSurface;

  @NonNull
  public final SurfaceView videoSurface;

  /**
   * The private constructor only stores the references; validation has already happened in bind.
   */
  private LayerPartyCamBinding(@NonNull ConstraintLayout rootView,
      @NonNull PartyCamAvatarView avatarView, @NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout panel, @NonNull AppCompatImageView badgeIcon,
      @NonNull ConstraintLayout actionPanel, @NonNull AppCompatImageView actionIcon,
      @NonNull NotAutoSizeGradientTextView gradientText, @NonNull SurfaceView cameraSurface,
      @NonNull ConstraintLayout cameraPanel, @NonNull RecyclerView listView,
      @NonNull RecyclerView gridView, @NonNull AppCompatImageView overlayIcon,
      @NonNull SVGAImageView effectView, @NonNull AppCompatImageView badge, @NonNull SurfaceView camAnchorSurface, @NonNull SurfaceView videoSurface) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.panel = panel;
    this.badgeIcon = badgeIcon;
    this.actionPanel = actionPanel;
    this.actionIcon = actionIcon;
    this.gradientText = gradientText;
    this.cameraSurface = cameraSurface;
    this.cameraPanel = cameraPanel;
    this.listView = listView;
    this.gridView = gridView;
    this.overlayIcon = overlayIcon;
    this.effectView = effectView;
    this.badge = badge;
    this.camAnchorSurface = camAnchorSurface;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerPartyCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params suited to parent
    // without adding it yet. The addView call below needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layer_party_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerPartyCamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup jumps past the return to the throw, with id still holding the id that
    // failed. For example, if the first eleven views are found but overlayIcon is missing, id is
    // R.id.overlayIcon when the break runs, and the exception names that id.
    missingId: {
      id = R.id.avatarView;
      PartyCamAvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.actionPanel;
      ConstraintLayout actionPanel = rootView.findViewById(id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      AppCompatImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.gradientText;
      NotAutoSizeGradientTextView gradientText = rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = R.id.cameraSurface;
      SurfaceView cameraSurface = rootView.findViewById(id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.cameraPanel;
      ConstraintLayout cameraPanel = rootView.findViewById(id);
      if (cameraPanel == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.overlayIcon;
      AppCompatImageView overlayIcon = rootView.findViewById(id);
      if (overlayIcon == null) {
        break missingId;
      }

      // The id differs from the field name here: the SVGAImageView comes from camEffectView.
      id = R.id.camEffectView;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      // The last three views throw straight away instead of breaking out, with a message built the
      // same way, so a missing badge reports R.id.badge just as a missing avatarView would report
      // its own id.
      AppCompatImageView badge = rootView.findViewById(R.id.badge);
      if (badge == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge)));
      }
      SurfaceView camAnchorSurface = rootView.findViewById(R.id.cam_anchor_surface);
      if (camAnchorSurface == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.cam_anchor_surface)));
      }
      SurfaceView videoSurface = rootView.findViewById(R.id.video_surface);
      if (videoSurface == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.video_surface)));
      }
      // The root is cast to ConstraintLayout, so binding a view tree with any other root type
      // throws ClassCastException after all the lookups have passed.
      return new LayerPartyCamBinding((ConstraintLayout) rootView, avatarView, nameText, panel,
          badgeIcon, actionPanel, actionIcon, gradientText, cameraSurface, cameraPanel, listView,
          gridView, overlayIcon, effectView, badge, camAnchorSurface, videoSurface);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
