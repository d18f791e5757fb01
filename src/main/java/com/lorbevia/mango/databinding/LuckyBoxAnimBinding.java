/*
 * Binds the lucky_box_anim layout, a ConstraintLayout root holding two ConstraintLayout panels, an
 * AppCompatImageView and a FuturaBoldTextView. inflate creates the layout detached, adds it to
 * parent only on request, and passes the root to bind. bind looks up boxPanel, boxIcon, animPanel
 * and boxText in that order and throws naming the first one it cannot find. Otherwise it builds a
 * binding whose getRoot returns the view it was given.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class LuckyBoxAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxPanel;

  @NonNull
  public final AppCompatImageView boxIcon;

  @NonNull
  public final ConstraintLayout animPanel;

  @NonNull
  public final FuturaBoldTextView boxText;

  /**
   * The constructor is private, so instances come only from bind, after all four lookups have
   * returned non-null views.
   */
  private LuckyBoxAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxPanel, @NonNull AppCompatImageView boxIcon,
      @NonNull ConstraintLayout animPanel, @NonNull FuturaBoldTextView boxText) {
    this.rootView = rootView;
    this.boxPanel = boxPanel;
    this.boxIcon = boxIcon;
    this.animPanel = animPanel;
    this.boxText = boxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyBoxAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for parent
    // without adding it; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.lucky_box_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyBoxAnimBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first is reported.
    // If both boxIcon and boxText are absent, the break at boxIcon leaves id as R.id.boxIcon, and
    // boxText is never checked.
    missingId: {
      id = R.id.boxPanel;
      ConstraintLayout boxPanel = rootView.findViewById(id);
      if (boxPanel == null) {
        break missingId;
      }

      id = R.id.boxIcon;
      AppCompatImageView boxIcon = rootView.findViewById(id);
      if (boxIcon == null) {
        break missingId;
      }

      id = R.id.animPanel;
      ConstraintLayout animPanel = rootView.findViewById(id);
      if (animPanel == null) {
        break missingId;
      }

      id = R.id.boxText;
      FuturaBoldTextView boxText = rootView.findViewById(id);
      if (boxText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LuckyBoxAnimBinding((ConstraintLayout) rootView, boxPanel, boxIcon, animPanel,
          boxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
