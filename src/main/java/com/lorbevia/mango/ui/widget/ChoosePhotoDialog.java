/*
 * Bottom-anchored dialog with take-photo, album and cancel buttons, each routed through onClick to
 * the listener set for it. Settings are plain fields read when onCreateDialog builds the view, so
 * setShowTakePhoto must be called before the dialog is shown. Listeners are read at click time,
 * and a button whose listener is null just dismisses the dialog.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

/**
 * Bottom sheet offering "take photo", "choose from album" and "cancel". Each button runs the
 * listener its caller set; the caller dismisses.
 */
public class ChoosePhotoDialog extends BaseDialog {

    /**
     * Read only in onCreateDialog, so changing it later neither hides nor shows the button.
     */
    private boolean showTakePhoto = true;
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener albumListener;
    private View.OnClickListener cancelListener;

    public static ChoosePhotoDialog newInstance() {
        return new ChoosePhotoDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_photo, null, false);
        Dialog dialog = new WrappedDialog(getActivity(), R.style.dialog_common);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width at the bottom of the screen, with a height that fits the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View takePhoto = view.findViewById(R.id.choose_photo_take_tv);
        takePhoto.setVisibility(showTakePhoto ? View.VISIBLE : View.GONE);
        // The lambdas read the listener fields when clicked, so a listener set after show still
        // applies.
        takePhoto.setOnClickListener(v -> onClick(takePhotoListener, v));
        view.findViewById(R.id.choose_photo_album_tv).setOnClickListener(v -> onClick(albumListener, v));
        view.findViewById(R.id.choose_photo_cancel_tv).setOnClickListener(v -> onClick(cancelListener, v));
        return dialog;
    }

    /**
     * A set listener receives the click and must close the dialog itself; with no listener, the
     * dialog just closes.
     */
    private void onClick(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        } else {
            dismissAllowingStateLoss();
        }
    }

    public void setShowTakePhoto(boolean showTakePhoto) {
        this.showTakePhoto = showTakePhoto;
    }

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setAlbumListener(View.OnClickListener albumListener) {
        this.albumListener = albumListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
