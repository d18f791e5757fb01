/*
 * Shows a full-screen dialog after a guard purchase that plays one SVGA animation chosen by
 * guardian type. newInstance puts the type in the arguments. onCreate reads it back and keeps the
 * activity as context. onCreateDialog, which runs after onCreate, inflates the binding, builds the
 * window and then wires the close button, starts the asset decode and sets the playback callback,
 * all through the shared binding.
 */
package com.lorbevia.mango.ui.guardian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogGuardCompletedBinding;
import com.lorbevia.mango.util.StatusBarUtils2;
import com.lorbevia.mango.ui.base.BaseDialog;

public class GuardCompletedDialog extends BaseDialog {
    private DialogGuardCompletedBinding binding;
    private String guardianType;
    private Context context;

    /**
     * Maps type "1", "2" and "3" to silver, golden and super asset files and decodes the chosen
     * one asynchronously.
     */
    private void loadSvga() {
        SVGAParser parser = new SVGAParser(context);
        String fileName = "";
        switch (guardianType) {
            case "1":
                fileName = "svga/guardian_silver.svga";
                break;
            case "2":
                fileName = "svga/guardian_golden.svga";
                break;
            case "3":
                fileName = "svga/guardian_super.svga";
                break;
        }
        parser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {

                // Starts only if nothing is already playing, so a late decode result does not
                // restart an animation in progress.
                if (!binding.svgaImage.isAnimating()) {
                    final SVGADrawable drawable = new SVGADrawable(videoItem);
                    binding.svgaImage.setImageDrawable(drawable);
                    binding.svgaImage.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });


    }

    private void bindCloseButton() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state-loss variant lets the tap dismiss the dialog even after the host has
                // saved its instance state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The type travels in the arguments bundle, so onCreate can read it again when the fragment is
     * recreated.
     */
    public static GuardCompletedDialog newInstance(String guardianType) {
        Bundle bundle = new Bundle();
        bundle.putString("guardian_type", guardianType);
        GuardCompletedDialog dialog = new GuardCompletedDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void bindSvgaCallback() {
        binding.svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {
                // Stopping at the first repeat ends playback after a single pass instead of
                // looping.
                binding.svgaImage.stopAnimation();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is taken here because onCreateDialog needs it for inflation and the Dialog
        // constructor.
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null)
            guardianType = bundle.getString("guardian_type");

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Inflated with no parent; the dialog becomes the root's parent through setContentView.
        binding = DialogGuardCompletedBinding.inflate(LayoutInflater.from(context), null, false);
        Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A full-screen style alone does not set the size, so the window is stretched to match
        // parent and the status bar is made transparent.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtils2.makeTransparent(window);

        // These calls need binding, so they must stay after the inflation above.
        bindCloseButton();

        loadSvga();

        bindSvgaCallback();

        return dialog;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}
