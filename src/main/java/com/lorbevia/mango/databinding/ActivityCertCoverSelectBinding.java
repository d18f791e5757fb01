/*
 * Binds activity_cert_cover_select. bind finds four children by id in a fixed order and casts each
 * to its widget type, and only then calls the private constructor, which fills the public fields.
 * inflate creates the layout detached, attaches it if asked, and reuses bind, so both paths apply
 * the same checks. The first absent child stops binding with a NullPointerException that names its
 * resource.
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

public final class ActivityCertCoverSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView descriptionText;

  private ActivityCertCoverSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView selectIcon,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatImageView extraIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.selectIcon = selectIcon;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertCoverSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.activity_cert_cover_select, parent, false);
    // Dereferences parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertCoverSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each lookup first records its id; a null result breaks out with that id intact, so a
      // missing descriptionText, for example, leaves id at descriptionText's id for the message.
      id = 2131230839;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131230931;
      AppCompatImageView selectIcon = (AppCompatImageView) rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = 2131231137;
      AppCompatTextView descriptionText = (AppCompatTextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131231367;
      AppCompatImageView extraIcon = (AppCompatImageView) rootView.findViewById(id);
      if (extraIcon == null) {
        break missingId;
      }

      return new ActivityCertCoverSelectBinding((ConstraintLayout) rootView, titleText,
          selectIcon, descriptionText, extraIcon);
    }
    // Resources.getResourceName yields the full name for the message, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
