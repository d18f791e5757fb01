/*
 * Lets the user edit either a profile name or a bio and hands the text back to the caller. The
 * type extra picks the title, hint, length cap and field height, a text watcher keeps the length
 * counter and, for names, the done button in step, and done returns type and text as an OK result.
 * The starting content is set only after the filter and watcher are installed, so both apply to
 * it.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.ui.base.BaseActivity;

/**
 * 编辑名字和简介界面
 */
public class EditNameBioActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.done_tv)
    AppCompatTextView doneTv;
    @BindView(R.id.content_et)
    AppCompatEditText contentEt;
    @BindView(R.id.limit_tv)
    AppCompatTextView limitTv;

    private int type; // 0 名字  1 简介

    private String content; // 当前的名字/简介

    /**
     * 16 for a name, 100 for a bio; it must be set before the filter and counter use it.
     */
    private int maxLength;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name_bio;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);

        // Any type other than 0 is treated as a bio.
        if (type == 0) {
            titleTv.setText(R.string.edit_profile_name);
            maxLength = 16;
            contentEt.setHint(R.string.edit_profile_name_hint);
            contentEt.setSingleLine();
        } else {
            titleTv.setText(R.string.edit_profile_signature);
            maxLength = 100;
            contentEt.setHint(R.string.edit_profile_signature_hint);
            contentEt.setSingleLine(false);
            contentEt.setMaxLines(5);
            // The cast requires the field's parent to be a LinearLayout; 140 dp leaves room for
            // the five lines.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentEt.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(140);
            contentEt.setLayoutParams(layoutParams);
        }

        // The filter also applies to setText, so a 20-character starting name keeps only its first
        // 16.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        contentEt.setFilters(filters);

        limitTv.setText("0/" + maxLength);

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank name disables done, since "   " trims to empty; for a bio the button's
                // state is never changed.
                if (type == 0) {
                    doneTv.setEnabled(!contentEt.getText().toString().trim().equals(""));
                }
                // The count uses untrimmed text, so "abc " shows 4/16.
                limitTv.setText(contentEt.getText().toString().length() + "/" + maxLength);
            }
        });
        // Runs the watcher, replacing the 0 placeholder with the real count; a null extra leaves
        // the field empty.
        contentEt.setText(content);
        Editable etext = contentEt.getText();
        Selection.setSelection(etext, etext.length());

        KeyboardUtils.showSoftInput(this, contentEt);
    }

    @OnClick({R.id.back_image, R.id.done_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.done_tv:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // Returned untrimmed; the back button finishes without setResult, so the caller
                // gets RESULT_CANCELED.
                intent.putExtra("content", contentEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
