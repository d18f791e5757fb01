/*
 * Gives typed access to six child views of one inflated layout whose root is a ConstraintLayout.
 * inflate builds the tree from a layout resource and hands it to bind. bind finds every child by
 * id, casts it to its widget class and passes all of them to the private constructor. getRoot
 * returns the very view bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ActivityCertTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayoutCompat optionContainer;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final FuturaBoldTextView futuraText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat typeList;

  /**
   * Fields are filled by position: bind passes the title, icon, subtitle, list, Futura text and
   * option container in exactly this order, so reordering these parameters needs the same change
   * to the call in bind.
   */
  private ActivityCertTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView subtitleText, @NonNull LinearLayoutCompat typeList,
      @NonNull FuturaBoldTextView futuraText, @NonNull LinearLayoutCompat optionContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.typeList = typeList;
    this.futuraText = futuraText;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only lets the inflater build layout params from it; attaching
    // is done below on request, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(2131427369, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertTypeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block past the constructor call while id still holds the
    // id not found; if the icon at 2131230931 is absent, the exception names that resource.
    missingId: {
      id = 2131230816;
      AppCompatTextView textTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131230931;
      AppCompatImageView imageCert = (AppCompatImageView) rootView.findViewById(id);
      if (imageCert == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView textTitle02 = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle02 == null) {
        break missingId;
      }

      id = 2131233081;
      LinearLayoutCompat listType = (LinearLayoutCompat) rootView.findViewById(id);
      if (listType == null) {
        break missingId;
      }

      id = 2131233984;
      FuturaBoldTextView futuraText = (FuturaBoldTextView) rootView.findViewById(id);
      if (futuraText == null) {
        break missingId;
      }

      id = 2131234104;
      LinearLayoutCompat optionContainer = (LinearLayoutCompat) rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      // Succeeds only when the view given to bind is a ConstraintLayout; any other root throws
      // ClassCastException here, after all six lookups have passed.
      return new ActivityCertTypeBinding((ConstraintLayout) rootView, textTitle, imageCert,
          textTitle02, listType, futuraText, optionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
