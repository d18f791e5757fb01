/*
 * A bottom-anchored grid dialog that lists room backgrounds and hands the tapped one to registered
 * listeners. onCreate gets the activity-scoped AudioViewModel. onCreateDialog builds the whole UI
 * itself instead of using onCreateView, then starts the fetch whose result fills
 * BackgroundAdapter. A tap dismisses the dialog and forwards the chosen AudioBackground to
 * whichever of the two listeners have been set, so callers should register them before the dialog
 * is shown.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.data.model.AudioBackground;
import com.lorbevia.mango.databinding.DialogAudioBackgroundBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.audio.adapter.BackgroundAdapter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.vm.AudioViewModel;

import java.util.List;

/**
 * 音频房背景选择弹窗
 */
public class AudioBackgroundDialog extends BaseDialog {
    private DialogAudioBackgroundBinding binding;
    private FragmentActivity mainActivity;
    private AudioViewModel audioViewModel;
    private OnBackgroundSelectedListener bgListener;
    private BackgroundAdapter bgAdapter;
    /**
     * This listener is independent of bgListener; both may be set, and each gets its own callback
     * per tap.
     */
    private OnBackgroundPickedListener bgPickListener;

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(AudioBackground audioBackground);
    }

    public interface OnBackgroundPickedListener {
        void onBackgroundSelected(AudioBackground audioBackground);
    }

    public static AudioBackgroundDialog newInstance() {
        Bundle bundle = new Bundle();
        AudioBackgroundDialog audioBackgroundDialog = new AudioBackgroundDialog();
        audioBackgroundDialog.setArguments(bundle);
        return audioBackgroundDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        mainActivity = getActivity();
        if (mainActivity != null) {
            // audioViewModel stays null if there is no activity, and fetchBackgrounds in
            // onCreateDialog depends on it being set.
            audioViewModel = new ViewModelProvider(mainActivity).get(AudioViewModel.class);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        binding = DialogAudioBackgroundBinding.inflate(LayoutInflater.from(mainActivity), null, false);
        // The dialog is cancelable, so a back press or outside touch closes it without calling
        // either listener.
        Dialog dialog = new WrappedDialog(mainActivity, 2131820777);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(360));
        window.setGravity(Gravity.BOTTOM);
        bgAdapter = new BackgroundAdapter();
        bgAdapter.setOnItemClickListener(this::onBackgroundClick);
        // Four backgrounds per row; bindToRecyclerView attaches the adapter to this RecyclerView.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        bgAdapter.bindToRecyclerView(binding.recyclerView);
        binding.imageView.setOnClickListener(this::onCloseClick);
        fetchBackgrounds();
        return dialog;
    }

    private void fetchBackgrounds() {
        audioViewModel.fetchBackground().observe(this, this::handleBackgroundResult);
    }

    private void handleBackgroundResult(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            // The payload is cast without a type check. A successful result with a null or empty
            // list keeps whatever the adapter already shows.
            List<AudioBackground> backgrounds = (List) apiResult.getData();
            if (backgrounds != null && !backgrounds.isEmpty()) {
                bgAdapter.setNewData(backgrounds);
            }
        }
    }

    /**
     * position indexes the adapter's current data. When both listeners are set, dismissal is
     * requested twice and each listener receives the same background.
     */
    private void onBackgroundClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<AudioBackground> backgrounds = baseQuickAdapter.getData();
        if (!backgrounds.isEmpty()) {
            AudioBackground audioBackground = backgrounds.get(position);
            if (bgListener != null) {
                // Dismissal is requested before the callback, so a listener that opens another
                // dialog does not stack it on this one.
                dismissAllowingStateLoss();
                bgListener.onBackgroundSelected(audioBackground);
            }
            if (bgPickListener != null) {
                dismissAllowingStateLoss();
                bgPickListener.onBackgroundSelected(audioBackground);
            }
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    public void setSelectListener(OnBackgroundSelectedListener onBackgroundSelectedListener) {
        bgListener = onBackgroundSelectedListener;
    }

    public void setPickListener(OnBackgroundPickedListener onBackgroundPickedListener) {
        bgPickListener = onBackgroundPickedListener;
    }

}
