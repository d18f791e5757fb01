/*
 * Bottom sheet of four option rows. The visibility flags and click listeners are fields read only
 * once in onCreateDialog, so every setter must be called before the dialog is shown.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogLiveRemindOptionBinding;
import com.lorbevia.mango.ui.base.BaseDialog;

public class LiveRemindDialog extends BaseDialog {
    private DialogLiveRemindOptionBinding binding;
    /**
     * By default the first option is hidden and the second and third are shown. optionOne has no
     * flag, and its visibility is never changed here.
     */
    private boolean firstOptionVisible = false;
    private boolean secondOptionVisible = true;
    private boolean thirdOptionVisible = true;

    private View.OnClickListener secondClickListener;
    private View.OnClickListener thirdClickListener;
    private View.OnClickListener firstClickListener;
    private Context context;
    private View.OnClickListener fourthClickListener;

    public LiveRemindDialog() {
    }

    /**
     * Captures the context in onCreate because onCreateDialog inflates the layout and builds the
     * Dialog with it.
     */
    private void initContext() {
        context = getContext();
    }

    public static LiveRemindDialog newInstance() {
        return new LiveRemindDialog();
    }

    public void setFourthClickListener(View.OnClickListener fourthClickListener) {
        this.fourthClickListener = fourthClickListener;
    }

    public void setSecondClickListener(View.OnClickListener clickListener) {
        secondClickListener = clickListener;
    }

    public void setThirdClickListener(View.OnClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
    }

    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }

    public void setSecondOptionVisible(boolean visibleParam) {
        secondOptionVisible = visibleParam;
    }

    public void setThirdOptionVisible(boolean visibleParam) {
        thirdOptionVisible = visibleParam;
    }

    public void setFirstOptionVisible(boolean visibleParam) {
        firstOptionVisible = visibleParam;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Layout and window are configured before anything is bound. Changing a flag or listener
        // after this point has no effect on the dialog already built.
        binding = DialogLiveRemindOptionBinding.inflate(LayoutInflater.from(context), null, false);
        Dialog dialog = new Dialog(context, R.style.LiveDialogTheme);
        dialog.setContentView(binding.getRoot());
        // Back and touches outside both dismiss the sheet, which spans the full width at the
        // bottom of the screen.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // The first option's flag and listener drive the optionFour view.
        binding.optionFour.setVisibility(firstOptionVisible ? View.VISIBLE : View.GONE);
        binding.optionFour.setOnClickListener(firstClickListener);

        binding.optionTwo.setVisibility(secondOptionVisible ? View.VISIBLE : View.GONE);
        binding.optionTwo.setOnClickListener(secondClickListener);


        binding.optionThree.setVisibility(thirdOptionVisible ? View.VISIBLE : View.GONE);
        binding.optionThree.setOnClickListener(thirdClickListener);


        // The fourth listener drives optionOne, which has no visibility flag.
        binding.optionOne.setOnClickListener(fourthClickListener);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
