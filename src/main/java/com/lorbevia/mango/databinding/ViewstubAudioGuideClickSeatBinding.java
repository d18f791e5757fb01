/*
 * Binds a ConstraintLayout root to a seat icon, its text, a finger icon and a FrameLayout guide
 * container. bind looks up each child by id and casts it. The first three lookups share one id
 * variable and a single error path; the last two each throw their own exception. The private
 * constructor then stores the views used later, and getRoot returns the root unchanged. Any
 * missing view ends binding with a NullPointerException that names its resource.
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
public final class ViewstubAudioGuideClickSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView seatIcon;

  @NonNull
  public final FuturaBoldTextView seatText;

  @NonNull
  public final AppCompatImageView ivGuideFinger;

  @NonNull
  public final FrameLayout layoutGuide;

  private ViewstubAudioGuideClickSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView seatIcon, @NonNull FuturaBoldTextView seatText,
      @NonNull FuturaBoldTextView guideRoot, @NonNull AppCompatImageView ivGuideFinger, @NonNull FrameLayout layoutGuide) {
    this.rootView = rootView;
    this.seatIcon = seatIcon;
    this.seatText = seatText;
    this.ivGuideFinger = ivGuideFinger;
    this.layoutGuide = layoutGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubAudioGuideClickSeatBinding bind(@NonNull View rootView) {
    int id;
    // While this block runs, id tracks the current lookup. A break jumps to the shared throw
    // below, which resolves that id to a resource name for the message.
    missingId: {
      id = 2131230888;
      AppCompatImageView seatIcon = (AppCompatImageView) rootView.findViewById(id);
      if (seatIcon == null) {
        break missingId;
      }

      id = 2131230889;
      FuturaBoldTextView seatText = (FuturaBoldTextView) rootView.findViewById(id);
      if (seatText == null) {
        break missingId;
      }

      id = 2131230890;
      FuturaBoldTextView guideRoot = (FuturaBoldTextView) rootView.findViewById(id);
      if (guideRoot == null) {
        break missingId;
      }

      // The finger icon and guide container are checked after the three tracked ids. The order
      // decides which missing view gets reported when several are absent: an earlier missing id
      // wins.
      AppCompatImageView ivGuideFinger = rootView.findViewById(R.id.iv_guide_finger);
      if (ivGuideFinger == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_guide_finger)));
      }
      FrameLayout layoutGuide = rootView.findViewById(R.id.layout_guide);
      if (layoutGuide == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout_guide)));
      }
      // The root must itself be a ConstraintLayout, or the cast throws a ClassCastException.
      return new ViewstubAudioGuideClickSeatBinding((ConstraintLayout) rootView, seatIcon,
          seatText, guideRoot, ivGuideFinger, layoutGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
