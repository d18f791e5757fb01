/*
 * Shows a small alert dialog, 320dp wide, that StoreItemDetailDialog opens from its close icon. A
 * tap on the ok view dismisses it. Its ButterKnife binding is made in onCreateDialog and released
 * in onDestroyView.
 */
package com.lorbevia.mango.ui.me.store;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.util.DensityUtils;

public class StoreAlertDialog extends BaseDialog {

    public static StoreAlertDialog newInstance() {
        return new StoreAlertDialog();
    }

    private Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_store_alert, null);
        // The returned Unbinder is kept so that onDestroyView can remove the click listener this
        // binding installs.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Width is fixed at 320dp converted to pixels, and height follows the content.
        dialog.getWindow().setLayout(DensityUtils.dp(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in onCreateDialog, so it is still null if that method never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @OnClick
    void onOkClick(View view) {
        // Allows dismissal even after the host's state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }
}
