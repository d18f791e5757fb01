/*
 * Shows a bottom sheet with one toggle icon for the lucky-times sound setting, which is read from
 * and written straight to the SoundSettingRepo singleton. onCreate stores the host activity, and
 * onCreateDialog then uses it to inflate the layout, size the window and wire the toggle. The
 * icon's selected state is kept as the inverse of the stored flag.
 */
package com.lorbevia.mango.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.repository.SoundSettingRepo;
import com.lorbevia.mango.databinding.DialogSoundSettingBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.util.DensityUtils;

public class SoundSettingDialog extends BaseDialog {
    private DialogSoundSettingBinding binding;

    /**
     * Captured in onCreate, which runs before onCreateDialog, so the inflater and the dialog
     * constructor below get the attached activity as their context.
     */
    private FragmentActivity activity;

    private void initActivity(){
        activity = getActivity();
    }

    private void initLuckyTimesToggle(){
        boolean enabled = SoundSettingRepo.getInstance().getLuckyTimes();
        // Selected means the setting is off, so a stored true leaves the icon unselected.
        boolean luckToggleSel = !enabled;

        binding.icon.setSelected(luckToggleSel);
        binding.icon.setOnClickListener(v -> toggleLuckyTimes(v));
    }

    private void toggleLuckyTimes(View view){
        // Flips the stored flag and the icon together so they stay inverse. For example, a
        // selected icon (setting off) stores true and is then deselected.
        if(binding.icon.isSelected()) {
            SoundSettingRepo.getInstance().setLuckyTimes(true);
            binding.icon.setSelected(false);
        }else{
            SoundSettingRepo.getInstance().setLuckyTimes(false);
            binding.icon.setSelected(true);
        }
    }

    public static SoundSettingDialog newInstance(){
        Bundle args = new Bundle();
        SoundSettingDialog dialog = new SoundSettingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binding must be inflated here, before initLuckyTimesToggle reads binding.icon
        // further down.
        binding = DialogSoundSettingBinding.inflate(LayoutInflater.from(activity), null, false);
        Dialog dialog = new WrappedDialog(activity, R.style.popup_dialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        // Full width and a fixed height of 240 dp converted to pixels, pinned to the bottom of the
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , DensityUtils.dp2px(240));
        window.setGravity(Gravity.BOTTOM);
        //弹出底部弹出菜单
        initLuckyTimesToggle();
        return dialog;
    }

}
