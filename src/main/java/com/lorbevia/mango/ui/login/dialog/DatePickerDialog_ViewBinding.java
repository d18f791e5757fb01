/*
 * Connects DatePickerDialog's mDateDp to the DatePicker with id date_dp under the given root view,
 * and unbind clears that reference again; a second unbind throws, because the first one nulls
 * target.
 */
package com.lorbevia.mango.ui.login.dialog;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.lorbevia.mango.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DatePickerDialog_ViewBinding implements Unbinder {
    private DatePickerDialog target;

    @UiThread
    public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
        this.target = target;

        // Throws if source has no view with that id or the view is not a DatePicker; the quoted
        // text names the field in the error message.
        target.mDateDp = Utils.findRequiredViewAsType(source, R.id.date_dp, "field 'mDateDp'", DatePicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDateDp = null;
    }
}
