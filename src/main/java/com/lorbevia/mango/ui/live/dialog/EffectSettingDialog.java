/*
 * Bottom-sheet dialog, a third of the screen high, showing sticker effects in a five-column grid.
 * The adapter starts with the built-in effects from EffectEnum. The list fetched through a
 * dialog-scoped EffectViewModel is appended once it loads, each entry pointing at an already
 * downloaded file or at its URL. Download progress arrives as EventBus DownloadEvents and is
 * passed to the adapter. Listeners may be set before or after the adapter exists: they are kept in
 * fields for initRecyclerView, or handed over at once.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.en.download.event.DownloadEvent;
import com.en.download.util.DownloadFileUtils;
import com.faceunity.entity.Effect;
import com.lorbevia.mango.R;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.model.EffectBundle;
import com.lorbevia.mango.filter.EffectEnum;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.EffectAdapter;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.ui.widget.GridItemDecoration;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils;
import com.lorbevia.mango.vm.EffectViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特效贴纸设置
 */
public class EffectSettingDialog extends BaseDialog {

    @BindView(R.id.mEffectRv)
    RecyclerView mEffectRv;

    private Unbinder binding;
    private DialogInterface.OnCancelListener cancelListener;
    private EffectAdapter effectAdapter;
    private EffectViewModel effectViewModel;
    /**
     * Kept so that a listener set before onCreateDialog is still applied when initRecyclerView
     * builds the adapter.
     */
    private EffectAdapter.TipListener itemClickListener;
    private EffectAdapter.EffectSelectListener itemSelectListener;

    private int themeRes;

    /**
     * For the fragment manager, which re-creates the dialog with its saved arguments.
     */
    public EffectSettingDialog() {
    }

    /**
     * themeRes is used only when onCreateDialog builds the WrappedDialog. It is kept in the
     * arguments, so a dialog re-created after rotation or a process restore keeps it.
     */
    public EffectSettingDialog(int themeStyleRes) {
        Bundle args = new Bundle();
        args.putInt("theme_res", themeStyleRes);
        setArguments(args);
    }

    private void observeEffects() {
        // The observer uses this dialog as lifecycle owner, so results stop arriving once it is
        // destroyed.
        effectViewModel.fetchStickers().observe(this, this::onEffectsLoaded);
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        mEffectRv.setLayoutManager(layoutManager);
        int effectInterval = DensityUtils.dp2px(15);
        mEffectRv.addItemDecoration(new GridItemDecoration(effectInterval, 5));
        // Built-in effects come first; fetched ones are appended after them by
        // convertAndSetEffects.
        effectAdapter = new EffectAdapter(EffectEnum.getEffectsByTogether());
        effectAdapter.setTipListener(itemClickListener);
        effectAdapter.setSelectListener(itemSelectListener);
        // bindToRecyclerView also sets this adapter on mEffectRv.
        effectAdapter.bindToRecyclerView(mEffectRv);
    }

    /**
     * A failed result, or a null or empty list, leaves only the built-in effects. Each bundle's
     * local file is the effect storage folder plus a file name resolved from its URL. If that file
     * exists, the Effect gets the absolute path and 3 as its fifth argument; otherwise it gets the
     * URL and 2.
     */
    private void convertAndSetEffects(ApiResult<List<EffectBundle>> resource) {
        if (resource.isSuccess()) {
            List<EffectBundle> data = resource.getData();
            if (data == null || data.isEmpty()) return;
            List<Effect> effectList = new ArrayList<>(data.size());
            for (EffectBundle item : data) {
                // 本地已有文件时使用文件路径，否则使用下载地址
                File targetFile = new File(StoragePaths.getEffectPath(), DownloadFileUtils.INSTANCE.resolveFileName(item.getUrl(), false));
                if (targetFile.exists()) {
                    Effect effect = new Effect(item.getName(), targetFile.getAbsolutePath(), item.getIcon(), item.getDesc(), 3, item.getType(), item.getMaxFace());
                    effectList.add(effect);
                } else {
                    Effect downloadEffect = new Effect(item.getName(), item.getUrl(), item.getIcon(), item.getDesc(), 2, item.getType(), item.getMaxFace());
                    effectList.add(downloadEffect);
                }
            }
            effectAdapter.appendEffects(effectList);
        }
    }

    public void onEffectsLoaded(ApiResult<List<EffectBundle>> resource) {
        convertAndSetEffects(resource);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Stored for initRecyclerView and set on the adapter at once if it already exists, so calling
     * this before or after onCreateDialog has the same effect.
     */
    public void setItemClickListener(EffectAdapter.TipListener listener) {
        this.itemClickListener = listener;
        if (effectAdapter != null) {
            effectAdapter.setTipListener(listener);
        }
    }

    /**
     * Delivered on the main thread; only states 2 and 3 reach the adapter, and any other state is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyItem(DownloadEvent downloadTask) {
        if (downloadTask.getState() == 3 || downloadTask.getState() == 2) {
            effectAdapter.updateDownloadState(downloadTask);
        }
    }

    public void setItemSelectListener(EffectAdapter.EffectSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
        if (effectAdapter != null) {
            effectAdapter.setSelectListener(itemSelectListener);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) cancelListener.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so instances
        // need arguments such as the int constructor provides; a missing key reads as 0.
        themeRes = requireArguments().getInt("theme_res");
        // Registered so notifyItem receives DownloadEvents; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        effectViewModel = new ViewModelProvider(this).get(EffectViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = View.inflate(getContext(), 2131427489, null);
        binding = ButterKnife.bind(this, view);
        final Dialog dialog = new WrappedDialog(getContext(), themeRes);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // Full width and one third of the screen height, so a 1920 px screen gives a 640 px sheet,
        // anchored to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext()) / 3);
        window.setGravity(Gravity.BOTTOM);
        // mEffectRv is bound just above, and the adapter has to exist before observeEffects can
        // deliver data into it.
        initRecyclerView();
        observeEffects();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls mEffectRv; unregistering stops DownloadEvents from reaching notifyItem.
        binding.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
