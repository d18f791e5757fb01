/*
 * Verification-code input widget: one EditText with its cursor hidden takes the typing, while a
 * row of codeLength text boxes shows one character each. initViews reads the XML attributes,
 * builds the boxes and then calls initInput. initInput caps the input length and attaches
 * textWatcher. On every change, textWatcher copies the text into the boxes, highlights the next
 * empty box, re-enables the boxes and passes the full text to the listener. setCodeError and
 * setText let the caller change the box state and the content from outside.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorbevia.mango.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeView extends ConstraintLayout {
    // 输入框容器
    private LinearLayoutCompat boxContainer;
    // 输入框
    private AppCompatEditText  inputEdit;
    // 输入框列表
    private List<AppCompatTextView> codeViews;
    // 验证码长度
    private int codeLength;
    // 输入框宽度
    private int boxWidth;
    // 输入框高度
    private int boxHeight;
    // 输入框背景
    private int boxBackgroundRes;
    // 输入框样式
    private int inputStyle;
    // 输入框字体颜色
    private int textColor;
    // 输入监听器
    public OnCodeInputListener codeInputListener;

    /**
     * Constants compared with the inputStyle attribute: with 1 the boxes use the bold asset
     * typeface, and any other value leaves the default font.
     */
    public int styleDefault = 0;
    public int styleBold = 1;

    public VerifyCodeView(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr)    {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_verify_code_view, this);
        // 输入框容器
        boxContainer = view.findViewById(R.id.code_container);
        // 输入框
        inputEdit  = view.findViewById(R.id.code_edit);
        // 获取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        // Defaults when an attribute is missing: color_999999 text, 6 boxes, 40 by 48 pixels per
        // box, and no background (0).
        textColor = typedArray.getColor(R.styleable.VerifyCodeView_textColor, getResources().getColor(R.color.color_999999));
        codeLength = typedArray.getInt(R.styleable.VerifyCodeView_codeLength, 6);
        boxWidth = (int) typedArray.getDimension(R.styleable.VerifyCodeView_boxWidth, 40);
        boxHeight = (int) typedArray.getDimension(R.styleable.VerifyCodeView_boxHeight, 48);
        boxBackgroundRes = typedArray.getResourceId(R.styleable.VerifyCodeView_boxBackground, 0);
        inputStyle = typedArray.getInt(R.styleable.VerifyCodeView_inputStyle, styleDefault);
        typedArray.recycle();

        codeViews = new ArrayList<>();
        for (int i = 0; i < codeLength; i++) {
            // Each box is inflated from its own item layout with no parent and then added to the
            // container; width and height are set afterwards on the text view's layout params, in
            // pixels.
            View onceView = LayoutInflater.from(context).inflate(R.layout.mango_view_verify_code_item, null);
            AppCompatTextView itemView = onceView.findViewById(R.id.code_text);
            itemView.setTextColor(textColor);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
            if (inputStyle == styleBold) {
                itemView.setTypeface(typeface);
            }
            if (boxBackgroundRes != 0) {
                itemView.setBackgroundResource(boxBackgroundRes);
            }
            boxContainer.addView(onceView);
            codeViews.add(itemView);
            itemView.getLayoutParams().width = boxWidth;
            itemView.getLayoutParams().height = boxHeight;
        }
        if (!codeViews.isEmpty()) {
            // Highlights the first box as the place where the first character will appear.
            codeViews.get(0).setSelected(true);
        }
        initInput();
    }

    private void initInput() {
        // The length filter also cuts pasted text or setText input, so the watcher never sees more
        // characters than there are boxes.
        InputFilter[] inputFilters = { new InputFilter.LengthFilter(codeLength) };
        inputEdit.setFilters(inputFilters);
        // The cursor is hidden because the highlighted box shows where typing goes.
        inputEdit.setCursorVisible(false);
        inputEdit.addTextChangedListener(textWatcher);
    }

    /**
     * This field is set before the constructor body runs, so initInput can already attach it.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputEdit == null || inputEdit.getText() == null) {
                return;
            }
            // With codeLength 6 and the text "123", boxes 0 to 2 show 1, 2 and 3, boxes 3 to 5 are
            // cleared, and only box 3 is highlighted. With "123456", no box is highlighted.
            String textCode = inputEdit.getText().toString();
            for (int i = 0; i < codeLength; i++) {
                AppCompatTextView textView = codeViews.get(i);
                if (i < textCode.length()) {
                    textView.setText(String.valueOf(textCode.charAt(i)));
                } else {
                    textView.setText("");
                }
                if (i == textCode.length() && textCode.length() < codeLength) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
            }
            if (textCode.length() <= codeLength) {
                // Since the filter keeps the length at or below codeLength, every change
                // re-enables all the boxes and undoes an earlier setCodeError(false).
                setCodeError(true);
            }
            if (codeInputListener != null) {
                // The listener gets the whole text and the target length, so it can tell when the
                // code is complete.
                codeInputListener.onCodeChanged(textCode, codeLength);
            }
        }
    };

    public void hideKeyboard() {
        // 获取 InputMethodManager
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is null while the view is detached, so the hide call is skipped then.
        if (inputMethodManager != null && inputEdit.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    public interface OnCodeInputListener {
        /**
         * 输入变化回调
         */
        void onCodeChanged(String userCode, int codeLength);
    }

    /**
     * True enables every box and false disables them all. It relies on codeViews holding
     * codeLength boxes.
     */
    public void setCodeError(boolean codeError) {
        for (int i = 0; i < codeLength; i++) {
            AppCompatTextView textView = codeViews.get(i);
            textView.setEnabled(codeError);
        }
    }

    public void setOnCodeInputListener(OnCodeInputListener listener) {
        this.codeInputListener = listener;
    }

    /**
     * The new text goes through the length filter and textWatcher, so the boxes update and the
     * listener is notified; for example, "1234567" with 6 boxes becomes "123456".
     */
    public void setText(String text) {
        this.inputEdit.setText(text);
    }

}
