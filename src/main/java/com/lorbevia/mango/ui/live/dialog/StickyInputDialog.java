/*
 * A bottom-anchored text input dialog whose text lives in a static field shared across instances.
 * setupViews mirrors every edit into currentText, sends the text to the submit listener on the
 * keyboard's send action, and watches the activity's keyboard height. When the keyboard hides with
 * empty text, the dialog closes. onViewCreated restores the saved text and opens the keyboard
 * after a delay. onDestroyView releases the keyboard observer.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogStickyInputBinding;
import com.lorbevia.mango.util.KeyboardHeightObserver;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.base.BaseDialog;

public class StickyInputDialog extends BaseDialog {

    private DialogStickyInputBinding binding;
    private Context context;
    private KeyboardHeightObserver keyboardObserver;
    // 当前输入框的文本
    private static String currentText = "";
    // 文本提交监听器
    private OnTextSubmitListener submitListener;

    /**
     * 文本提交监听器接口
     */
    public interface OnTextSubmitListener {
        void onTextSubmit(String text);
    }

    /**
     * 创建新实例
     * @return StickyInputDialog实例
     */
    public static StickyInputDialog newInstance() {
        Bundle args = new Bundle();
        StickyInputDialog fragment = new StickyInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置当前文本
     * @param text 文本内容
     */
    public void setCurrentText(String text) {
        // Writes the shared static field, so the value applies to whichever instance shows next.
        StickyInputDialog.currentText = text;
    }

    /**
     * 设置文本提交监听器
     * @param l 监听器
     */
    public void setSubmitListener(OnTextSubmitListener l) {
        this.submitListener = l;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The window is sized here because the dialog window exists once super has run.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
        // The style is set before the dialog is created, so the bottom-dialog theme applies.
        setStyle(STYLE_NO_TITLE, R.style.BaseBottomDialogTheme);
    }

    /**
     * 初始化上下文
     */
    private void initContext() {
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with the context captured in onCreate, unattached; setupViews then wires the
        // views before the root is returned.
        binding = DialogStickyInputBinding.inflate(LayoutInflater.from(context), null, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the observer created in setupViews before the view hierarchy is torn down.
        keyboardObserver.release();
        super.onDestroyView();
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Each edit, including deletions, replaces the shared text, so clearing the field
                // makes currentText "".
                currentText = text.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the send action submits; other actions return false so that default handling
            // still applies.
            if(i == EditorInfo.IME_ACTION_SEND) {
                Editable s = binding.editText.getText();
                // A null Editable is submitted as "" rather than skipped.
                String text = s != null ? s.toString() : "";
                if (submitListener != null) {
                    submitListener.onTextSubmit(text);
                }
                // The action is consumed whether or not a listener is set, and submitting does not
                // close the dialog.
                return true;
            }
            return false;
        });

        keyboardObserver = new KeyboardHeightObserver();
        // The observer watches the activity's decor view rather than the dialog's own view.
        keyboardObserver.attach(getActivity().getWindow().getDecorView(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHidden() {
                // Closes only when the shared text is empty: after the user clears the field and
                // hides the keyboard, the dialog closes; with "hi" typed, it stays open.
                if(TextUtils.isEmpty(StickyInputDialog.currentText)) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Showing the cursor and taking focus come before the keyboard request, so the keyboard
        // targets this field.
        binding.editText.setCursorVisible(true);
        binding.editText.requestFocus();
        KeyboardUtils.showSoftInput(context, binding.editText);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Restores the shared text with the cursor at the end; "abc" gives selection 3.
        if (!TextUtils.isEmpty(currentText)) {
            binding.editText.setText(currentText);
            binding.editText.setSelection(currentText.length());
        }
        // The keyboard opens 300 ms later on the main thread rather than at once.
        ThreadManager.getInstance().postToMainDelayed(() -> showKeyboard(), 300);
    }
}
