/*
 * Shows an update prompt for the VersionInfo that newInstance stores in the fragment arguments;
 * onCreate reads it back and keeps the context, and onCreateDialog builds the window, wires the
 * three click handlers and applies the force rules. In a forced update the cancel and close
 * controls are hidden and the back key and outside taps cannot dismiss the dialog. Tapping update
 * first checks storage permissions: if they are held, updateListener runs at once, otherwise they
 * are requested and onRequestPermissionsResult runs the same listener once they are granted.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.databinding.DialogVersionBinding;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import androidx.appcompat.widget.AppCompatTextView;

public class VersionDialog extends BaseDialog {

    private Context context;

    private DialogVersionBinding binding;

    private VersionInfo versionInfo;

    private UpdateListener updateListener;

    private CancelListener cancelListener;

    /**
     * With no cancel listener the dialog dismisses itself; when one is set, only the listener is
     * called, and closing the dialog is up to it.
     */
    private void onCancelClick(View view) {
        if (cancelListener == null) {
            dismissAllowingStateLoss();
        } else {
            cancelListener.onCancel();
        }
    }

    private void onUpdateClick(View view) {
    	requestUpdate();
    }

    /**
     * Unlike the cancel button, the close icon always dismisses, after notifying the cancel
     * listener if one is set.
     */
    private void onCloseClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The "version_info" key must match the one read in onCreate; keeping the info in arguments
     * lets a recreated fragment restore it.
     */
    public static VersionDialog newInstance(VersionInfo versionInfo) {
        Bundle args = new Bundle();
        args.putParcelable("version_info", versionInfo);
        VersionDialog fragment = new VersionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request code 100 must match the check in onRequestPermissionsResult; with no listener set,
     * either path ends without a callback.
     */
    private void requestUpdate() {
    	String[] permissions = PermissionUtils.getStorageNames();
    	if (PermissionUtils.hasPermissions(context, permissions)) {
            if (updateListener != null) {
                updateListener.onUpdate();
            }
        } else {
    		PermissionUtils.requestPermissions(this, permissions, 100);
        }
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because onCreateDialog and requestUpdate use it rather than calling
        // getContext again.
        context = getContext();

        Bundle args = getArguments();
        if (args != null) {
            // Stays null when no arguments were set; onCreateDialog then leaves the tips and
            // button visibility as inflated.
            versionInfo = args.getParcelable("version_info");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogVersionBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context, 2131820784);
        dialog.setContentView(binding.getRoot());
        // Fixed width of 300 dp converted to pixels; the height follows the content.
        dialog.getWindow().setLayout(DensityUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Lets long update tips scroll inside their text view.
        binding.textView2.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.textView.setOnClickListener(this::onCancelClick);
        binding.textView3.setOnClickListener(this::onUpdateClick);
        binding.imageView.setOnClickListener(this::onCloseClick);

        if (versionInfo != null) {
            binding.textView2.setText(versionInfo.getUpdateTips() == null ? "" : versionInfo.getUpdateTips());
            if (versionInfo.isForce()) {
                binding.textView.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.GONE);
                // Both the fragment and the dialog are made non-cancelable, and the key listener
                // below also swallows back presses.
                setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                // Only the back key is consumed; other keys return false and are handled normally.
                dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                    //return true for intercepting KeyEvent
                    return keyCode == KeyEvent.KEYCODE_BACK;
                });
            } else {
                binding.textView.setVisibility(View.VISIBLE);
                binding.imageView.setVisibility(View.VISIBLE);
                setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
        return dialog;
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Reacts only to the request made in requestUpdate, and only when isGranted accepts the
		// results; otherwise nothing happens.
		if (requestCode == 100 && PermissionUtils.isGranted(grantResults)) {
            if (updateListener != null) {
                updateListener.onUpdate();
            }
        }
	}

	public interface UpdateListener {
        void onUpdate();
    }

    public interface CancelListener {
        void onCancel();
    }

    AppCompatTextView updateInfoTv;
    AppCompatTextView updateTv;
    AppCompatTextView cancelTv;
}
