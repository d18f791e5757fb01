/*
 * Shows a static rules dialog, 320 dp wide and as tall as its content. The user closes it with its
 * button, a back press or a touch outside. The context is captured in onCreate so that
 * onCreateDialog can inflate the layout and build the window. The ButterKnife binding made in
 * onCreateDialog is released in onDestroyView.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;

public class PkRuleDialog extends BaseDialog {

    private Context context;
    private Unbinder unbinder;

    @OnClick(R.id.pk_rule_close_iv)
    public void onCloseClick(View view) {
        // Dismisses even after the state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        // Must run before onCreateDialog, which inflates the layout with this context.
        initContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstantState) {
        View v = View.inflate(context, R.layout.dialog_pk_rule, null);
        unbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(context, R.style.DialogPrivacyStyle);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The width is fixed in dp; the height follows the layout.
        dialog.getWindow().setLayout(DensityUtils.dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initContext() {
        this.context = getContext();
    }
}
