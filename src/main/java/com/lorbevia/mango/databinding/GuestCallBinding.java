/*
 * Wraps an inflated layout whose root is a FrameLayout and keeps direct references to its child
 * views, so callers do not have to look them up again. inflate builds the view tree from a layout
 * resource and hands the root to bind. bind resolves every required child by id, casts each one to
 * its expected widget type, and only then constructs the binding. If any required id is absent,
 * bind throws a NullPointerException naming that resource instead of returning a partial binding.
 * Instances are immutable and are created only through bind.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.AvatarView;

public final class GuestCallBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind passes the same FrameLayout both here and to container, so
   * getRoot() and the container field return one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView hangupIcon;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Private, so bind is the only way to build a binding, and it runs only after every lookup has
   * succeeded. It copies the references into final fields without checks of its own.
   */
  private GuestCallBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView badgeImage,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout container,
      @NonNull AppCompatImageView closeIcon, @NonNull AvatarView avatarView,
      @NonNull AppCompatImageView micIcon, @NonNull AppCompatImageView hangupIcon,
      @NonNull AppCompatImageView cameraIcon, @NonNull LinearLayoutCompat buttonRow,
      @NonNull SVGAImageView effectView, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView nameText, @NonNull LinearLayoutCompat secondRow,
      @NonNull ConstraintLayout overlayLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.leftContainer = leftContainer;
    this.container = container;
    this.closeIcon = closeIcon;
    this.avatarView = avatarView;
    this.micIcon = micIcon;
    this.hangupIcon = hangupIcon;
    this.cameraIcon = cameraIcon;
    this.buttonRow = buttonRow;
    this.effectView = effectView;
    this.timeText = timeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root, and
    // it returns the inflated root itself rather than parent. Attaching is done separately below
    // so that bind always receives that root.
    View root = inflater.inflate(2131427694, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws a
    // NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestCallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is reassigned just before each lookup, so when a break leaves the block it still holds
    // the id whose lookup returned null. For example, a missing closeIcon leaves id at the value
    // assigned right above that lookup.
    missingId: {
      id = 2131231111;
      // Each cast assumes the layout declares that widget class under the id. A view of another
      // class fails with ClassCastException rather than the missing-view error.
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231112;
      AppCompatImageView coverImage = (AppCompatImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131231919;
      AppCompatImageView badgeImage = (AppCompatImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131231932;
      FrameLayout leftContainer = (FrameLayout) rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      // The root is used directly as container without a lookup, so bind needs a FrameLayout root;
      // any other root type throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131231937;
      AppCompatImageView closeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131231938;
      AvatarView avatarView = (AvatarView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231939;
      AppCompatImageView micIcon = (AppCompatImageView) rootView.findViewById(id);
      if (micIcon == null) {
        break missingId;
      }

      id = 2131231940;
      AppCompatImageView hangupIcon = (AppCompatImageView) rootView.findViewById(id);
      if (hangupIcon == null) {
        break missingId;
      }

      id = 2131231941;
      AppCompatImageView cameraIcon = (AppCompatImageView) rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = 2131231944;
      LinearLayoutCompat buttonRow = (LinearLayoutCompat) rootView.findViewById(id);
      if (buttonRow == null) {
        break missingId;
      }

      id = 2131231951;
      SVGAImageView effectView = (SVGAImageView) rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = 2131231958;
      AppCompatTextView timeText = (AppCompatTextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131231959;
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // These last two views are required like the rest: if either is absent, bind fails even
      // though every earlier view was found.
      id = 2131232088;
      LinearLayoutCompat secondRow = (LinearLayoutCompat) rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131233531;
      ConstraintLayout overlayLayout = (ConstraintLayout) rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      return new GuestCallBinding(container, titleText, coverImage, badgeImage,
          leftContainer, container, closeIcon, avatarView, micIcon, hangupIcon, cameraIcon,
          buttonRow, effectView, timeText, nameText, secondRow, overlayLayout);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message, and it throws Resources.NotFoundException itself if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
