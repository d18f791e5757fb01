/*
 * Binds a ConstraintLayout root to four text views and a photo icon. bind looks up four of them
 * through one tracked id variable and checks the photo icon separately against R.id.photo_icon. It
 * then passes all of them, with the cast root, to the private constructor. Any missing view stops
 * binding with a NullPointerException naming its resource. getRoot returns the root as received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ViewstubCertFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView photoIcon;

  private ViewstubCertFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView photoIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.actionText = actionText;
    this.photoIcon = photoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCertFailBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id whose lookup returned null, so the shared message names
    // exactly that view. Views after the first missing one are not looked up.
    missingId: {
      id = 2131230929;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231495;
      AppCompatTextView subtitleText = (AppCompatTextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView noteText = (AppCompatTextView) rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131233489;
      AppCompatTextView actionText = (AppCompatTextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The photo icon is checked only after all four tracked ids were found. Its failure throws
      // right here with its own resource name and never reaches the shared path.
      AppCompatTextView photoIcon = rootView.findViewById(R.id.photo_icon);
      if (photoIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.photo_icon)));
      }
      // The root must itself be a ConstraintLayout; any other type fails the cast.
      return new ViewstubCertFailBinding((ConstraintLayout) rootView, titleText, subtitleText,
          noteText, actionText, photoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
