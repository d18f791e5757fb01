/*
 * Shows the static help layout for the hour ranking in a dialog with the same full-width, 480dp,
 * bottom-anchored window as HourRankDialog, so it covers that dialog exactly. The back icon
 * dismisses it, and the view binding is released in onDestroyView.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;

public class HourRankHelpDialog extends BaseDialog {

    private Context context;
    private Unbinder unbinder;

    public static HourRankHelpDialog newInstance() {
        return new HourRankHelpDialog();
    }

    @OnClick(R.id.hour_rank_help_back_iv)
    void onBackClick(View v) {
        // Allowing state loss lets the back icon close the dialog even after the host's state has
        // been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept here because onCreateDialog uses it to inflate the layout and build the Dialog.
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.dialog_hour_rank_help, null);
        // The binding only wires the back icon's click; it sets no fields.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(480));
        window.setGravity(Gravity.BOTTOM);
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
