/*
 * Binds a ConstraintLayout root to its join text and its FrameLayout guide container. bind finds
 * each required child by id, in a fixed order, and casts it. It then passes them to the private
 * constructor, which stores the root, joinText and layoutGuide. If any lookup returns null,
 * binding stops with a NullPointerException that names the missing view's resource. getRoot
 * returns the same view that bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
import android.widget.FrameLayout;
public final class ViewstubAudioGuideClickJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuturaBoldTextView joinText;

  @NonNull
  public final FrameLayout layoutGuide;

  private ViewstubAudioGuideClickJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView jumpSeat, @NonNull FuturaBoldTextView joinText,
      @NonNull FuturaBoldTextView guideRoot, @NonNull FrameLayout layoutGuide) {
    this.rootView = rootView;
    this.joinText = joinText;
    this.layoutGuide = layoutGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubAudioGuideClickJoinBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup skip the constructor call. Because id always
    // holds the last id tried, the code after the block can name exactly which view was not found.
    missingId: {
      id = 2131230888;
      AppCompatImageView jumpSeat = (AppCompatImageView) rootView.findViewById(id);
      if (jumpSeat == null) {
        break missingId;
      }

      id = 2131230889;
      FuturaBoldTextView joinText = (FuturaBoldTextView) rootView.findViewById(id);
      if (joinText == null) {
        break missingId;
      }

      id = 2131230890;
      FuturaBoldTextView guideRoot = (FuturaBoldTextView) rootView.findViewById(id);
      if (guideRoot == null) {
        break missingId;
      }

      // This lookup does not go through the shared id variable, so it builds its own exception
      // message from R.id.layout_guide instead of breaking out of the block.
      FrameLayout layoutGuide = rootView.findViewById(R.id.layout_guide);
      if (layoutGuide == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout_guide)));
      }
      // The cast requires the passed view to be a ConstraintLayout itself; any other root type
      // fails with a ClassCastException.
      return new ViewstubAudioGuideClickJoinBinding((ConstraintLayout) rootView, jumpSeat,
          joinText, guideRoot, layoutGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
