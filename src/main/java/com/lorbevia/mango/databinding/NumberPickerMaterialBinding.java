/*
 * Implements ViewBinding for a layout whose root is an EditText; getRoot returns the rootView
 * field.
 */
package com.lorbevia.mango.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NumberPickerMaterialBinding implements ViewBinding {
  @NonNull
  private EditText rootView;

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }
}
