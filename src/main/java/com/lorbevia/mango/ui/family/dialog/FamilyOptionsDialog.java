/*
 * Shows a bottom sheet of six option rows whose visibility depends on the member and owner flags
 * set by the caller. Each click is passed on to the caller's OptionClickListener with the clicked
 * view, so the caller tells options apart by view id. The flags and listener have to be set before
 * the dialog is shown, because initViews reads the flags once inside onCreateDialog and onClick
 * calls the listener directly. The dialog does not dismiss itself on a click.
 */
package com.lorbevia.mango.ui.family.dialog;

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

import com.lorbevia.mango.databinding.DialogFamilyOptionsBinding;
import com.lorbevia.mango.ui.base.BaseDialog;

// 可以修改的更多选项对话框
public class FamilyOptionsDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    private DialogFamilyOptionsBinding binding;

    private boolean isMember;

    private boolean isOwner;

    private OptionClickListener clickListener;

    private void initContext() {
        context = getContext();
    }

    private void initViews() {
        // Visibility by role: a member sees only four and six; a non-member owner sees all six; a
        // non-member non-owner sees only three and five. If both flags are true, the member case
        // wins.
        binding.optionTwo.setVisibility(!isMember && isOwner ? View.VISIBLE : View.GONE);
        binding.optionSix.setVisibility(!isMember && !isOwner ? View.GONE : View.VISIBLE);
        binding.optionFour.setVisibility(!isMember && !isOwner ? View.GONE : View.VISIBLE);
        binding.optionThree.setVisibility(isMember ? View.GONE : View.VISIBLE);
        binding.optionOne.setVisibility(!isMember && isOwner ? View.VISIBLE : View.GONE);
        binding.optionFive.setVisibility(isMember ? View.GONE : View.VISIBLE);

        binding.optionTwo.setOnClickListener(this);
        binding.optionSix.setOnClickListener(this);
        binding.optionFour.setOnClickListener(this);
        binding.optionFive.setOnClickListener(this);
        binding.optionThree.setOnClickListener(this);
        binding.optionOne.setOnClickListener(this);
        binding.optionTwo.setOnClickListener(this);
    }

    public static FamilyOptionsDialog newInstance() {
        return new FamilyOptionsDialog();
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setClickListener(OptionClickListener listener) {
        clickListener = listener;
    }

    /**
     * Every row uses this single handler and forwards the view unchanged.
     */
    @Override
    public void onClick(View v) {
        clickListener.onClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogFamilyOptionsBinding.inflate(LayoutInflater.from(context), null, false);
        Dialog dialog = new Dialog(context, 2131820776);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initViews();

        return dialog;
    }

    public interface OptionClickListener {
        void onClick(View v);
    }
}
