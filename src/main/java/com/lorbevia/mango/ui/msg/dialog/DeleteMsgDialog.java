/*
 * Shows a confirmation at the bottom of the screen with cancel and confirm buttons, each handing
 * its click to a listener the caller supplies. The dialog deletes nothing and does not dismiss
 * itself on either button, and a button whose listener is unset does nothing.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;

public class DeleteMsgDialog extends BaseDialog {

    private Unbinder unbinder;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * DeleteMsgDialog_ViewBinding binds the two ids handled here to this method, and any other id
     * falls through unhandled.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            // Cancel does not close the dialog by itself; the cancel listener has to dismiss it if
            // that is wanted.
            case R.id.tv_delete_person_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
            case R.id.tv_delete_person_confirm:
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_delete_msg, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setContentView(view);
        // The back key and a touch outside still close the dialog without calling either listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
