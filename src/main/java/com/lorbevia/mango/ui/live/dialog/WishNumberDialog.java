/*
 * Lets the user pick a wish number from a WishConfig list in a bottom dialog, then posts the
 * chosen WishConfigBean as a "wish_event_number" WishEvent. newInstance stores the config in the
 * arguments, onCreate reads it back, and onCreateDialog builds the picker and the confirm
 * listener.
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
import com.lorbevia.mango.data.model.WishConfig;
import com.lorbevia.mango.data.model.WishConfigBean;
import com.lorbevia.mango.databinding.DialogWishNumberBinding;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.ui.base.BaseDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WishNumberDialog extends BaseDialog {
    private Context context;
    private DialogWishNumberBinding binding;
    private WishConfig configs;
    /**
     * Stays null until a confirm with a non-empty config list.
     */
    private WishConfigBean selectedConfig;

    /**
     * The config travels in the arguments bundle, so it survives fragment recreation.
     */
    public static WishNumberDialog newInstance(WishConfig wishConf) {
        Bundle args = new Bundle();
        args.putParcelable("wish_number_data", wishConf);

        WishNumberDialog fragment = new WishNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            configs = bundle.getParcelable("wish_number_data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // configs must be set by onCreate before this runs, since initNumberPicker reads it.
        binding = DialogWishNumberBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context, R.style.BottomDialogFragment);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initNumberPicker();
        bindListeners();
        return dialog;
    }

    private void initNumberPicker() {
        int size = configs.getConfs().size();
        String[] numbers = new String[size];
        for (int i = 0; i < configs.getConfs().size(); i++) {
            numbers[i] = String.valueOf(configs.getConfs().get(i).getNumber());
        }
        // Picker values run from 1 to size and show the config numbers as labels, so value v maps
        // to config index v - 1; with three configs, choosing the second gives value 2.
        binding.numberPicker.setDisplayedValues(numbers);
        binding.numberPicker.setMinValue(1);
        binding.numberPicker.setMaxValue(size);
        binding.numberPicker.setValue(1);
    }

    private void bindListeners() {
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The selected value is read when confirming
        });

        binding.countText.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // Converts the picker value back to a list index, e.g. value 2 gives index 1.
        int pos = binding.numberPicker.getValue() - 1;

        List<WishConfigBean> conf = configs.getConfs();
        // With an empty list, selectedConfig keeps its previous value (null on the first confirm),
        // and that value is posted.
        if (!conf.isEmpty()) {
            selectedConfig = conf.get(pos);
        }

        // Subscribers receive the bean through the event, and the dialog closes right after
        // posting.
        EventBus.getDefault().post(new WishEvent("wish_event_number", selectedConfig));
        dismissAllowingStateLoss();
    }
}
