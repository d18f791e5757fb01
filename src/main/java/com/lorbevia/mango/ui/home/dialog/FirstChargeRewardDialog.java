/*
 * Shows a first-charge reward popup whose single text view holds either a caller-supplied tip or a
 * formatted diamond count. One of the two factories stores its value in the fragment arguments,
 * and onCreate reads both keys back. onCreateDialog then inflates the layout, binds views through
 * ButterKnife and chooses the text. The OK image dismisses the popup, and onDestroyView releases
 * the unbinder saved during onCreateDialog.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;

public class FirstChargeRewardDialog extends BaseDialog {

    private long diamonds;
    private String tips;
    private Unbinder unbinder;

    @BindView(R.id.dialog_first_charge_reward_reward_tv)
    AppCompatTextView mRewardTv;

    /**
     * Factory for the diamond form: no "tips" key is stored, so onCreate reads tips as null and
     * the formatted diamond text is shown.
     */
    public static FirstChargeRewardDialog newInstanceWithDiamonds(long diamonds) {
        Bundle bundle = new Bundle();
        bundle.putLong("diamonds", diamonds);
        FirstChargeRewardDialog dialog = new FirstChargeRewardDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Factory for the tip form: no "diamonds" key is stored, so getLong yields 0 for diamonds.
     */
    public static FirstChargeRewardDialog newInstanceWithTips(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        FirstChargeRewardDialog dialog = new FirstChargeRewardDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is treated as non-null; both factories set arguments, so creating the
        // dialog any other way would fail here.
        diamonds = bundle.getLong("diamonds");
        tips = bundle.getString("tips");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dialog_first_charge_reward, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(view);

        // A null or empty tip falls back to the resource string formatted with diamonds; for
        // example, newInstanceWithDiamonds(50) puts 50 into the format's placeholder.
        if (TextUtils.isEmpty(tips)) {
            mRewardTv.setText(String.format(getString(R.string.first_charge_reward_text), diamonds));
        } else {
            mRewardTv.setText(tips);
        }

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null if onCreateDialog never ran, and then there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.dialog_first_charge_reward_ok_iv)
    public void onOkClick(View view) {
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
