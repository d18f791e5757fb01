/*
 * Wraps the views of the activity_audio_push layout so that callers reach each child through a
 * typed field instead of doing their own lookups. inflate creates the layout detached, adds it to
 * a parent if asked, and hands the root to bind. bind finds each required child by id, casts it to
 * its widget type, and only then calls the private constructor, which stores the references. If a
 * child is missing, binding stops with a NullPointerException that names the absent id, so no
 * instance is ever built with an unresolved field.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.RoomGameView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ActivityAudioPushBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed through getRoot; the cast in bind means the
   * layout's top view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView avatarBadge;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Holds the stub itself; once ViewStub.inflate runs, the stub leaves the hierarchy and the
   * inflated content is reached through that call's return value, not through this field.
   */
  @NonNull
  public final ViewStub overlayStub;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final LinearLayoutCompat controlBar;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final RoomGameView gameView;

  @NonNull
  public final GradientTextView gradientText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ActivityAudioPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout overlayLayout,
      @NonNull AppCompatImageView avatarBadge, @NonNull AvatarView avatarView,
      @NonNull ViewStub overlayStub, @NonNull LinearLayoutCompat bottomBar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView micIcon, @NonNull LinearLayoutCompat controlBar,
      @NonNull AppCompatImageView cameraIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull RoomGameView gameView, @NonNull GradientTextView gradientText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarBadge = avatarBadge;
    this.avatarView = avatarView;
    this.overlayStub = overlayStub;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.micIcon = micIcon;
    this.controlBar = controlBar;
    this.cameraIcon = cameraIcon;
    this.shareIcon = shareIcon;
    this.gameView = gameView;
    this.gradientText = gradientText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent generate the root's
    // layout params, while returning the inflated root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_audio_push, parent, false);
    // Attaching here keeps the returned view the layout root; parent must be non-null whenever
    // attachToParent is true, since it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPushBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is written before each lookup so that, after any break, it still holds the id of the
      // view that was not found; for example, if the avatarView lookup returns null, the exit
      // below resolves avatarView's id.
      id = 2131230891;
      // If a view with this id exists but has another class, the cast throws ClassCastException
      // rather than the named NullPointerException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131231315;
      FrameLayout overlayLayout = (FrameLayout) rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131231367;
      AppCompatImageView avatarBadge = (AppCompatImageView) rootView.findViewById(id);
      if (avatarBadge == null) {
        break missingId;
      }

      id = 2131231907;
      AvatarView avatarView = (AvatarView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231980;
      ViewStub overlayStub = (ViewStub) rootView.findViewById(id);
      if (overlayStub == null) {
        break missingId;
      }

      id = 2131232032;
      LinearLayoutCompat bottomBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131232762;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131232811;
      AppCompatImageView closeButton = (AppCompatImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131232981;
      AppCompatImageView micIcon = (AppCompatImageView) rootView.findViewById(id);
      if (micIcon == null) {
        break missingId;
      }

      id = 2131233034;
      LinearLayoutCompat controlBar = (LinearLayoutCompat) rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      id = 2131233380;
      AppCompatImageView cameraIcon = (AppCompatImageView) rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = 2131233551;
      AppCompatImageView shareIcon = (AppCompatImageView) rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131233556;
      RoomGameView gameView = (RoomGameView) rootView.findViewById(id);
      if (gameView == null) {
        break missingId;
      }

      id = 2131233984;
      GradientTextView gradientText = (GradientTextView) rootView.findViewById(id);
      if (gradientText == null) {
        break missingId;
      }

      id = 2131234069;
      AppCompatTextView subtitleText = (AppCompatTextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast of rootView requires the view
      // passed to bind to be a ConstraintLayout.
      return new ActivityAudioPushBinding((ConstraintLayout) rootView, contentLayout, overlayLayout,
          avatarBadge, avatarView, overlayStub, bottomBar, titleText, closeButton, micIcon,
          controlBar, cameraIcon, shareIcon, gameView, gradientText, subtitleText);
    }
    // getResourceName turns the integer id into its full resource name for the message, and throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
