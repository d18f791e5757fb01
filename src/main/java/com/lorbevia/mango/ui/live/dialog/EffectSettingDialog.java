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

import com.en.download.model.DownloadTask;
import com.en.download.util.file.FileNameUtil;
import com.faceunity.entity.a;
import com.lorbevia.mango.R;
import com.lorbevia.mango.common.AppPaths;
import com.lorbevia.mango.data.http.model.Resource;
import com.lorbevia.mango.effect.EffectItem;
import com.lorbevia.mango.effect.EffectManager;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.EffectAdapter;
import com.lorbevia.mango.ui.view.ThemeDialog;
import com.lorbevia.mango.ui.widget.GridItemDecoration;
import com.lorbevia.mango.utils.DimenUtils;
import com.lorbevia.mango.utils.ScreenUtils;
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
     * Both listeners are kept so initRecyclerView can apply them to an adapter created later. The
     * setters also apply them at once if the adapter exists.
     */
    private EffectAdapter.TipListener itemClickListener;
    private EffectAdapter.EffectSelectListener itemSelectListener;

    private int themeRes;

    /**
     * themeRes is used only when onCreateDialog builds the ThemeDialog.
     */
    public EffectSettingDialog(int themeStyleRes) {
        this.themeRes = themeStyleRes;
    }

    private void observeEffects() {
        effectViewModel.getEffects().observe(this, this::onEffectsLoaded);
    }

    private void initRecyclerView() {
        // Five columns. GridItemDecoration must be given the same count.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        mEffectRv.setLayoutManager(layoutManager);
        int effectInterval = DimenUtils.dp2px(15);
        mEffectRv.addItemDecoration(new GridItemDecoration(effectInterval, 5));
        effectAdapter = new EffectAdapter(EffectManager.getSelectedEffect());
        effectAdapter.setTipListener(itemClickListener);
        effectAdapter.setSelectListener(itemSelectListener);
        effectAdapter.bindToRecyclerView(mEffectRv);
    }

    private void convertAndSetEffects(Resource resource) {
        if (resource.isSuccess()) {
            List<EffectItem> data = (List<EffectItem>) resource.getData();
            // A failed resource, a null list or an empty list leaves the adapter unchanged.
            if (data == null || data.isEmpty()) return;
            List<a> effectList = new ArrayList<>(data.size());
            for (EffectItem item : data) {
                // 本地已有文件时使用文件路径，否则使用下载地址
                File targetFile = new File(AppPaths.getEffectDir(), FileNameUtil.getFileName(item.getUrl(), false));
                if (targetFile.exists()) {
                    a effect = new a(item.getName(), targetFile.getAbsolutePath(), item.getIconUrl(), item.getDescription(), 3, item.getType(), item.getId());
                    effectList.add(effect);
                } else {
                    a downloadEffect = new a(item.getName(), item.getUrl(), item.getIconUrl(), item.getDescription(), 2, item.getType(), item.getId());
                    effectList.add(downloadEffect);
                }
            }
            // Added with appendEffects, not a replace.
            effectAdapter.appendEffects(effectList);
        }
    }

    public void onEffectsLoaded(Resource resource) {
        convertAndSetEffects(resource);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setItemClickListener(EffectAdapter.TipListener listener) {
        this.itemClickListener = listener;
        if (effectAdapter != null) {
            effectAdapter.setTipListener(listener);
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. Only statuses 3 and 2 are forwarded;
     * any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyItem(DownloadTask downloadTask) {
        if (downloadTask.getStatus() == 3 || downloadTask.getStatus() == 2) {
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
        EventBus.getDefault().register(this);
        // Scoped to this fragment, unlike the activity-scoped view models in the beauty dialogs.
        effectViewModel = new ViewModelProvider(this).get(EffectViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = View.inflate(getContext(), 2131427489, null);
        binding = ButterKnife.bind(this, view);
        final Dialog dialog = new ThemeDialog(getContext(), themeRes);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // One third of the screen height, so a 1920 px screen gives 640 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getContext()) / 3);
        window.setGravity(Gravity.BOTTOM);
        // The adapter must exist before observeEffects, because onEffectsLoaded appends to it.
        initRecyclerView();
        observeEffects();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        // Unregistered along with the view, so download events stop reaching the adapter.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
