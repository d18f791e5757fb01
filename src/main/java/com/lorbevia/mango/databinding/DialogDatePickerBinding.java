/*
 * Implements ViewBinding over a DatePicker root; getRoot returns the rootView field, and no
 * inflate or bind method is provided here.
 */
package com.lorbevia.mango.databinding;

import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogDatePickerBinding implements ViewBinding {
    @NonNull
    private DatePicker rootView;

    @Override
    @NonNull
    public DatePicker getRoot() {
        return rootView;
    }
}
