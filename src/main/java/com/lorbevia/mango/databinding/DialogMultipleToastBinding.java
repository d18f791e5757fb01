/*
 * Binds a small dialog layout with two text views. bind looks up toastContent by numeric ID
 * through the shared break path, and messageText by R.id with an immediate throw. Both routes
 * produce a "Missing required view with ID" NullPointerException, and on success both views are
 * stored as fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class DialogMultipleToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView toastContent;

  @NonNull
  public final AppCompatTextView messageText;

  private DialogMultipleToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView toastContent, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.toastContent = toastContent;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(2131427547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleToastBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // A break here leaves id on toastContent's ID, which the code after the block reports.
    missingId: {
      id = 2131232862;
      AppCompatTextView toastContent = rootView.findViewById(id);
      if (toastContent == null) {
        break missingId;
      }

      // This runs only after toastContent was found, so when both views are missing the exception
      // names toastContent.
      AppCompatTextView messageText = rootView.findViewById(R.id.message_text);
      if (messageText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.message_text)));
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogMultipleToastBinding((ConstraintLayout) rootView, toastContent, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
