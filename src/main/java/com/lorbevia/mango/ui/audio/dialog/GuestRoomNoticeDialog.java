/*
 * Shows the room owner's notice in a fixed-size, centered dialog whose text scrolls. onCreate
 * keeps the Anchor's UserBase, and onCreateDialog builds a WrappedDialog, wires a close tap and
 * scrolling, sizes the window to 320 by 280 dp and immediately requests the room info. The
 * request's notify text then fills titleText.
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

import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.RoomInfo;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.DialogGuestRoomNoticeBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.vm.AudioViewModel;

/**
 * Guest room notice dialog
 */
public class GuestRoomNoticeDialog extends BaseDialog {

    private AudioViewModel audioViewModel;
    /**
     * Taken from getActivity() in onCreate and used both to inflate the binding and to build the
     * dialog.
     */
    private Context context;

    private DialogGuestRoomNoticeBinding binding;

    private Anchor anchor;
    private UserBase userBase;

    /**
     * Stores the Anchor under "room_info_data", which onCreate reads back.
     */
    public static GuestRoomNoticeDialog newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("room_info_data", anchor);
        GuestRoomNoticeDialog fragment = new GuestRoomNoticeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A failed result or null data leaves titleText as inflated.
     */
    private void onNoticeLoaded(ApiResult<RoomInfo> result) {
        if (result.isSuccess()) {
            RoomInfo data = result.getData();
            if (data != null) {
                binding.titleText.setText(data.getNotify());
            }
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Needs userBase to be non-null. The result is observed with this fragment as lifecycle owner,
     * so it arrives only while the fragment is active.
     */
    private void loadNotice() {
        audioViewModel.fetchRoomInfo(userBase.getUid())
                .observe(this, this::onNoticeLoaded);
    }

    /**
     * Must run before onCreateDialog, which uses context, userBase and audioViewModel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            anchor = arguments.getParcelable("room_info_data");
            if (anchor != null) {
                userBase = anchor.getUserBase();
            }
        }

        audioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
    }

    /**
     * The binding is created here rather than in onCreateView, and its root becomes the dialog's
     * content directly.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogGuestRoomNoticeBinding.inflate(LayoutInflater.from(context),
                null, false);
        Dialog dialog = new WrappedDialog(context, 2131820786);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        // Close on click
        binding.contentText.setOnClickListener(this::onCloseClick);

        // Make text view scrollable
        binding.titleText.setMovementMethod(ScrollingMovementMethod.getInstance());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dp sizes are converted to pixels so the dialog keeps the same physical size across
        // screen densities.
        window.setLayout(DensityUtils.dpToPx(320), DensityUtils.dpToPx(280));

        loadNotice();

        return dialog;
    }
}
