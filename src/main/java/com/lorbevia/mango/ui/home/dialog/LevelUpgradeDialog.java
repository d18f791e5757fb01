/*
 * Plays a full-screen level-up animation with the new level drawn into it, and closes itself when
 * the animation finishes. newInstanceWithLevel stores the level in the arguments, and onCreate
 * reads it back. onCreateDialog keeps the Context, binds the animation view, starts the
 * asynchronous asset parse and registers the finish callback that dismisses. The parse callback
 * relies on context, level and the bound view, and onDestroyView's unbind clears that view for the
 * callback's null check.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;

import java.util.Locale;

public class LevelUpgradeDialog extends BaseDialog {

    /**
     * Captured in onCreateDialog and read later by the parse callback for assets, the font and the
     * level string.
     */
    private Context context;
    private int level;
    private Unbinder unbinder;

    @BindView(R.id.dialog_level_upgrade_level_siv)
    SVGAImageView mLevelUpgradeSiv;

    private void playSvgaAnimation() {
        SVGAParser parser = new SVGAParser(context);
        // Decoding completes asynchronously, so onComplete may run after setupSvgaCallback below
        // or after the view has been destroyed.
        parser.decodeFromAssets("svga/level_upgrade.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoItem) {
                // onComplete can run after unbind has nulled the view, so a null view means the
                // dialog is gone. It also skips when mLevelUpgradeSiv.isAnimating() is true.
                if (mLevelUpgradeSiv == null || mLevelUpgradeSiv.isAnimating()) {
                    return;
                }
                // Draw the level number into the "level" slot of the animation
                SVGADynamicEntity textPainter = new SVGADynamicEntity();
                TextPaint textPaint = new TextPaint();
                // White text at 20 sp in the bundled bold italic font.
                textPaint.setColor(Color.parseColor("#FFFFFF"));
                textPaint.setTextSize(DensityUtils.sp(20));
                textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SeravekBasic-BoldItalic.otf"));
                // Locale.ENGLISH fixes number formatting regardless of device language; for
                // example, level 12 is inserted into the level_upgrade_number pattern.
                String text = String.format(Locale.ENGLISH, context.getString(R.string.level_upgrade_number), level);
                // The key "level" names the slot in the animation file that receives the text;
                // with any other key the text does not appear.
                textPainter.setDynamicText(text, textPaint, "level");

                // Pairs the parsed animation with the dynamic text so playback renders the level
                // inside it.
                SVGADrawable drawable = new SVGADrawable(svgaVideoItem, textPainter);
                mLevelUpgradeSiv.setImageDrawable(drawable);
                mLevelUpgradeSiv.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Stores the level under "level" for onCreate to read after any re-creation.
     */
    public static LevelUpgradeDialog newInstanceWithLevel(int level) {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        LevelUpgradeDialog dialog = new LevelUpgradeDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Only onFinished does anything: once playback ends, the dialog dismisses itself, allowing
     * state loss in case the host has saved its state.
     */
    private void setupSvgaCallback() {
        mLevelUpgradeSiv.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is treated as non-null; a missing key yields level 0.
        level = bundle.getInt("level");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context = getContext();
        View view = View.inflate(context, R.layout.dialog_level_upgrade, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(view);
        // Stretches the window to fill the screen in both directions so the animation is not
        // confined to its content size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // play svga
        playSvgaAnimation();
        setupSvgaCallback();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls mLevelUpgradeSiv, which is what the parse callback checks to skip
        // playback once the view is gone.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
