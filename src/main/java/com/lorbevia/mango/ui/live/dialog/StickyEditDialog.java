/*
 * A bottom-anchored dialog with three text actions that each report to a separately settable
 * listener. The caller creates it with newInstance and sets any of the three listeners. onCreate
 * captures the context, and onCreateDialog inflates the binding, sizes the window and wires all
 * three texts to onClick. onClick matches the tapped view by id and chooses the listener and
 * whether to close.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogStickyEditBinding;
import com.lorbevia.mango.ui.base.BaseDialog;

public class StickyEditDialog extends BaseDialog implements View.OnClickListener {

    private DialogStickyEditBinding binding;
    /**
     * Captured in onCreate and used by onCreateDialog for both inflation and the Dialog
     * constructor, so onCreate must run first, as the fragment lifecycle ensures.
     */
    private Context context;

    // 确定按钮点击
    private OnConfirmClickListener confirmListener;
    // 取消按钮点击
    private OnCancelClickListener cancelListener;
    // 其他View点击
    private OnViewClickListener viewClickListener;

    /**
     * The cancel and confirm callbacks take no arguments; the view callback receives the tapped
     * view.
     */
    public interface OnConfirmClickListener {
        void onClick();
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    public interface OnViewClickListener {
        void onClick(View v);
    }

    /**
     * 实例化
     */
    public static StickyEditDialog newInstance() {
        Bundle args = new Bundle();
        StickyEditDialog fragment = new StickyEditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置取消点击监听器
     */
    public void setCancelListener(OnCancelClickListener l) {
        this.cancelListener = l;
    }

    /**
     * 设置确认点击监听器
     */
    public void setConfirmListener(OnConfirmClickListener l) {
        this.confirmListener = l;
    }

    /**
     * 设置View 点击事件
     */
    public void setViewClickListener(OnViewClickListener l){
        this.viewClickListener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    private void initContext() {
        context = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflation happens here, so binding is null until the dialog is created.
        binding = DialogStickyEditBinding.inflate(LayoutInflater.from(context), null, false);
        Dialog dialog = new Dialog(context, R.style.BaseBottomDialogTheme);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Clicks are wired only after binding is set above.
        bindClicks();
        return dialog;
    }

    private void bindClicks() {
        binding.thirdText.setOnClickListener(this);
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by their ids, as read from the binding.
        if (view.getId() == binding.firstText.getId()) {
            // The dialog closes only when a cancel listener is set; without one, tapping firstText
            // leaves it open.
            if (cancelListener != null) {
                cancelListener.onClick();
                dismissAllowingStateLoss();
            }
        } else if (view.getId() == binding.secondText.getId()) {
            if (confirmListener != null) {
                confirmListener.onClick();
                dismissAllowingStateLoss();
            }
        } else if (view.getId() == binding.thirdText.getId()){
            if (viewClickListener != null) {
                viewClickListener.onClick(view);
            }
        }
    }
}
