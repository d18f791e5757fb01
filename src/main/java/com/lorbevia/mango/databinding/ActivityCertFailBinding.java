/*
 * Binds the seven children of activity_cert_fail, a mix of images and texts, to typed fields.
 * inflate creates the layout unattached, attaches it only on request, and hands the root to bind.
 * bind resolves the children one by one by id and casts each. The private constructor runs only
 * after all seven are non-null, and the first missing id ends the call with a NullPointerException
 * that carries its resource name.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ActivityCertFailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView failIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatImageView iconTop;

  @NonNull
  public final AppCompatImageView iconBottom;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Private, so every instance passes through bind's null checks before its fields are set.
   */
  private ActivityCertFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView failIcon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatImageView iconTop,
      @NonNull AppCompatImageView iconBottom, @NonNull AppCompatTextView buttonText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.failIcon = failIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.buttonText = buttonText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, while the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_cert_fail, parent, false);
    // Without a parent this call would throw, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertFailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is set ahead of every lookup so that, on a break, it identifies the absent view: a
      // missing footerText leaves id at footerText's id after six successful lookups.
      id = 2131230931;
      AppCompatImageView failIcon = (AppCompatImageView) rootView.findViewById(id);
      if (failIcon == null) {
        break missingId;
      }

      id = 2131231490;
      // A view found under this id but of another class causes a ClassCastException rather than
      // the named NullPointerException.
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231493;
      AppCompatTextView messageText = (AppCompatTextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131233522;
      AppCompatImageView iconTop = (AppCompatImageView) rootView.findViewById(id);
      if (iconTop == null) {
        break missingId;
      }

      id = 2131233527;
      AppCompatImageView iconBottom = (AppCompatImageView) rootView.findViewById(id);
      if (iconBottom == null) {
        break missingId;
      }

      id = 2131233528;
      AppCompatTextView buttonText = (AppCompatTextView) rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = 2131233803;
      AppCompatTextView footerText = (AppCompatTextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new ActivityCertFailBinding((ConstraintLayout) rootView, failIcon, titleText,
          messageText, iconTop, iconBottom, buttonText, footerText);
    }
    // getResourceName maps the id to its full resource name for the message; an id not in the
    // resources throws Resources.NotFoundException from here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
