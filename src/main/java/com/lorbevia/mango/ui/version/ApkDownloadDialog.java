/*
 * Dialog fragment that shows APK download progress as a bar, a percentage label and a status tip.
 * newInstance puts the force flag in the arguments and onCreate reads it back. onCreateDialog then
 * inflates the layout, binds the three views through ButterKnife and builds a WrappedDialog whose
 * width comes from DensityUtils.dpToPx(300). The tip methods use mTipsTv without a check, so they
 * belong between onCreateDialog and onDestroyView; updateProgress skips any view that is not
 * bound.
 */
package com.lorbevia.mango.ui.version;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.util.DensityUtils;

public class ApkDownloadDialog extends BaseDialog {

    private boolean isForced;

    @BindView(R.id.progress)
    ProgressBar mProgressPbr;
    @BindView(R.id.tv_progress)
    AppCompatTextView mProgressTv;
    @BindView(R.id.tv_tips)
    AppCompatTextView mTipsTv;
    private Unbinder unbinder;

    public static ApkDownloadDialog newInstance(boolean force) {
        Bundle args = new Bundle();
        args.putBoolean("force", force);

        ApkDownloadDialog dialog = new ApkDownloadDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void showStartingTip() {
        mTipsTv.setText(R.string.app_downloading_tip_2);
    }

    public void showDownloadingTip() {
        mTipsTv.setText(R.string.app_downloading_tip_1);
    }

    public void showFinishedTip() {
        mTipsTv.setText(R.string.app_downloaded_tip);
    }

    public void showErrorTip() {
        mTipsTv.setText(R.string.app_downloading_tip_3);
    }

    public void updateProgress(int progress) {
        if (mProgressTv != null) {
            // For example, 42 shows "42%" and sets the bar to 42; the value is passed on
            // unchanged.
            mProgressTv.setText(progress + "%");
        }
        if (mProgressPbr != null) {
            mProgressPbr.setProgress(progress);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave isForced false, which keeps the dialog cancelable.
            isForced = arguments.getBoolean("force");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_apk_download, null);
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new WrappedDialog(getContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(contentView);
        dialog.setCancelable(!isForced);
        dialog.setCanceledOnTouchOutside(!isForced);

        if (isForced) {
            // WrappedDialog registers this lambda weakly but also holds it in a field, so it lives
            // as long as the dialog. It consumes both the down and up events of the back key;
            // every other key returns false and is handled normally.
            dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            });
        }
        dialog.getWindow().setLayout(DensityUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null if onCreateDialog never ran; unbinding nulls the three view fields.
        if (unbinder != null)
            unbinder.unbind();
    }
}
