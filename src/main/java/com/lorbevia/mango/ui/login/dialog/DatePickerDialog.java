/*
 * Dialog that shows one DatePicker, filled from year, month and day set through the setters. Those
 * values and the change listener are read only once in onCreateDialog, so they have to be set
 * before the dialog is shown. ButterKnife binds the picker to the inflated view, and the binding
 * is released in onDestroyView.
 */
package com.lorbevia.mango.ui.login.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;

public class DatePickerDialog extends BaseDialog {

    @BindView(R.id.date_dp)
    DatePicker mDateDp;
    private Unbinder unbinder;
    private int year;
    private int month;
    private int day;
    private DatePicker.OnDateChangedListener onDateChangedListener;

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setOnDateChangedListener(DatePicker.OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_date_picker, null);
        unbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        dialog.setContentView(contentView);
        // An unset year of 0 falls back to 1990 and an unset day to 1; month goes in as it is, and
        // DatePicker months start at 0, so 0 is January.
        mDateDp.init(year == 0 ? 1990 : year, month, day == 0 ? 1 : day, onDateChangedListener);
        mDateDp.getTouchables().get(0).performClick();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
