/*
 * Bottom sheet that explains the blind box feature and lists its gifts in a horizontal strip.
 * onCreate prepares the adapter and view model; onCreateDialog then inflates and binds the layout,
 * builds the window, sets up the list and starts the first gift request. A result either fills the
 * list, shows an empty layout, or shows a network error view whose refresh action repeats the
 * request. The close buttons only dismiss, while the confirm button also notifies the listener set
 * through setListener.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.SuperMangoGiftAdapter;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.PropsViewModel;

import java.util.List;

public class SuperMangoHelpDialog extends BaseDialog {

    private Context context;

    @BindView(R.id.rv_mystery_gift)
    RecyclerView mGiftRv;

    private SuperMangoGiftAdapter giftAdapter;

    private PropsViewModel propsViewModel;

    /**
     * Used as the list's empty view after a failed load; its refresh listener calls loadGifts
     * again.
     */
    private NetErrorView errorView;

    private Unbinder unbinder;

    /**
     * Optional; called after dismissal when the bottom confirm text is tapped.
     */
    private OnActionListener listener;

    /**
     * Needs the bound mGiftRv and the adapter from onCreate, so it runs after binding in
     * onCreateDialog.
     */
    private void initGiftList() {
        int paddingHor = DensityUtils.dpToPx(20);
        int decorColor = getResources().getColor(R.color.color_theme);
        LinearItemDecoration decoration = new LinearItemDecoration(
                context, RecyclerView.HORIZONTAL, paddingHor, decorColor);
        mGiftRv.addItemDecoration(decoration);
        mGiftRv.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        giftAdapter.bindToRecyclerView(mGiftRv);

        errorView = new NetErrorView(context);
        errorView.setOnRefreshListener(view -> onRefresh(view));
    }

    private void onRefresh(View view) {
        loadGifts();
    }

    /**
     * Each call starts a new request and observes its result with this dialog as the lifecycle
     * owner.
     */
    private void loadGifts() {
        propsViewModel.getBlindboxGifts().observe(this, result -> onGiftsLoaded(result));
    }

    /**
     * Three outcomes: non-empty data replaces the list; null or empty data shows the empty layout
     * with no items; a failure shows errorView with no items.
     */
    private void onGiftsLoaded(ApiResult result) {
        if (result.isSuccess()) {
            // Raw cast: the result data is taken to be a list of the item type the gift adapter
            // displays.
            List items = (List) result.getData();
            if (items == null || items.isEmpty()) {
                giftAdapter.setEmptyView(R.layout.activity_download, mGiftRv);
                giftAdapter.setNewData(null);
            } else {
                giftAdapter.setNewData(items);
            }
        } else {
            giftAdapter.setEmptyView(errorView);
            giftAdapter.setNewData(null);
        }
    }

    public static SuperMangoHelpDialog newInstance() {
        return new SuperMangoHelpDialog();
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * The close icon and the top confirm icon only dismiss. The bottom confirm dismisses first and
     * then notifies the listener.
     */
    @OnClick({R.id.iv_mystery_intro_close, R.id.iv_mystery_intro_confirm_top, R.id.tv_mystery_intro_confirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_mystery_intro_close || id == R.id.iv_mystery_intro_confirm_top) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_mystery_intro_confirm) {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, which relies on the context, adapter and view model set
        // here.
        context = getContext();
        giftAdapter = new SuperMangoGiftAdapter();
        propsViewModel = new ViewModelProvider(this).get(PropsViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds its own Dialog instead of returning a content view, so the layout is bound here
        // and the window is configured before the dialog is returned.
        View inflate = View.inflate(context, R.layout.dialog_super_mango_intro, null);
        unbinder = ButterKnife.bind(this, inflate);
        Dialog dialog = new Dialog(context, R.style.TransparentDialog);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initGiftList();
        loadGifts();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnActionListener {
        void onAction();
    }
}
