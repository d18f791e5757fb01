/*
 * Asks the user in a modal dialog whether to allow location and reports the answer through
 * LocationChoiceListener. Back presses and outside touches are ignored, so only the two buttons
 * act. Both buttons reach onViewClicked, which tells them apart by id. The dialog does not dismiss
 * itself; its owner must close it after receiving the choice.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

public class LocationTipDialog extends BaseDialog {

    /**
     * allow is true for the OK button and false for the cancel button.
     */
    public interface LocationChoiceListener {
        void onChoice(boolean allow);
    }

    private Unbinder unbinder;
    private LocationChoiceListener choiceListener;

    public static LocationTipDialog newInstance() {
        return new LocationTipDialog();
    }

    public void setChoiceListener(LocationChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_location_tip, null);
        unbinder = ButterKnife.bind(this, view);
        // WrappedDialog is given the same dialog theme used elsewhere; the window is sized to its
        // content and centered below.
        WrappedDialog dialog = new WrappedDialog(getContext(), R.style.AppDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, for both key-down and key-up; every other
        // key returns false and keeps its default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // There is no null check here, so onCreateDialog must have run and set unbinder before the
        // view is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.dialog_base_cancel_btn, R.id.dialog_base_ok_btn})
    public void onViewClicked(View view) {
        // Answering leaves the dialog showing, and with no listener set a tap has no effect at
        // all.
        switch (view.getId()) {
            case R.id.dialog_base_cancel_btn:
                if (choiceListener != null) {
                    choiceListener.onChoice(false);
                }
                break;
            case R.id.dialog_base_ok_btn:
                if (choiceListener != null) {
                    choiceListener.onChoice(true);
                }
                break;
            default:
                break;
        }
    }
}
