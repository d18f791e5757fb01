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

/**
 * View binding for a ConstraintLayout root. All five views that bind looks up are kept as fields.
 */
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

  private ItemWishBulletinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuturaBoldTextView tvNum, @NonNull AppCompatImageView ivBg,
      @NonNull ProgressBar pbBulletin, @NonNull ConstraintLayout clBulletin,
      @NonNull FuturaBoldTextView tvLabel) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.ivBg = ivBg;
    this.pbBulletin = pbBulletin;
    this.clBulletin = clBulletin;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemWishBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout params, while
    // attaching stays under attachToParent.
    View root = inflater.inflate(2131427901, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishBulletinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and that view's id is the one named in the exception.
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

      // This id comes from the imported R class rather than a literal. The layout must use that
      // same id for the lookup to succeed.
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

      // The cast runs only after all lookups succeed and throws ClassCastException for any other
      // root type.
      return new ItemWishBulletinBinding((ConstraintLayout) rootView, tvNum, ivBg, pbBulletin,
          clBulletin, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
