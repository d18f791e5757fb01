/*
 * Dialog fragment with a progress spinner and a tip, which callers can switch to a success or
 * failure state that hides the spinner and shows the matching icon. The tip travels in the
 * arguments built by createArguments, is read in onCreate and is applied in onCreateDialog after
 * ButterKnife binds the views. onDestroyView unbinds them, leaving the fields null, and the show
 * methods skip null views. The back key closes the dialog only after setDismissible(true).
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

public class LoadingDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.loading_pbr)
    ProgressBar mLoadingPbr;
    @BindView(R.id.succeed_iv)
    ImageView mSucceedIv;
    @BindView(R.id.failed_iv)
    ImageView mFailedIv;
    @BindView(R.id.tips_tv)
    TextView mTipsTv;
    private Unbinder unbinder;
    /**
     * False by default, in which case onKey leaves the back key to the dialog's normal handling.
     */
    private boolean dismissible;

    private String tips;

    /**
     * The tips key written here is the one onCreate reads back.
     */
    public static Bundle createArguments(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        return bundle;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    /**
     * Before the views are bound or after they are unbound, each null view is skipped and nothing
     * is shown.
     */
    public void showFailed(String failedTips) {
        if (mTipsTv != null) {
            mTipsTv.setText(failedTips);
        }
        if (mLoadingPbr != null) {
            mLoadingPbr.setVisibility(View.GONE);
        }
        if (mSucceedIv != null) {
            mSucceedIv.setVisibility(View.GONE);
        }
        if (mFailedIv != null) {
            mFailedIv.setVisibility(View.VISIBLE);
        }
    }

    public void showSucceed(String succeedTips) {
        if (mTipsTv != null) {
            mTipsTv.setText(succeedTips);
        }
        if (mLoadingPbr != null) {
            mLoadingPbr.setVisibility(View.GONE);
        }
        if (mSucceedIv != null) {
            mSucceedIv.setVisibility(View.VISIBLE);
        }
        if (mFailedIv != null) {
            mFailedIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tips = arguments.getString("tips");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_loading, null);
        // Binding must happen before mTipsTv is used just below; otherwise the field is still
        // null.
        unbinder = ButterKnife.bind(this, root);

        WrappedDialog dialog = new WrappedDialog(getActivity(), R.style.AppDialog);
        dialog.setContentView(root);
        // Touching outside never closes it; closing by key is handled in onKey.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        mTipsTv.setText(tips);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dismissible) {
            // Allowing state loss lets it close even after the host's state has been saved.
            dismissAllowingStateLoss();
            return true;
        }
        // Other keys, and back while not dismissible, go to the dialog's default handling.
        return false;
    }
}
