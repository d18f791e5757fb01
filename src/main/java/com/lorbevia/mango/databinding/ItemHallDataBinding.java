/*
 * Binds a LinearLayoutCompat-rooted row of five text views to final fields. bind looks up the five
 * by view ID in a fixed order and stops at the first one that is absent, turning its ID into a
 * resource name for a NullPointerException message. If all five are present, it casts the root and
 * builds the binding through the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemHallDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView firstValue;

  @NonNull
  public final AppCompatTextView secondValue;

  @NonNull
  public final AppCompatTextView thirdValue;

  @NonNull
  public final AppCompatTextView fourthValue;

  @NonNull
  public final AppCompatTextView fifthValue;

  private ItemHallDataBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatTextView firstValue, @NonNull AppCompatTextView secondValue,
      @NonNull AppCompatTextView thirdValue, @NonNull AppCompatTextView fourthValue,
      @NonNull AppCompatTextView fifthValue) {
    this.rootLayout = rootLayout;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.fifthValue = fifthValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHallDataBinding bind(@NonNull View rootView) {
    // Reassigned before every findViewById call, so at the labeled break it identifies exactly the
    // view that was not found. If only the last lookup fails, for instance, the four earlier views
    // were found and the message names the fifth.
    int id;
    missingId: {
      id = 2131230955;
      AppCompatTextView firstValue = rootView.findViewById(id);
      if (firstValue == null) {
        break missingId;
      }

      id = 2131231404;
      AppCompatTextView secondValue = rootView.findViewById(id);
      if (secondValue == null) {
        break missingId;
      }

      id = 2131231484;
      AppCompatTextView thirdValue = rootView.findViewById(id);
      if (thirdValue == null) {
        break missingId;
      }

      id = 2131232031;
      AppCompatTextView fourthValue = rootView.findViewById(id);
      if (fourthValue == null) {
        break missingId;
      }

      id = 2131232038;
      AppCompatTextView fifthValue = rootView.findViewById(id);
      if (fifthValue == null) {
        break missingId;
      }

      // Argument order must match the fields first to fifth; all share the type AppCompatTextView,
      // so a swapped argument would still compile.
      return new ItemHallDataBinding((LinearLayoutCompat) rootView, firstValue, secondValue,
          thirdValue, fourthValue, fifthValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
