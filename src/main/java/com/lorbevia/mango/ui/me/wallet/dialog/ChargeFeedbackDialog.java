/*
 * Shows a small feedback dialog where the user picks one of six reasons and/or types free-text
 * remarks, then submits them. The view model is obtained in onCreate, before onCreateDialog
 * inflates and binds the layout. Checking a radio button and editing the remarks both call
 * enableSubmitButton. Submit sends ReportType.user, the checked button's label and the remarks
 * through MiscViewModel.chargeFeedback. It then observes the result, which dismisses the dialog
 * and toasts the server message. Bindings are released in onDestroyView.
 */
package com.lorbevia.mango.ui.me.wallet.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ReportType;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtil;
import com.lorbevia.mango.vm.MiscViewModel;

public class ChargeFeedbackDialog extends BaseDialog {

    @BindView(R.id.charge_feedback_tv_submit)
    AppCompatTextView mSubmitTv;
    @BindView(R.id.charge_feedback_rg_reason)
    RadioGroup mReasonRg;
    @BindView(R.id.charge_feedback_rb_look_around)
    RadioButton mLookAroundRb;
    @BindView(R.id.charge_feedback_rb_not_suit)
    RadioButton mNotSuitRb;
    @BindView(R.id.charge_feedback_rb_unbalance)
    RadioButton mUnbalanceRb;
    @BindView(R.id.charge_feedback_rb_wallet_error)
    RadioButton mWalletErrorRb;
    @BindView(R.id.charge_feedback_rb_not_register)
    RadioButton mNotRegisterRb;
    @BindView(R.id.charge_feedback_rb_pay_later)
    RadioButton mPayLaterRb;

    /**
     * Holds the result of ButterKnife.bind and is kept so onDestroyView can release the bound
     * views.
     */
    private Unbinder mUnbinder;
    /**
     * Stays null until the remarks field first changes, so a submit with only a reason selected
     * passes null remarks.
     */
    private String mRemarks;
    private MiscViewModel mMiscViewModel;

    public static ChargeFeedbackDialog newInstance() {
        return new ChargeFeedbackDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this dialog, so the view model lives only as long as the dialog does.
        mMiscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_charge_feedback, null);
        // Binding must come before the listener below, which reads mReasonRg and would otherwise
        // find it null.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Sets a fixed 305dp width, converted to pixels, and a height that wraps the content; this
        // must run after setContentView.
        dialog.getWindow().setLayout(DensityUtils.dp2px(305), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Reason changes reuse the same enable check as remarks edits, so either input alone can
        // unlock submit.
        mReasonRg.setOnCheckedChangeListener((group, checkedId) -> enableSubmitButton());
        return dialog;
    }

    @OnTextChanged(R.id.charge_feedback_edt_remarks)
    void OnRemarksTextChanged(CharSequence s, int start, int before, int count) {
        mRemarks = s.toString();
        enableSubmitButton();
    }

    private void enableSubmitButton() {
        // Submit is enabled when any reason is checked or the remarks are non-empty; for example,
        // no selection (-1) and "" disables it, while no selection and "late" enables it.
        // TextUtils.isEmpty also treats the initial null as empty.
        boolean enabled = mReasonRg.getCheckedRadioButtonId() != -1 || !TextUtils.isEmpty(mRemarks);
        mSubmitTv.setEnabled(enabled);
    }

    @OnClick({ R.id.charge_feedback_tv_cancel, R.id.charge_feedback_tv_submit })
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.charge_feedback_tv_cancel:
                // The state-loss variant avoids an exception if the host's state has already been
                // saved.
                dismissAllowingStateLoss();
                break;
            case R.id.charge_feedback_tv_submit:
                chargeFeedback();
                break;
            default:
                break;
        }
    }

    private void chargeFeedback() {
        // Observed with this dialog as lifecycle owner, so the callback stops once the dialog is
        // destroyed.
        mMiscViewModel.chargeFeedback(ReportType.user, getReason(), mRemarks).observe(this, response -> {
            dismissAllowingStateLoss();
            ToastUtil.showShortly(getContext(), response.getMsg());
        });
    }

    private String getReason() {
        // Remains null when no button is checked, which happens when the user submits with remarks
        // only.
        String reason = null;
        switch (mReasonRg.getCheckedRadioButtonId()) {
            case R.id.charge_feedback_rb_look_around:
                reason = mLookAroundRb.getText().toString();
                break;
            case R.id.charge_feedback_rb_not_suit:
                reason = mNotSuitRb.getText().toString();
                break;
            case R.id.charge_feedback_rb_unbalance:
                reason = mUnbalanceRb.getText().toString();
                break;
            case R.id.charge_feedback_rb_wallet_error:
                reason = mWalletErrorRb.getText().toString();
                break;
            case R.id.charge_feedback_rb_not_register:
                reason = mNotRegisterRb.getText().toString();
                break;
            case R.id.charge_feedback_rb_pay_later:
                reason = mPayLaterRb.getText().toString();
                break;
            default:
                break;
        }
        // Returns the visible label text of the checked button, not its id.
        return reason;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onCreateDialog never having run, in which case nothing was bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
