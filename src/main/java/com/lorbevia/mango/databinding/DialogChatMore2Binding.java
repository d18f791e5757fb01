/*
 * Binds a layout rooted in a LinearLayoutCompat that holds two text views. inflate creates the
 * tree from a fixed layout resource, optionally attaches it to a parent, and calls bind. bind
 * looks up both text views by id and either returns a binding holding them or throws a
 * NullPointerException naming the absent one.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogChatMore2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  private DialogChatMore2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMore2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller adds getRoot wherever it should appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMore2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after
    // inflating.
    View root = inflater.inflate(2131427492, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMore2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // If the first text view is missing, id still holds its id and the exception names it, and the
    // second lookup never runs.
    missingId: {
      id = 2131231197;
      AppCompatTextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131231199;
      AppCompatTextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when both text views were found. The cast requires the root to be a
      // LinearLayoutCompat.
      return new DialogChatMore2Binding((LinearLayoutCompat) rootView, firstText, secondText);
    }
    // Turns the id of the view that was not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
