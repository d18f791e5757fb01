/*
 * Shows a centered read-only popup with the notice of the signed-in user's own room, fetched
 * through AudioViewModel while the dialog is built. The whole view is created in onCreateDialog
 * rather than onCreateView, inside a fixed 320 by 280 dp window in which the notice scrolls.
 * Confirm dismisses and calls RoomNoticeListener.onConfirm; close only dismisses.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.RoomInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.DialogRoomNoticeBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.vm.AudioViewModel;

/** 房间公告弹窗 */
public class RoomNoticeDialog extends BaseDialog {

    public static RoomNoticeDialog newInstance() {
        final Bundle args = new Bundle();
        final RoomNoticeDialog dialog = new RoomNoticeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private AudioViewModel viewModel;

    private DialogRoomNoticeBinding binding;

    private Context context;

    private RoomNoticeListener listener;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is the context for inflation and for the dialog window.
        this.context = getActivity();
        viewModel = new ViewModelProvider(this).get(AudioViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // The binding is created here, before loadRoomNotice starts, so it exists when the result
        // arrives.
        binding = DialogRoomNoticeBinding.inflate(LayoutInflater.from(context), null, false);
        final Dialog dialog = new WrappedDialog(context, R.style.dialog_full);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        // Set listener.
        binding.textView1.setOnClickListener(this::onConfirmClick);
        binding.textView3.setOnClickListener(this::onCloseClick);
        // Lets the notice scroll when it is longer than the fixed-height window.
        binding.textView2.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Window config.
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The size is fixed in dp converted to pixels instead of wrapping the content.
        window.setLayout(DensityUtils.dpToPx(320), DensityUtils.dpToPx(280));
        // The result is delivered once the fragment's lifecycle is active, since it is observed
        // with this dialog as owner.
        loadRoomNotice();

        return dialog;
    }

    public void setListener(final RoomNoticeListener listener) {
        this.listener = listener;
    }

    private void onConfirmClick(final View view) {
        // Without a listener, confirm does nothing, not even dismiss.
        if (listener != null) {
            dismissAllowingStateLoss();
            listener.onConfirm();
        }
    }

    private void onCloseClick(final View view) {
        dismissAllowingStateLoss();
    }

    // <editor-fold defaultstate="collapsed" desc="Backend API">

    private void loadRoomNotice() {
        final User user = UserManager.getInstance().getUser();
        if (user != null) {
            // No signed-in user means no fetch, and the notice view keeps its layout text.
            viewModel.fetchRoomInfo(user.getUid()).observe(RoomNoticeDialog.this, this::handleRoomInfo);
        }
    }

    private void handleRoomInfo(ApiResult<RoomInfo> result) {
        // A failed result or null data leaves the text unchanged.
        if (result.isSuccess()) {
            final RoomInfo info = result.getData();
            if (info != null) {
                binding.textView2.setText(info.getNotify());
            }
        }
    }

    // </editor-fold>

    public interface RoomNoticeListener {
        void onConfirm();
    }
}
