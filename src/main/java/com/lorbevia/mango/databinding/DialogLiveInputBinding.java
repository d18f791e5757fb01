/*
 * Binds the R.layout.dialog_live_input layout, whose root is a LinearLayoutCompat, to typed fields
 * for two check boxes, a RecyclerView, a RemindEditText, a text view and a container. inflate
 * creates the tree and passes it to bind. bind finds seven children by ID, throws on the first
 * absent one, and otherwise hands them to the private constructor. inputLayout is required there
 * but is not kept as a field.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.edittext.RemindEditText;

public final class DialogLiveInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxOne;

  @NonNull
  public final AppCompatCheckBox checkBoxTwo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final RemindEditText remindEditText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order differs from field order, and some parameters share a type (two check boxes,
   * two ConstraintLayouts), so swapping arguments in bind would compile and quietly bind the wrong
   * view.
   */
  private DialogLiveInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkBoxOne, @NonNull AppCompatCheckBox checkBoxTwo,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout inputLayout, @NonNull RemindEditText remindEditText,
      @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxTwo = checkBoxTwo;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.remindEditText = remindEditText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the layout itself is never attached by inflate.
    View root = inflater.inflate(R.layout.dialog_live_input, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id naming the view that was not found; for example, a missing recyclerView
    // stops the walk after both check boxes succeed, and the message carries the resource name for
    // that lookup's ID.
    missingId: {
      id = 2131231078;
      AppCompatCheckBox checkBoxOne = rootView.findViewById(id);
      if (checkBoxOne == null) {
        break missingId;
      }

      id = 2131231502;
      AppCompatCheckBox checkBoxTwo = rootView.findViewById(id);
      if (checkBoxTwo == null) {
        break missingId;
      }

      id = 2131231509;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231991;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131232797;
      ConstraintLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131232798;
      RemindEditText remindEditText = rootView.findViewById(id);
      if (remindEditText == null) {
        break missingId;
      }

      id = 2131233643;
      AppCompatTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayoutCompat, or it throws
      // ClassCastException.
      return new DialogLiveInputBinding((LinearLayoutCompat) rootView, checkBoxOne, checkBoxTwo,
          recyclerView, contentLayout, inputLayout, remindEditText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
