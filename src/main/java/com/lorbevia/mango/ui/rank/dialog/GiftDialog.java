/*
 * Runs a dialog fragment pinned to the bottom of the screen that shows a gift grid and a bag grid,
 * the user's jewel balance, a VIP status label and a banner carousel. onCreate reads the arguments
 * that newInstance packed, subscribes to the shared account LiveData and obtains the view models.
 * onCreateView binds the views and then starts the gift, VIP and banner requests, and their
 * LiveData results fill the views as they arrive. The bag list is requested only when its tab is
 * clicked. Both lists are cached in fields so a loaded list is not requested again. onDestroyView
 * detaches the account observer and clears the bound views.
 */
package com.lorbevia.mango.ui.rank.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.analytics.Analytics;
import com.lorbevia.mango.analytics.Event;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftList;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.loader.LiveBannerLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mango.ui.gift.GiftView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.ToastUtil;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.ShopViewModel;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends BaseDialog {
    @BindView(R.id.gift_gv_gift)
    GiftView mGiftGv;
    @BindView(R.id.gift_gv_bag)
    GiftView mBagGv;
    @BindView(R.id.gift_pbr_loading)
    ProgressBar mLoadingPbr;
    @BindView(R.id.gift_tv_diamond)
    AppCompatTextView mDiamondTv;
    @BindView(R.id.gift_iv_arrow)
    AppCompatImageView mArrowIv;
    @BindView(R.id.gift_tv_recharge_tips)
    AppCompatTextView mRechargeTips;
    @BindView(R.id.gift_tv_vip)
    AppCompatTextView mVipTv;
    @BindView(R.id.gift_banner)
    Banner mBannerView;
    @BindView(R.id.gift_indicator)
    View mGiftIndicator;
    @BindView(R.id.bag_indicator)
    View mBagIndicator;

    /**
     * Holds the banners from the last successful response. The click handler indexes into this
     * list by carousel position, so it must keep the same order as the image URLs handed to the
     * carousel.
     */
    private List<com.lorbevia.mango.data.model.Banner> mBanners;

    private Unbinder mUnbinder;
    private FragmentActivity mHost;
    private GiftViewModel mGiftViewModel;
    private ShopViewModel mShopViewModel;
    private MiscViewModel mMiscViewModel;
    private Observer<Account> mAccountObserver;
    private DialogInterface.OnCancelListener mOnCancelListener;

    /**
     * Passed to both gift requests and to each grid. analytics() treats a value above zero as a
     * live room and any other value as the other recharge source.
     */
    private long mLiveId;
    private long mTid;
    private String mFrom;
    private boolean mEnableCombo;

    /**
     * A non-null value makes the matching fetch method return early. A failed request leaves the
     * field null, so the next tab click retries.
     */
    private GiftList mGiftList;
    private GiftList mBagGiftList;

    /**
     * Keeps the values in the fragment arguments so they survive re-creation. initVariables reads
     * them back under the same key strings, so the two methods must change together.
     */
    public static GiftDialog newInstance(long liveId, long tid, String from, boolean enableCombo) {
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", liveId);
        bundle.putLong("tid", tid);
        bundle.putString("from", from);
        bundle.putBoolean("show_combo", enableCombo);
        GiftDialog dialog = new GiftDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title flag and
        // the bottom theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogNoDim);
        initVariables();
    }

    private void initVariables() {
        mHost = getActivity();

        Bundle arguments = getArguments();
        // Without arguments, both ids stay 0, mFrom stays null and combo stays false. The dialog
        // then counts as not being in a live room.
        if (arguments != null) {
            mLiveId = arguments.getLong("live_id");
            mTid = arguments.getLong("tid");
            mFrom = arguments.getString("from");
            mEnableCombo = arguments.getBoolean("show_combo");
        }

        mAccountObserver = getAccountObserver();

        // This view model is scoped to the host activity, so its account LiveData outlives the
        // dialog. The shop and misc view models below are scoped to this fragment.
        mGiftViewModel = ViewModelProviders.of(mHost).get(GiftViewModel.class);
        mGiftViewModel.getAccountLiveData().observe(this, mAccountObserver);

        mShopViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        mMiscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
    }

    private Observer<Account> getAccountObserver() {
        return account -> {
            // The observer is tied to the fragment lifecycle rather than the view's, so it can
            // fire while the view fields are unbound and null. The check skips those updates.
            if (mDiamondTv != null) {
                mDiamondTv.setText(String.valueOf(account.getJewel()));
            }
        };
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Forwards back-press and outside-touch cancels to the listener stored by
        // setOnDismissListener. A programmatic dismiss does not pass through here.
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window to full width and 294 dp tall, gravity bottom. This runs after
        // onCreateView, so getDialog() already has a window to size.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(294));
        window.setGravity(Gravity.BOTTOM);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mHost, R.layout.dialog_gift, null);
        // Binding must happen before initBannerView and loadDatas, because both touch the bound
        // fields straight away.
        mUnbinder = ButterKnife.bind(this, view);
        initBannerView();
        loadDatas();
        return view;
    }

    private void initBannerView() {
        mBannerView.setAdapter(new LiveBannerLoader());
        mBannerView.setOnBannerListener((data, position) -> {
            // Ignores clicks made before any banners arrive, and clicks at a position beyond the
            // stored list.
            if (mBanners == null || mBanners.isEmpty()) {
                return;
            }
            if (position >= mBanners.size()) {
                return;
            }
            PageRouter.openAgreementUrl(this, mBanners.get(position).getMangoUrl());
        });
    }

    private void loadDatas() {
        fetchGifts();
        fetchVip();
        fetchGiftBanners();
    }

    /**
     * Shows the spinner, then on success caches the list, fills the gift grid with the final flag
     * false and shows the jewel count. On failure it toasts the server message and leaves
     * mGiftList null.
     */
    private void fetchGifts() {
        if (mGiftList != null) {
            return;
        }
        mLoadingPbr.setVisibility(View.VISIBLE);
        mGiftViewModel.fetchGifts(mLiveId).observe(this, response -> {
            mLoadingPbr.setVisibility(View.GONE);
            if (response.isSuccess()) {
                mGiftList = response.getData();
                List<Gift> gifts = mGiftList.getGifts();
                long jewel = mGiftList.getAccount().getJewel();
                mGiftGv.setGifts(getChildFragmentManager(), getLifecycle(), gifts, mLiveId, mTid, mFrom, mEnableCombo, false);
                mDiamondTv.setText(String.valueOf(jewel));
                // A balance of 0 shows the recharge arrow and hint. A balance of 25 hides them.
                setSendGiftTipsVisible(jewel == 0);
            } else {
                ToastUtil.showShortly(mHost, response.getMsg());
            }
        });
    }

    /**
     * Follows the same flow as fetchGifts for the bag grid, but passes true as the final flag and
     * leaves the jewel count untouched.
     */
    private void fetchBagGifts() {
        if (mBagGiftList != null) {
            return;
        }
        mLoadingPbr.setVisibility(View.VISIBLE);
        mGiftViewModel.fetchGiftBags(mLiveId).observe(this, response -> {
            mLoadingPbr.setVisibility(View.GONE);
            if (response.isSuccess()) {
                mBagGiftList = response.getData();
                List<Gift> gifts = mBagGiftList.getGifts();
                mBagGv.setGifts(getChildFragmentManager(), getLifecycle(), gifts, mLiveId, mTid, mFrom, mEnableCombo, true);
            } else {
                ToastUtil.showShortly(mHost, response.getMsg());
            }
        });
    }

    private void setSendGiftTipsVisible(boolean visible) {
        // The recharge click and late responses can call this while the views are unbound, so a
        // null check guards it.
        if (mArrowIv == null || mRechargeTips == null) {
            return;
        }
        mArrowIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRechargeTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void fetchVip() {
        mShopViewModel.getVipStoreItems().observe(this, response -> {
            if (response.isSuccess()) {
                // Reads only the first VIP entry. The expiry is compared with
                // System.currentTimeMillis(), so it is in epoch milliseconds, and zero or less
                // means no VIP.
                long expireTime = ((Vip) response.getData().getVips().get(0)).getExpireTime();
                if (expireTime <= 0) {
                    mVipTv.setSelected(false);
                    mVipTv.setText(R.string.open);
                } else {
                    // For example, an expiry 259,200,000 ms after now gives a positive validTime,
                    // marks the label selected and formats TimeUtils.toDays(validTime) into the
                    // days string.
                    long validTime = expireTime - System.currentTimeMillis();
                    if (validTime > 0) {
                        mVipTv.setSelected(true);
                        int days = TimeUtils.toDays(validTime);
                        mVipTv.setText(String.format(getString(R.string.days), days));
                    } else {
                        // An expiry that has already passed shows the same unselected "open" label
                        // as never having VIP.
                        mVipTv.setSelected(false);
                        mVipTv.setText(R.string.open);
                    }
                }

            }
        });
    }

    private void fetchGiftBanners() {
        mMiscViewModel.fetchGiftBanners().observe(this, response -> {
            if (response.isSuccess()) {
                mBanners = response.getData();
                // A failed response leaves the carousel as it was. A successful but empty list
                // hides it.
                if (mBanners == null || mBanners.isEmpty()) {
                    mBannerView.setVisibility(View.GONE);
                } else {
                    List<String> list = new ArrayList<>();
                    // Builds the URL list in the same order as mBanners, so the clicked position
                    // maps back to the right banner.
                    for (com.lorbevia.mango.data.model.Banner b : mBanners) {
                        list.add(b.getImgUrl());
                    }
                    mBannerView.setVisibility(View.VISIBLE);
                    mBannerView.setDatas(list);
                    mBannerView.start();
                }
            }
        });
    }

    /**
     * Despite its name, this stores a cancel listener, and only onCancel invokes it.
     */
    public void setOnDismissListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    @OnClick(value = {R.id.gift_fl_gift, R.id.gift_fl_bag, R.id.gift_tv_recharge, R.id.gift_tv_vip})
    void onClick(View view) {
        switch (view.getId()) {
            // Each tab case swaps the indicator and grid visibility and then fetches. The fetch
            // does nothing if that list is already cached.
            case R.id.gift_fl_gift:
                mGiftIndicator.setVisibility(View.VISIBLE);
                mBagIndicator.setVisibility(View.GONE);
                mGiftGv.setVisibility(View.VISIBLE);
                mBagGv.setVisibility(View.GONE);
                fetchGifts();
                break;
            case R.id.gift_fl_bag:
                mGiftIndicator.setVisibility(View.GONE);
                mBagIndicator.setVisibility(View.VISIBLE);
                mGiftGv.setVisibility(View.GONE);
                mBagGv.setVisibility(View.VISIBLE);
                fetchBagGifts();
                break;
            case R.id.gift_tv_vip:
                mHost.startActivity(VipActivity.createIntent(mHost));
                break;
            case R.id.gift_tv_recharge:
                // Hides the recharge hint before opening the wallet, then records which screen the
                // recharge came from.
                setSendGiftTipsVisible(false);
                startActivity(new Intent(getActivity(), WalletActivity.class));
                analytics();
                break;
        }
    }

    private void analytics() {
        // Any mLiveId above 0 logs the live-room event. Zero or negative logs the news-detail
        // event.
        if (mLiveId > 0) {
            Analytics.getInstance().onEvent(Event.LIVE_ROOM_GIFT_RECHARGE);
        } else {
            Analytics.getInstance().onEvent(Event.NEWS_DETAIL_GIFT_RECHARGE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Each field is checked because onCreate may not have run, leaving them unset.
        if (mGiftViewModel != null && mAccountObserver != null) {
            mGiftViewModel.getAccountLiveData().removeObserver(mAccountObserver);
        }

        // mUnbinder is null if onCreateView never ran. Unbinding nulls every bound field, which
        // the view null checks elsewhere rely on.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
