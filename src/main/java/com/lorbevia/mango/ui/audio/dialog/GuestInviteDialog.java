/*
 * Bottom dialog that shows a user's avatar and name with a 5-second countdown and lets the viewer
 * confirm or dismiss. The user comes from arguments in onCreate; onCreateDialog builds the window,
 * starts the countdown and fills in the user. Confirming calls the host's InviteListener and
 * closes the dialog, and the countdown running out also closes it. Each value from the
 * activity-scoped AudioViewModel's single event restarts the countdown from 5 seconds.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.DialogGuestInviteBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.vm.AudioViewModel;

import java.util.Locale;

public class GuestInviteDialog extends BaseDialog {
    private UserBase user;
    private DialogGuestInviteBinding binding;
    private CountDownTimer countDownTimer;
    private InviteListener listener;
    private Context context;

    private void setupViews() {
        binding.actionText.setOnClickListener((View view) -> onCancelClicked(view));
        binding.titleText.setOnClickListener((View view) -> onCloseClicked(view));
        // Counts down 5000 ms with a tick every second. Each tick shows the whole seconds left, so
        // 3400 ms left shows 3. When time runs out, the title changes and the dialog closes.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onFinish() {
                binding.titleText.setText(getString(R.string.common_audio_room_guest_apply_empty));
                dismissAllowingStateLoss();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String content = getResources().getString(R.string.common_guest_invite);
                binding.titleText.setText(String.format(Locale.ENGLISH, content, millisUntilFinished / 1000));
            }
        };
        countDownTimer.start();
        // These replace the listeners set at the top of this method, since a view keeps only one
        // click listener: the title now confirms and the action text dismisses.
        binding.titleText.setOnClickListener((View view) -> onConfirmClicked(view));
        binding.actionText.setOnClickListener((View view) -> onDismissClicked(view));
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onInvite();
        }
        dismissAllowingStateLoss();
    }

    private void onDismissClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Cancelling and then starting restarts the same timer at its full 5 seconds; the event value
     * is not used.
     */
    private void restartTimer(Boolean ignored) {
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void bindUserInfo() {
        if (user != null) {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.ic_default_avatar);
            builder.error(R.drawable.ic_default_avatar);
            builder.circleCrop();
            ImageLoader loader = builder.build();
            loader.load(user.getAvatar(), binding.imageView);
            // The user's name fills the placeholder in the tip text.
            binding.messageText.setText(String.format(getString(R.string.common_audio_room_apply_guest_tips), user.getName()));
        }
    }

    public static GuestInviteDialog newInstance(UserBase user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("audio_live_data", user);
        GuestInviteDialog dialog = new GuestInviteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = bundle.getParcelable("audio_live_data");
        }
        // The view model is scoped to the activity, so the event is shared with anything else in
        // that activity using AudioViewModel. Observing with this dialog as owner stops delivery
        // once the dialog is destroyed.
        new ViewModelProvider(getActivity())
                .get(AudioViewModel.class)
                .getSingleEvent()
                .observe(this, (Boolean visible) -> restartTimer(visible));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The views are inflated here, not in onCreateView, and the countdown starts as soon as
        // the dialog is created.
        binding = DialogGuestInviteBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context, R.style.DialogBottomTheme);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setupViews();
        bindUserInfo();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so that no tick or finish callback touches the binding after the
        // view is gone.
        countDownTimer.cancel();
    }

    public interface InviteListener {
        void onInvite();
    }
}
