/*
 * Shows a completed wish's awarded beans and contributor list in a content-sized dialog, and sends
 * the wish request through WishListViewModel when the footer is tapped. onCreate reads the
 * LiveWish argument and creates the view model. onCreateDialog then builds the dialog, and
 * initViews creates the adapter before bindData fills it. On success the result posts a
 * "wish_event_wish_success" WishEvent, on failure it toasts the server message, and the dialog
 * closes either way.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.databinding.DialogWishSuccessBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.WishCompletedContributionAdapter;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.vm.WishListViewModel;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WishSuccessDialog extends BaseDialog {

    private Context context;
    private DialogWishSuccessBinding binding;
    private WishListViewModel viewModel;

    private LiveWish wish;
    private WishCompletedContributionAdapter contributionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read under "wish_success_data"; initViews, bindData and requestWish all read this
            // wish.
            wish = bundle.getParcelable("wish_success_data");
        }

        // Scoped to this dialog, so the view model lasts only as long as the fragment.
        viewModel = new ViewModelProvider(this).get(WishListViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogWishSuccessBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new WrappedDialog(context, R.style.BottomDialogFragment_animation0);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        // Wraps both dimensions and sets no gravity, unlike the full-width bottom dialogs.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // initViews must run first because bindData uses the adapter it creates.
        initViews();
        bindData();
        return dialog;
    }

    private void initViews() {
        // The adapter receives the wish's icon URL at construction.
        contributionAdapter = new WishCompletedContributionAdapter(wish.getIconUrl());
        binding.itemList.setLayoutManager(new LinearLayoutManager(context));
        contributionAdapter.bindToRecyclerView(binding.itemList);
        // A null or empty contributor list leaves the adapter empty.
        if (wish.getAssisUsers() != null && !wish.getAssisUsers().isEmpty()) {
            contributionAdapter.setNewData(wish.getAssisUsers());
        }

        binding.footerText.setOnClickListener(this::onConfirmClick);
        binding.iconImage.setOnClickListener(this::onCloseClick);
    }

    private void onConfirmClick(View view) {
        requestWish();
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void bindData() {
        if (wish.getAssisUsers() != null && !wish.getAssisUsers().isEmpty()) {
            contributionAdapter.setNewData(wish.getAssisUsers());
        }
        // Locale.ENGLISH keeps ASCII digits, so 50 award beans shows as "+50".
        binding.titleText.setText(
                String.format(Locale.ENGLISH, "+%d", wish.getAwardBeans()));
    }

    private void requestWish() {
        // The wish is identified by both its config id and gift id, and the result is observed for
        // this fragment's lifecycle.
        viewModel.sendWish(wish.getConfId(), wish.getGid()).observe(this, result -> onWishResult(result));
    }

    private void onWishResult(ApiResult<?> result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new WishEvent("wish_event_wish_success"));
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
        // Closes after success or failure, so a failed request cannot be retried from this dialog.
        dismissAllowingStateLoss();
    }
}
