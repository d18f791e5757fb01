/*
 * Asks the user to confirm cancelling a wish and then shows who had contributed to it. onCreate
 * reads the Wish and the step from the arguments; onCreateDialog inflates both view stubs at once,
 * wires their lists and buttons, and fills the gift image, contributors and rarity stars;
 * onActivityCreated then shows the chosen step. Confirming calls cancelWish on the dialog-scoped
 * WishListViewModel. A success with contributors switches to the success step listing them, a
 * success without any dismisses and posts a positive WishEvent, and a failure posts a negative
 * WishEvent and toasts the server message.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.databinding.DialogWishCancelBinding;
import com.lorbevia.mango.databinding.ViewstubWishCancelBinding;
import com.lorbevia.mango.databinding.ViewstubWishCancelSuccessBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.RatingAdapter;
import com.lorbevia.mango.ui.live.adapter.WishCompletedContributionAdapter;
import com.lorbevia.mango.ui.live.adapter.WishContributionAdapter;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.vm.WishListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WishCancelDialog extends BaseDialog {

    /**
     * Taken in onCreate, before onCreateDialog inflates the layout with it.
     */
    private Context context;
    private DialogWishCancelBinding binding;
    private ViewstubWishCancelBinding cancelBinding;
    private ViewstubWishCancelSuccessBinding successBinding;

    private RatingAdapter ratingAdapter;
    private WishContributionAdapter contributionAdapter;

    private WishListViewModel viewModel;

    private Wish wish;
    /**
     * Step shown first; newInstance stores no "wish_cancel_type", so it defaults to 0, the confirm
     * step.
     */
    private int cancelType;

    public static WishCancelDialog newInstance(Wish wish) {
        Bundle args = new Bundle();
        args.putParcelable("wish_cancel_item", wish);
        WishCancelDialog fragment = new WishCancelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 0 shows the confirm view and 1 the success view; other values change nothing. After
     * inflation a ViewStub passes setVisibility on to its inflated view.
     */
    private void showStep(int step) {
        if (step == 0) {
            binding.viewStub.setVisibility(View.VISIBLE);
            binding.viewStub2.setVisibility(View.GONE);
        } else if (step == 1) {
            binding.viewStub.setVisibility(View.GONE);
            binding.viewStub2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showStep(cancelType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        viewModel = new ViewModelProvider(this).get(WishListViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            wish = args.getParcelable("wish_cancel_item");
            cancelType = args.getInt("wish_cancel_type", 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogWishCancelBinding.inflate(LayoutInflater.from(context));
        // Both stubs are inflated up front so that both bindings exist before any listener or
        // adapter is set.
        cancelBinding = ViewstubWishCancelBinding.bind(binding.viewStub.inflate());
        successBinding = ViewstubWishCancelSuccessBinding.bind(binding.viewStub2.inflate());
        Dialog dialog = new WrappedDialog(context, R.style.user_card_list_dialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A dim amount of 0 keeps the content behind the dialog undarkened.
        window.setDimAmount(0.0f);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run before initDialogContent, which fills the adapters created here.
        bindListeners();
        initDialogContent();
        return dialog;
    }

    private void bindListeners() {
        // initCancelView replaces this listener with onBottomCloseClick; both dismiss the dialog.
        binding.imageView.setOnClickListener(view -> onDismissClick(view));
        initCancelView();
        initSuccessView();
    }


    // 取消愿望-贡献列表
    private void initCancelView() {
        contributionAdapter = new WishContributionAdapter();
        cancelBinding.firstList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        contributionAdapter.bindToRecyclerView(cancelBinding.firstList);
        // Locale.ENGLISH keeps the digits ASCII: a gift "Rose" with 3 of 10 done reads
        // "Rose(3/10)".
        cancelBinding.firstText.setText(String.format(Locale.ENGLISH, "%s(%d/%d)", wish.getGiftName(), wish.getCompleteNumber(), wish.getWishNumber()));

        binding.imageView.setOnClickListener(view -> onBottomCloseClick(view));
        cancelBinding.secondText.setOnClickListener(view -> onSecondCloseClick(view));
        // This button sends the cancel request through loadContributions.
        cancelBinding.thirdText.setOnClickListener(view -> onRefreshClick(view));

        ratingAdapter = new RatingAdapter();
        cancelBinding.secondList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ratingAdapter.bindToRecyclerView(cancelBinding.secondList);
    }

    // 取消愿望成功界面
    private void initSuccessView() {
        // The adapter is given the gift URL and receives contributors only when the wish has some.
        WishCompletedContributionAdapter adapter = new WishCompletedContributionAdapter(wish.getGiftUrl());
        successBinding.list.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(successBinding.list);
        if (wish.getAssisUsers() != null && !wish.getAssisUsers().isEmpty()) {
            adapter.setNewData(wish.getAssisUsers());
        }

        successBinding.text.setOnClickListener(view -> onSuccessCloseClick(view));
    }

    /**
     * Contributors decide the success path: with any the success list stays open, without any the
     * dialog closes and listeners hear of it through EventBus.
     */
    private void onCancelResult(ApiResult result) {
        if (result.isSuccess()) {
            if (wish.getAssisUsers() != null && !wish.getAssisUsers().isEmpty()) {
                showStep(1);
            } else {
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new WishEvent("wish_event_cancel", true));
            }
        } else {
            EventBus.getDefault().post(new WishEvent("wish_event_cancel", false));
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void onDismissClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onBottomCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onSecondCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onRefreshClick(View view) {
        loadContributions();
    }

    private void onSuccessCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void loadContributions() {
        // Observes with the dialog as lifecycle owner; each tap starts a new request.
        viewModel.cancelWish(0, wish.getGid()).observe(this, result -> this.onCancelResult(result));
    }

    private void initDialogContent() {
        // The same gift drawable is shown while loading and when the image fails.
        Integer placeholderId = R.drawable.def_gift;
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(placeholderId);
        builder.error(placeholderId);
        builder.build().load(wish.getGiftUrl(), cancelBinding.image);

        if (wish.getAssisUsers() != null && !wish.getAssisUsers().isEmpty()) {
            contributionAdapter.setNewData(wish.getAssisUsers());
        } else {
            // Without contributors the list shows the empty-wish layout instead.
            contributionAdapter.setEmptyView(R.layout.view_wish_empty, cancelBinding.firstList);
        }


        List<Integer> datas = new ArrayList<>();
        if (wish.getRarity() > 0) {
            // Adds one item per rarity level, each holding the rarity itself: rarity 3 gives [3,
            // 3, 3]; zero or below leaves the rating list empty.
            for (int index = 0; index < wish.getRarity(); index++) {
                datas.add(wish.getRarity());
            }
            ratingAdapter.setNewData(datas);
        }
    }
}
