/*
 * Shows a transparent popup for fans when a live wish is complete, with no dimming behind it. It
 * shows the gift name and count, the wish badge image, a horizontal row of contributing users and
 * a row of rating items. newInstance stores the LiveWish in the arguments and onCreate reads it
 * back. onCreateDialog then inflates the binding, sets up the window and runs initViews before
 * showWishData, because showWishData fills the adapters that initViews creates. A three-second
 * countdown rewrites the name text each second and dismisses the dialog when it ends;
 * onDestroyView cancels it.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.databinding.DialogWishSuccessFanBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.RatingAdapter;
import com.lorbevia.mango.ui.live.adapter.WishContributionAdapter;
import com.lorbevia.mango.ui.listener.WrappedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WishSuccessFansDialog extends BaseDialog {

    private Context context;

    private LiveWish wish;

    /**
     * Started in initViews and cancelled in onDestroyView; its onFinish dismisses the dialog.
     */
    private CountDownTimer countDownTimer;

    private DialogWishSuccessFanBinding binding;

    private WishContributionAdapter contributionAdapter;

    private RatingAdapter ratingAdapter;

    /**
     * Needs binding and wish to be set first, so it runs only from onCreateDialog after inflation;
     * a null wish would fail at the count text.
     */
    private void initViews() {
        contributionAdapter = new WishContributionAdapter();
        binding.itemList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        contributionAdapter.bindToRecyclerView(binding.itemList);

        // Both numbers in the count come from getWishNumber, so a gift named Rose with wish number
        // 5 shows "Rose(5/5)".
        binding.countText.setText(String.format(Locale.ENGLISH, "%s(%d/%d)", wish.getGiftName(), wish.getWishNumber(), wish.getWishNumber()));

        binding.iconImage.setOnClickListener(this::onBackClick);
        binding.nameText.setOnClickListener(this::onCloseClick);
        binding.iconImage.setOnClickListener(this::onOkClick);

        // 3000 ms in total, ticking every 1000 ms; millisUntilFinished / 1000 is integer division,
        // so a tick with 2999 ms left formats as 2.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The resource string is used as a format pattern with one argument, the remaining
                // whole seconds.
                String success_fans_close = getResources().getString(R.string.success_fans_close);
                binding.nameText.setText(String.format(Locale.ENGLISH, success_fans_close, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.nameText.setText(getString(R.string.ok));
                // dismissAllowingStateLoss does not throw when the timer finishes after the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        }.start();
        ratingAdapter = new RatingAdapter();
        binding.footerList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ratingAdapter.bindToRecyclerView(binding.footerList);
    }

    private void onBackClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onOkClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Loads the badge with the same placeholder while loading and on error. Then it fills the
     * contributor row, or shows an empty icon view in its place when the list is null or empty.
     */
    private void showWishData() {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(R.drawable.ic_placeholder);
        builder.error(R.drawable.ic_placeholder);
        builder.centerCrop();
        ImageLoader loader = builder.build();
        loader.load(wish.getIconUrl(), binding.badgeImage);

        if (wish.getAssisUsers() != null && !wish.getAssisUsers().isEmpty()) {
            contributionAdapter.setNewData(wish.getAssisUsers());
        } else {
            contributionAdapter.setEmptyView(R.layout.empty_icon_with_padding, binding.itemList);
        }

        // One entry per rarity level, each holding the rarity value itself, so rarity 3 gives [3,
        // 3, 3]; a rarity of 0 or less leaves the rating row with no data.
        List<Integer> starsNum = new ArrayList<>();
        if (wish.getRarity() > 0) {

            for (int i = 0; i < wish.getRarity(); i++) {
                starsNum.add(wish.getRarity());
            }
            ratingAdapter.setNewData(starsNum);
        }

    }

    /**
     * The LiveWish is stored as a Parcelable under the key that onCreate reads, so the wish is
     * restored when the fragment is re-created.
     */
    public static WishSuccessFansDialog newInstance(LiveWish wish) {

        Bundle args = new Bundle();
        args.putParcelable("wish_success_for_fans_data", wish);
        WishSuccessFansDialog fragment = new WishSuccessFansDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for onCreateDialog, the layout managers and the image loader.
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments wish stays null, and initViews would then fail.
            wish = (LiveWish) arguments.getParcelable("wish_success_for_fans_data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the Dialog takes the root as its content view.
        binding = DialogWishSuccessFanBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new WrappedDialog(context, R.style.Widget_MiMi_API20_Dialog_Transparent);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // No dim behind the dialog, and the window wraps its content; the window layout is set
        // after setContentView.
        window.setDimAmount(0F);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adapters are created in initViews and filled in showWishData, so this order is required.
        initViews();
        showWishData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }
}
