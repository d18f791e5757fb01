/*
 * Gives typed access to the dialog_task_completed layout, whose root is a ConstraintLayout.
 * inflate builds the layout and calls bind. bind looks up four children in order (button,
 * recyclerView, text, title) and throws a NullPointerException naming the first one missing. All
 * four must exist for bind to succeed, but the constructor keeps only the button and the recycler
 * view as fields. The text and title are therefore checked but not exposed.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogTaskCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes all four checked views but stores only button and recyclerView, so text and title are
   * not reachable through this binding.
   */
  private DialogTaskCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView text, @NonNull FuturaBoldTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's own root. When attachToParent is true, addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskCompletedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    // id is set before each lookup, so the exception names the first absent child. For example, if
    // button and recyclerView exist but text does not, the message carries the resource name of
    // R.id.text.
    missingId: {
      id = R.id.button;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // title must still be present for bind to return, even though the constructor does not keep
      // it.
      id = R.id.title;
      FuturaBoldTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding another view type throws
      // ClassCastException.
      return new DialogTaskCompletedBinding((ConstraintLayout) rootView, button, recyclerView, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
