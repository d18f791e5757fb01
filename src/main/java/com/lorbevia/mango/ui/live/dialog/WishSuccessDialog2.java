/*
 * Shows a completed wish with its tier badge, awarded beans, a gift caption, a contributor list
 * and a row of rarity stars, and sends the wish request when the footer is tapped. newInstance
 * stores the LiveWish under "wish_success_data2", and onCreate reads it and creates the view
 * model. onCreateDialog then builds a content-sized dialog, initViews creates both adapters, and
 * bindData fills them. The two static helpers map a tier string to a badge drawable and a label
 * string, falling back to the sparks resources. On success the request posts a
 * "wish_event_wish_success" event, on failure it toasts, and the dialog closes either way.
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
import com.lorbevia.mango.databinding.DialogWishSuccess2Binding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.RatingAdapter;
import com.lorbevia.mango.ui.live.adapter.WishContributionAdapter2;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.vm.WishListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WishSuccessDialog2 extends BaseDialog {
    private Context context;
    private DialogWishSuccess2Binding binding;
    private LiveWish wish;
    private WishListViewModel viewModel;
    private WishContributionAdapter2 contributionAdapter;
    private RatingAdapter ratingAdapter;

    /**
     * Null or blank tiers fall back to the sparks badge; others are upper-cased with the English
     * locale, so case mapping does not depend on the device language, e.g. "galaxy" matches
     * GALAXY. Surrounding spaces are not trimmed before matching, so " galaxy " falls to the
     * default.
     */
    public static int getTierIconRes(String tier) {
        if (tier == null || tier.trim().isEmpty()) return R.drawable.ic_badge_sparks_new;
        String key = tier.toUpperCase(Locale.ENGLISH);
        switch (key) {
            case "FLAMES":
                return R.drawable.ic_badge_flame_new;
            case "STARLIGHT":
                return R.drawable.ic_badge_starlight_new;
            case "GALAXY":
                return R.drawable.ic_badge_galaxy_new;
            case "SPARKS":
                return R.drawable.ic_badge_sparks_new;
            default:
                return R.drawable.ic_badge_sparks_new;
        }
    }

    /**
     * Same matching as getTierIconRes, but returns the tier's label string, with the sparks label
     * for null, blank or unknown tiers.
     */
    public static int getTierNameRes(String tier) {
        if (tier == null || tier.trim().isEmpty()) return R.string.wish_desc_sparks;
        String key = tier.toUpperCase(Locale.ENGLISH);
        switch (key) {
            case "FLAMES":
                return R.string.wish_desc_flame;
            case "STARLIGHT":
                return R.string.wish_desc_starlight;
            case "GALAXY":
                return R.string.wish_desc_galaxy;
            case "SPARKS":
                return R.string.wish_desc_sparks;
            default:
                return R.string.wish_desc_sparks;
        }
    }

    private void initViews() {
        contributionAdapter = new WishContributionAdapter2();
        // Both lists scroll horizontally.
        binding.itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        contributionAdapter.bindToRecyclerView(binding.itemList);

        ratingAdapter = new RatingAdapter();
        binding.footerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ratingAdapter.bindToRecyclerView(binding.footerList);

        binding.iconImage.setOnClickListener(this::onCloseClick);
        binding.footerText.setOnClickListener(this::onSendClick);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onSendClick(View view) {
        requestWish();
    }

    private void onWishResult(ApiResult<?> result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new WishEvent("wish_event_wish_success"));
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
        dismissAllowingStateLoss();
    }

    private void bindData() {
        // The tier badge drawable goes into closeImage and the tier label into badgeText.
        binding.closeImage.setImageResource(getTierIconRes(wish.getGuideTier()));
        binding.badgeText.setText(getTierNameRes(wish.getGuideTier()));
        binding.titleText.setText(String.format(Locale.ENGLISH, "+%d", wish.getAwardBeans()));
        // The trophy background shows while loading and if loading fails; the image is
        // centre-cropped.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(R.drawable.im_trophy_bg);
        builder.error(R.drawable.im_trophy_bg);
        builder.centerCrop();
        builder.build().load(wish.getIconUrl(), binding.badgeImage);
        // The wish number fills both counts, e.g. a wish for 10 of a gift named "Rose" reads
        // "Rose(10/10)".
        binding.captionText.setText(String.format(
                Locale.ENGLISH,
                "%s(%d/%d)",
                wish.getGiftName(),
                wish.getWishNumber(),
                wish.getWishNumber()
        ));

        // A null or empty contributor list leaves the adapter empty.
        if (wish.getAssisUsers() != null && !wish.getAssisUsers().isEmpty()) {
            contributionAdapter.setNewData(wish.getAssisUsers());
        }

        // One entry per rarity point, each holding the rarity value: rarity 3 gives [3, 3, 3] and
        // three stars, while rarity 0 or below gives an empty row.
        List<Integer> stars = new ArrayList<>();
        for (int i = 0; i < wish.getRarity(); i++) {
            stars.add(wish.getRarity());
        }
        ratingAdapter.setNewData(stars);
    }

    public static WishSuccessDialog2 newInstance(LiveWish wish) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putParcelable("wish_success_data2", wish);

        WishSuccessDialog2 fragment = new WishSuccessDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestWish() {
        // Sends the config id and gift id; each tap starts a new observation tied to this
        // fragment's lifecycle.
        viewModel.sendWish(wish.getConfId(), wish.getGid()).observe(this, result -> onWishResult(result));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            wish = bundle.getParcelable("wish_success_data2");
        }

        // Scoped to this dialog fragment, so it lasts only as long as the dialog.
        viewModel = new ViewModelProvider(this).get(WishListViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Runs after onCreate, which sets the context and wish used here and in bindData.
        binding = DialogWishSuccess2Binding.inflate(LayoutInflater.from(context));
        Dialog dialog = new WrappedDialog(context, R.style.BottomDialogFragment_animation0);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // initViews creates the adapters that bindData fills, so this order is required.
        initViews();
        bindData();
        return dialog;
    }
}
