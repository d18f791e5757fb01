/*
 * Holds the dialog's texts, visibility flags and click listeners in fields, and applies them to
 * four text views when onCreateDialog inflates and binds the layout. Each setter stores its value
 * and, once the views exist, also updates the view, so it works before or after showing;
 * setShowTitle alone only takes effect at creation. Only the touch-outside choice is kept in the
 * arguments. The alias setters each forward to one main setter.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

import butterknife.ButterKnife;

/**
 * The common two-button confirm dialog: optional title, a message, OK and Cancel. The texts and
 * listeners are plain fields set before show().
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Package-private, and used without null checks in onCreateDialog, so ButterKnife.bind must
     * have set all four by then; they are null before that, which the setters check.
     */
    AppCompatTextView mTitleTv;
    AppCompatTextView mMsgTv;
    AppCompatTextView mOKTv;
    AppCompatTextView mCancelTv;

    /**
     * These fields are not in the arguments, so a re-created instance starts with them at their
     * defaults.
     */
    private CharSequence title;
    private CharSequence message;
    private CharSequence okText;
    private CharSequence cancelText;
    private boolean showTitle;
    /**
     * OK and Cancel show unless turned off; the title stays hidden unless turned on.
     */
    private boolean showCancel = true;
    private boolean showOk = true;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialog() {}

    /**
     * @param cancelOutside whether a touch outside the dialog closes it
     */
    public static ConfirmDialog newInstance(boolean cancelOutside) {
        Bundle args = new Bundle();
        args.putBoolean("cancel_outside", cancelOutside);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm, null, false);
        ButterKnife.bind(this, view);
        Dialog dialog = new WrappedDialog(getActivity(), R.style.dialog_common);
        dialog.setContentView(view);
        Bundle args = getArguments();
        // With no arguments or no key, a touch outside closes the dialog; newInstance(false) turns
        // that off.
        dialog.setCanceledOnTouchOutside(args == null || args.getBoolean("cancel_outside", true));
        mTitleTv.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // A null field keeps whatever text the layout itself sets.
        if (title != null) mTitleTv.setText(title);
        if (message != null) mMsgTv.setText(message);
        if (okText != null) mOKTv.setText(okText);
        if (cancelText != null) mCancelTv.setText(cancelText);
        mOKTv.setVisibility(showOk ? View.VISIBLE : View.GONE);
        mCancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // Without a listener a button only closes the dialog.
        mOKTv.setOnClickListener(v -> onButtonClick(okListener, v));
        // The lambdas read the listener fields at click time, so a listener set after show is
        // used.
        mCancelTv.setOnClickListener(v -> onButtonClick(cancelListener, v));
        return dialog;
    }

    /**
     * A set listener must dismiss the dialog itself if the dialog should close.
     */
    private void onButtonClick(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        } else {
            dismissAllowingStateLoss();
        }
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (mMsgTv != null) mMsgTv.setText(message);
    }

    public void setSpannableMessage(CharSequence message) {
        setMessage(message);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (mTitleTv != null) mTitleTv.setText(title);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setShowTitle(boolean showTitle) {
        // Not applied to a view that already exists; it only counts when onCreateDialog runs.
        this.showTitle = showTitle;
    }

    public boolean getShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        if (mCancelTv != null) mCancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public void setCancelVisible(boolean visible) {
        setShowCancel(visible);
    }

    public boolean getShowOk() {
        return showOk;
    }

    public void setShowOk(boolean showOk) {
        this.showOk = showOk;
        if (mOKTv != null) mOKTv.setVisibility(showOk ? View.VISIBLE : View.GONE);
    }

    public void setOkText(CharSequence okText) {
        this.okText = okText;
        if (mOKTv != null) mOKTv.setText(okText);
    }

    public void setConfirmText(CharSequence okText) {
        setOkText(okText);
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if (mCancelTv != null) mCancelTv.setText(cancelText);
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setOnConfirmClickListener(View.OnClickListener okListener) {
        setOkListener(okListener);
    }

    public void setOnConfirmClick(View.OnClickListener okListener) {
        setOkListener(okListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnCancelClickListener(View.OnClickListener cancelListener) {
        setCancelListener(cancelListener);
    }

    public void setOnCancelClick(View.OnClickListener cancelListener) {
        setCancelListener(cancelListener);
    }
}
