/*
 * Single-field text editor for a club name (input type 0, at most 16 characters) or a nameplate
 * (type 1, at most 8). It shows a live "count/max" counter and enables confirm only when the
 * trimmed text is non-empty. On confirm it posts a ResultEvent whose code is the input type and
 * whose message is the trimmed text, then closes. FansClubEditActivity copies that message into
 * the matching field, so the result travels back through EventBus rather than an activity result.
 */
package com.lorbevia.mango.ui.fansclub.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.ActivityFansInfoEditBinding;
import com.lorbevia.mango.event.ResultEvent;
import com.lorbevia.mango.ui.base.BaseActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FansInfoEditActivity extends BaseActivity {

    private static final String FANS_CLUB_EDIT_INPUT_TYPE = "fans_club_edit_input_type";
    private static final String FANS_CLUB_EDIT_INPUT_CONTENT = "fans_club_edit_input_content";

    private ActivityFansInfoEditBinding binding;

    private int inputType;
    private String initialContent;
    /**
     * Set in initView from inputType; drives both the LengthFilter and the counter's denominator.
     */
    private int maxLength;

    public static Intent createIntent(Context context, int inputType, String text) {
        Intent intent = new Intent(context, FansInfoEditActivity.class);
        intent.putExtra(FANS_CLUB_EDIT_INPUT_TYPE, inputType);
        intent.putExtra(FANS_CLUB_EDIT_INPUT_CONTENT, text);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFansInfoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra falls back to 0, the club-name editor.
            inputType = intent.getIntExtra(FANS_CLUB_EDIT_INPUT_TYPE, 0);
            initialContent = intent.getStringExtra(FANS_CLUB_EDIT_INPUT_CONTENT);
        }

        switch (inputType) {
            case 0:
                maxLength = 16;
                binding.editText.setHint(getString(R.string.text_enter_club_name));
                binding.footerView.setText(getString(R.string.text_enter_club_name));
                break;
            case 1:
                maxLength = 8;
                binding.editText.setHint(getString(R.string.text_enter_nameplate));
                binding.footerView.setText(getString(R.string.text_enter_nameplate));
                break;
        }
    }

    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(initialContent)) {
            // The format is built by appending maxLength, so an empty name editor shows "0/16".
            // The confirm button starts disabled because hasContent is false.
            binding.titleView.setText(String.format(Locale.ENGLISH, "%d/" + maxLength, 0));
            binding.secondButton.setEnabled(hasContent());
            binding.secondButton.setAlpha(hasContent() ? 1.0f : 0.3f);
        } else {
            binding.editText.setText(initialContent);
            // The counter starts at the initial text's length, e.g. "Stars" in the name editor
            // shows "5/16".
            binding.titleView.setText(String.format(Locale.ENGLISH, "%d/" + maxLength, initialContent.length()));
        }
    }

    @Override
    protected void initListener() {
        // LengthFilter caps typed and pasted input at maxLength characters, so a nameplate stops
        // at 8/8.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        binding.editText.setFilters(filters);
        binding.editText.addTextChangedListener(textWatcher);
        binding.secondButton.setOnClickListener(this::onConfirmClick);
        binding.button.setOnClickListener(this::onCancelClick);
    }

    // region 私有方法
    private boolean hasContent() {
        // getText is null-checked before trimming; a null result counts as no content.
        if (binding.editText.getText() != null) {
            String trim = binding.editText.getText().toString().trim();
            return !TextUtils.isEmpty(trim);
        }
        return false;
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The counter uses the raw length including spaces, while hasContent trims. So "   "
            // shows 3/16 but keeps confirm disabled.
            binding.titleView.setText(String.format(Locale.ENGLISH, "%d/" + maxLength, editable.length()));
            binding.secondButton.setEnabled(hasContent());
            binding.secondButton.setAlpha(hasContent() ? 1.0f : 0.3f);
        }
    };
    // endregion

    // region 点击事件
    private void onConfirmClick(View view) {
        // The trimmed text is posted, so " Star " arrives as "Star". Whitespace-only text posts
        // nothing but still closes the screen, leaving the caller's field unchanged.
        if (binding.editText.getText() != null) {
            if (!TextUtils.isEmpty(binding.editText.getText().toString().trim()))
                EventBus.getDefault().post(new ResultEvent(inputType, binding.editText.getText().toString().trim()));
            finish();
        }
    }

    private void onCancelClick(View view) {
        finish();
    }
    // endregion
}
