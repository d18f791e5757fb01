package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a checkbox and a name label inside a ConstraintLayout root.
 */
public final class ItemFansNameplateDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox buttonCheck;

  @NonNull
  public final AppCompatTextView nameText;

  private ItemFansNameplateDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox buttonCheck, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.buttonCheck = buttonCheck;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Both children are required. buttonCheck is checked first, so it is the one named when both are
   * missing. A root of any type other than ConstraintLayout fails at the cast.
   */
  @NonNull
  public static ItemFansNameplateDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131231226;
      CheckBox buttonCheck = rootView.findViewById(id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = 2131232936;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemFansNameplateDisplayBinding((ConstraintLayout) rootView, buttonCheck,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
