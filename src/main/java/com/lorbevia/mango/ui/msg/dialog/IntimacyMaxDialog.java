/*
 * Shows a full-screen, transparent, cancelable dialog that holds an SVGA animation view. It closes
 * either when that animation reports it has finished or when the root view is tapped. The context
 * is taken from the host activity in onCreate, which runs before onCreateDialog uses it to inflate
 * the layout.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogIntimacyMaxBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.util.StatusBarUtils2;

public class IntimacyMaxDialog extends BaseDialog {

    private Context context;
    private DialogIntimacyMaxBinding binding;

    /**
     * Holds the root tap handler, which closes the dialog just as the animation's finish does.
     */
    private View.OnClickListener rootClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogIntimacyMaxBinding.inflate(LayoutInflater.from(context), null, false);

        Dialog dialog = new Dialog(context, R.style.TransparentDialogFragment);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // The window is stretched to the whole screen in both directions, so the tappable root
        // covers the full display.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtils2.setImmersive(window);

        binding.svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // dismissAllowingStateLoss still closes the dialog if playback ends after the host
                // has saved its state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onStep(int i, double v) {}

            @Override
            public void onRepeat() {}

            @Override
            public void onPause() {}
        });

        rootClickListener = v -> dismissAllowingStateLoss();
        binding.getRoot().setOnClickListener(rootClickListener);

        return dialog;
    }
}
