/*
 * Binds the views of a wish bulletin item. inflate creates the item layout and passes its root to
 * bind, which looks up each required view in order. It either builds the binding or throws a
 * NullPointerException naming the first missing view. The resulting object keeps the root for
 * getRoot and exposes the found views as public final fields, including the labels, background
 * image, progress bars and content container.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import androidx.appcompat.widget.AppCompatTextView;
public final class ItemWishBulletinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuturaBoldTextView tvNum;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ProgressBar pbBulletin;

  @NonNull
  public final ConstraintLayout clBulletin;

  @NonNull
  public final FuturaBoldTextView tvLabel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Private so that only bind creates instances, after every lookup has returned a non-null view.
   */
  private ItemWishBulletinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuturaBoldTextView tvNum, @NonNull AppCompatImageView ivBg,
      @NonNull ProgressBar pbBulletin, @NonNull ConstraintLayout clBulletin,
      @NonNull FuturaBoldTextView tvLabel, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconImage, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.ivBg = ivBg;
    this.pbBulletin = pbBulletin;
    this.clBulletin = clBulletin;
    this.tvLabel = tvLabel;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the root itself when asked. Passing a null parent together with true ends in a
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemWishBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427901, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is done after attaching, so a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants; breaking out of the labeled block
   * records the id so the shared code below reports it.
   */
  @NonNull
  public static ItemWishBulletinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FuturaBoldTextView tvNum = rootView.findViewById(2131231683);
      if (tvNum == null) {
        id = 2131231683;
        break missingId;
      }

      AppCompatImageView ivBg = rootView.findViewById(2131231846);
      if (ivBg == null) {
        id = 2131231846;
        break missingId;
      }

      // pbBulletin and progressBar are both looked up with R.id.progress_bar, so both fields end
      // up referring to the same first matching view in the tree.
      ProgressBar pbBulletin = rootView.findViewById(R.id.progress_bar);
      if (pbBulletin == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      ConstraintLayout clBulletin = rootView.findViewById(2131233344);
      if (clBulletin == null) {
        id = 2131233344;
        break missingId;
      }

      FuturaBoldTextView tvLabel = rootView.findViewById(2131233346);
      if (tvLabel == null) {
        id = 2131233346;
        break missingId;
      }

      // The remaining lookups throw directly with the same message format instead of recording the
      // id.
      ConstraintLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.content_layout)));
      }
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.progress_bar)));
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      AppCompatTextView valueText = rootView.findViewById(R.id.value_text);
      if (valueText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.value_text)));
      }
      // The cast requires the layout's top-level view to be a ConstraintLayout; any other type
      // raises ClassCastException.
      return new ItemWishBulletinBinding((ConstraintLayout) rootView, tvNum, ivBg, pbBulletin,
          clBulletin, tvLabel, contentLayout, iconImage, progressBar, titleText, valueText);
    }
    // getResourceName converts the recorded id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
