/*
 * Binds the popup_live_task layout, whose one required view is a text view. inflate inflates the
 * layout and passes its root to bind. bind returns a binding only when tips_text is found under
 * that root, and otherwise throws a NullPointerException naming the missing id.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatTextView;
public final class PopupLiveTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tipsText;

  private PopupLiveTaskBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, which bind casts to
    // ConstraintLayout. Attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.popup_live_task, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveTaskBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the throw below. Otherwise the block returns and
    // the throw is never reached.
    missingId: {
      id = R.id.tips_text;
      AppCompatTextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PopupLiveTaskBinding((ConstraintLayout) rootView, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
