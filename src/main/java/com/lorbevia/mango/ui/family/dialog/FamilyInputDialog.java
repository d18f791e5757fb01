/*
 * Shows a bottom-sheet text editor whose label, hint, line mode and length limit are chosen by the
 * "type" argument (1, 2 or 3). onCreate reads type and the prefilled content. onCreateDialog
 * builds the window, runs initViews to set up the field and a counter watcher, then fillContent
 * puts the existing text in. Confirming posts a ProfileEvent with the type and the trimmed text
 * through EventBus and closes; the icon closes without posting.
 */
package com.lorbevia.mango.ui.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogFamilyBuildInputBinding;
import com.lorbevia.mango.event.ProfileEvent;
import com.lorbevia.mango.ui.base.BaseDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FamilyInputDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    private DialogFamilyBuildInputBinding binding;

    /**
     * Defaults to 1, but initArguments overwrites it with getInt("type"), which gives 0 if the key
     * is absent.
     */
    private int type = 1;

    private String content;

    /**
     * Set per type in initViews and used both for the InputFilter and the "n/max" counter text.
     */
    private int maxLength;

    private void initArguments() {
        context = getContext();
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
            content = bundle.getString("content");
        }
    }

    private void initViews() {
        binding.icon.setOnClickListener(this);
        binding.firstText.setOnClickListener(this);
        // 监听输入框
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit, including the setText in fillContent. Empty input dims the
            // confirm text to 0.3 alpha and disables it. Otherwise it shows, for example, "5/8"
            // for five characters under type 2.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.firstText.setAlpha(1f);
                    binding.firstText.setEnabled(true);
                } else {
                    binding.firstText.setAlpha(0.3f);
                    binding.firstText.setEnabled(false);
                }
                binding.thirdText.setText(s.length() + "/" + maxLength);
            }
        });

        // Types map to limits 16 (type 1), 8 (type 2) and 100 (type 3). Type 3 alone allows
        // multiple lines. Any other type leaves maxLength at 0, so LengthFilter(0) accepts no text
        // and the counter reads 0/0.
        switch (type) {
            case 2:
                binding.secondText.setText(getString(R.string.family_medal_name));
                binding.input.setHint(getString(R.string.edit_family_medal_name));
                binding.input.setSingleLine();
                maxLength = 8;
                break;
            case 1:
                binding.secondText.setText(getString(R.string.family_name));
                binding.input.setHint(getString(R.string.edit_family_name));
                binding.input.setSingleLine();
                maxLength = 16;
                break;
            case 3:
                binding.secondText.setText(getString(R.string.family_profile));
                binding.input.setHint(getString(R.string.edit_family_profile));
                binding.input.setSingleLine(false);
                maxLength = 100;
                break;
        }
        // Installed before fillContent runs, so prefilled text longer than the limit is cut to
        // maxLength when it is set.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        binding.input.setFilters(filters);
        binding.thirdText.setText(String.format(Locale.ENGLISH, "0/%d", maxLength));
    }

    /**
     * Leaves the field empty for an empty string, so the confirm text stays disabled until the
     * user types.
     */
    private void fillContent() {
        if (!content.equals("") && content.length() > 0) {
            binding.input.setText(content);
        }
    }

    public static FamilyInputDialog newInstance(int type, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        FamilyInputDialog dialog = new FamilyInputDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buildFirstText:
                // Trimmed text must be non-empty to post. For example, input of only spaces does
                // nothing and the dialog stays open.
                String content = binding.input.getText().toString().trim();
                if (content.length() > 0) {
                    ProfileEvent event = new ProfileEvent(type, content);
                    EventBus.getDefault().post(event);
                    this.dismiss();
                }
                break;
            case R.id.icon:
                this.dismiss();
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Relies on initArguments having set context and type in onCreate. initViews must run
        // before fillContent so the filter and maxLength are in place.
        binding = DialogFamilyBuildInputBinding.inflate(LayoutInflater.from(context), null, false);

        Dialog dialog = new Dialog(context, 2131820776);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initViews();
        fillContent();

        return dialog;
    }
}
