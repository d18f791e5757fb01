/*
 * Shows a full-screen, cancelable dialog fragment after a VIP purchase. It decodes an SVGA asset,
 * puts a formatted "level" text into it, plays it and pauses it at the first repeat. The context
 * is captured in onCreate, before onCreateDialog builds the view. The confirm listener must be set
 * before the dialog is created, because it is attached to the button only then.
 */
package com.lorbevia.mango.ui.me.vip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogVipCompletedOldBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.StatusBarUtils2;

import java.util.Locale;

public class VipCompletedOldDialog extends BaseDialog {

    /**
     * Set in onCreate and used by onCreateDialog and by the asynchronous decode callback to load
     * the strings, the font and the parser.
     */
    private Context context;
    private DialogVipCompletedOldBinding binding;
    /**
     * Stored by setConfirmListener and read only in onCreateDialog. Setting it after the dialog is
     * built does not reach the button.
     */
    private View.OnClickListener clickListener;

    /**
     * Decoding runs asynchronously, and the drawable is built only in onComplete. A decode error
     * leaves the view empty.
     */
    private void playSuccessAnimation() {
        new SVGAParser(context).decodeFromAssets("svga/vip_success.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoItem) {
                // If the view is already animating, the drawable is not rebuilt or restarted.
                if (!binding.svgaImageView.isAnimating()) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.parseColor("#FFFFFF"));
                    // 20dp is converted to pixels, so the text size follows screen density.
                    textPaint.setTextSize(DensityUtils.dpToPx(20));
                    textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SeravekBasic-BoldItalic.otf"));
                    // Fills the SVGA's "level" text slot with level_format formatted with 100.
                    // Locale.ENGLISH keeps the digits Western whatever the device locale is.
                    dynamicEntity.setDynamicText(String.format(Locale.ENGLISH, context.getString(R.string.level_format), 100), textPaint, "level");

                    SVGADrawable drawable = new SVGADrawable(svgaVideoItem, dynamicEntity);

                    binding.svgaImageView.setImageDrawable(drawable);
                    binding.svgaImageView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Pausing in onRepeat stops the animation after its first full loop instead of letting it
     * loop. The other callbacks do nothing.
     */
    private void setAnimationCallback() {
        binding.svgaImageView.setCallback(new SVGACallback() {

            @Override
            public void onRepeat() {
                binding.svgaImageView.pauseAnimation();
            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onPause() {

            }
        });
    }

    /**
     * Call this before the dialog is shown, because onCreateDialog reads the listener only once.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the root becomes the dialog's content view directly.
        binding = DialogVipCompletedOldBinding.inflate(LayoutInflater.from(context), null, false);
        Dialog dialog = new Dialog(context, 2131820785);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Makes the window fill the screen in both directions, so the animation layout covers the
        // whole display.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtils2.setLightStatusBar(window);
        binding.button.setOnClickListener(clickListener);
        // Starts the asynchronous decode, then attaches the pause-on-repeat callback to the same
        // SVGA view.
        playSuccessAnimation();
        setAnimationCallback();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
