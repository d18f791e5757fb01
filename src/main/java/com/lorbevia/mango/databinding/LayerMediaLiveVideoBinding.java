/*
 * Binds the live video layer: two FrameLayout containers and four image views under a
 * ConstraintLayout root. Both inflate overloads build the layout from
 * R.layout.layer_media_live_video and end in bind. bind resolves each child by its R.id constant
 * in a fixed order and throws a NullPointerException naming the first absent one.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.FrameLayout;
public final class LayerMediaLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView opponentCoverIv;

  @NonNull
  public final AppCompatImageView pkCoverContainer;

  @NonNull
  public final FrameLayout pkVideoContainer;

  @NonNull
  public final AppCompatImageView selfCoverIv;

  @NonNull
  public final AppCompatImageView singleCoverIv;

  @NonNull
  public final FrameLayout singleVideoContainer;

  private LayerMediaLiveVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView opponentCoverIv, @NonNull AppCompatImageView pkCoverContainer, @NonNull FrameLayout pkVideoContainer, @NonNull AppCompatImageView selfCoverIv, @NonNull AppCompatImageView singleCoverIv, @NonNull FrameLayout singleVideoContainer) {
    this.rootView = rootView;
    this.opponentCoverIv = opponentCoverIv;
    this.pkCoverContainer = pkCoverContainer;
    this.pkVideoContainer = pkVideoContainer;
    this.selfCoverIv = selfCoverIv;
    this.singleCoverIv = singleCoverIv;
    this.singleVideoContainer = singleVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerMediaLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerMediaLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params, with attachment disabled. The addView below
    // does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layer_media_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerMediaLiveVideoBinding bind(@NonNull View rootView) {
    // Set before each findViewById. After a break it still holds the id whose lookup returned
    // null, which the throw below turns into a resource name.
    int id;
    missingId: {
      id = R.id.opponent_cover_iv;
      // findViewById's generic return type is inferred from each variable, so a view of the wrong
      // class surfaces as ClassCastException here rather than as the missing-view error.
      AppCompatImageView opponentCoverIv = rootView.findViewById(id);
      if (opponentCoverIv == null) {
        break missingId;
      }

      id = R.id.pk_cover_container;
      AppCompatImageView pkCoverContainer = rootView.findViewById(id);
      if (pkCoverContainer == null) {
        break missingId;
      }

      id = R.id.pk_video_container;
      FrameLayout pkVideoContainer = rootView.findViewById(id);
      if (pkVideoContainer == null) {
        break missingId;
      }

      id = R.id.self_cover_iv;
      AppCompatImageView selfCoverIv = rootView.findViewById(id);
      if (selfCoverIv == null) {
        break missingId;
      }

      id = R.id.single_cover_iv;
      AppCompatImageView singleCoverIv = rootView.findViewById(id);
      if (singleCoverIv == null) {
        break missingId;
      }

      id = R.id.single_video_container;
      FrameLayout singleVideoContainer = rootView.findViewById(id);
      if (singleVideoContainer == null) {
        break missingId;
      }

      return new LayerMediaLiveVideoBinding((ConstraintLayout) rootView, opponentCoverIv, pkCoverContainer, pkVideoContainer, selfCoverIv, singleCoverIv, singleVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
