/*
 * Binds a layout rooted in a ConstraintLayout that holds a platform CheckBox, a text view and an
 * AppCompatCheckBox, keeping each as a final field. bind finds the first two by raw integer ids
 * and the third by its R.id constant. It throws a NullPointerException naming the first view it
 * cannot find.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatCheckBox;
public final class ItemFansNameplateDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox buttonCheck;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private ItemFansNameplateDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox buttonCheck, @NonNull AppCompatTextView nameText, @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.buttonCheck = buttonCheck;
    this.nameText = nameText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException. Lookups run in a fixed order, so only the first absent view is ever
   * reported.
   */
  @NonNull
  public static ItemFansNameplateDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each raw-id lookup, so a break leaves the missing view's id behind for the
    // tail to turn into a name.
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

      // This is checked after the two raw-id views. If buttonCheck is missing, its name is
      // reported even when this view is absent too.
      AppCompatCheckBox checkBox = rootView.findViewById(R.id.check_box);
      if (checkBox == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.check_box)));
      }
      return new ItemFansNameplateDisplayBinding((ConstraintLayout) rootView, buttonCheck,
          nameText, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
