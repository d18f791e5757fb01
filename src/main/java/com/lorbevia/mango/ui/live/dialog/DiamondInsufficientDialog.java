/*
 * Shows a 300dp-wide dialog with recharge and cancel buttons whose click handlers come from the
 * caller. onCreateDialog copies the listeners held at that moment onto the views once, so the
 * setters must be called before the dialog is shown. A listener left null leaves its button with
 * no handler.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;

public class DiamondInsufficientDialog extends BaseDialog {
    private Unbinder unbinder;
    private View.OnClickListener rechargeListener;
    private View.OnClickListener cancelListener;

    @BindView(R.id.recharge_tv)
    AppCompatTextView mRechargeTv;
    @BindView(R.id.cancel_tv)
    AppCompatTextView mCancelTv;

    /**
     * Takes effect only if set before onCreateDialog runs.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setRechargeListener(View.OnClickListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_diamond_insufficient, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.NormalDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        window.setLayout(DensityUtils.dpToPx(300), -2);

        mRechargeTv.setOnClickListener(rechargeListener);
        mCancelTv.setOnClickListener(cancelListener);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The guard covers a teardown where onCreateDialog never ran.
        if (unbinder != null)
            unbinder.unbind();
    }
}
