/*
 * A bottom-anchored dialog that shows stickers in a three-column grid and reports the one the user
 * taps. onCreate captures the context and gets a StickyViewModel scoped to this fragment.
 * onCreateDialog inflates the binding, then builds the adapter, attaches it to the RecyclerView
 * and starts observing the view model's list. Each result replaces the adapter's data, and a tap
 * passes the chosen sticker to the listener and closes the dialog.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Sticky;
import com.lorbevia.mango.databinding.DialogStickyBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.StickyAdapter;
import com.lorbevia.mango.vm.StickyViewModel;

import java.util.List;

public class StickyListDialog extends BaseDialog {

    private DialogStickyBinding binding;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the dialog
     * fragment.
     */
    private StickyViewModel viewModel;
    private Context context;
    private StickyAdapter adapter;

    // 贴纸选择监听器
    private OnStickySelectListener selectListener;

    /**
     * 贴纸选择监听器接口
     */
    public interface OnStickySelectListener {
        void onStickySelected(Sticky sticky);
    }

    /**
     * 创建新实例
     * @return StickyListDialog实例
     */
    public static StickyListDialog newInstance() {
        Bundle args = new Bundle();
        StickyListDialog fragment = new StickyListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置贴纸选择监听器
     * @param l 监听器
     */
    public void setSelectListener(OnStickySelectListener l) {
        this.selectListener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    /**
     * 初始化上下文
     */
    private void initContext() {
        context = getContext();
        // The view model is created in onCreate, before onCreateDialog begins observing it.
        viewModel = new ViewModelProvider(this).get(StickyViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogStickyBinding.inflate(LayoutInflater.from(context), null, false);
        Dialog dialog = new Dialog(context, R.style.BaseBottomDialogTheme);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        // The width is full and the height is 320 dp converted to pixels.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(320));
        window.setGravity(Gravity.BOTTOM);
        // The order matters: setupRecyclerView binds the adapter that setupAdapter creates, and
        // observing starts last so that results land in an attached adapter.
        setupAdapter();
        setupRecyclerView();
        initData();
        return dialog;
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        adapter = new StickyAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            onItemClick(baseQuickAdapter, view, i);
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        // Three columns per row; for example, seven stickers fill three rows, the last one holding
        // a single item.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        observeData();
    }

    /**
     * 观察数据
     */
    private void observeData() {
        // The fragment is the lifecycle owner, so results are delivered only while it is active
        // and observation stops when it is destroyed.
        viewModel.getStickyList().observe(this, result -> {
            onDataLoaded(result);
        });
    }

    /**
     * 数据加载完成处理
     * @param result API结果
     */
    private void onDataLoaded(ApiResult result) {
        // The result's data is cast to a sticker list without a type check and replaces the whole
        // adapter list.
        List<Sticky> data = (List<Sticky>) result.getData();
        adapter.setNewData(data);
    }

    /**
     * 项目点击处理
     * @param adapter 适配器
     * @param view 视图
     * @param position 位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on an empty list does nothing; otherwise the tapped position indexes straight into
        // the adapter's data.
        List<Sticky> data = adapter.getData();
        if (!data.isEmpty()) {
            Sticky sticky = data.get(position);
            // The sticker is reported only when a listener is set, but the dialog closes either
            // way.
            if (selectListener != null) {
                selectListener.onStickySelected(sticky);
                dismissAllowingStateLoss();
            }
            dismissAllowingStateLoss();
        }
    }
}
