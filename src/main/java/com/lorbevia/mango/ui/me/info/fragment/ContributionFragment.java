/*
 * Shows a gift contribution ranking for one user and period, with the top three entries on fixed
 * podium views and the rest in a paged list. The period and user id come from the arguments
 * written by newInstance. Each load goes through the GiftViewModel and ends in applyRankResult: on
 * a refresh the first three entries go to bindTopRanks and the rest replace the list, while
 * load-more pages are appended whole. The rank fields hold whatever the podium views show, so the
 * three bind methods and their click handlers work from the same state.
 */
package com.lorbevia.mango.ui.me.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.FragmentContributionBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.info.adapter.ContributionAdapter;
import com.lorbevia.mango.vm.GiftViewModel;

import java.util.List;

public class ContributionFragment extends LazyFragment {

    /**
     * Set in initViews and cleared in onDestroyView, so it is only usable while the view exists.
     */
    private FragmentContributionBinding binding;

    /**
     * Rebuilt in initView from the enum name stored under contribution_period.
     */
    private RankPeriod period;

    private Context context;
    private GiftViewModel viewModel;
    private ContributionAdapter adapter;

    private int pageSize = 30;
    private int pageIndex;
    /**
     * Always pageIndex * pageSize, so page 1 starts at offset 30.
     */
    private int offset;

    private long userId;

    /**
     * The entries now on the podium, or null for an empty slot; the click handlers read them when
     * a slot is tapped.
     */
    private GiftRank firstRank;
    private GiftRank secondRank;
    private GiftRank thirdRank;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            period = RankPeriod.valueOf(bundle.getString("contribution_period"));
            // Without a stored id the user id falls back to 0.
            userId = bundle.getLong("contribution_uid", 0);
        }
        viewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        adapter = new ContributionAdapter();
    }

    @Override
    protected void initViews(View rootView) {
        binding = FragmentContributionBinding.bind(rootView);

        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(binding.recyclerView);

        // Load-more is tied to this RecyclerView, so it is set up after bindToRecyclerView.
        adapter.setOnLoadMoreListener(this::loadMore, binding.recyclerView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void lazyLoad() {
        binding.swipeRefresh.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Stores the period by enum name and the uid in the arguments, which initView reads back under
     * the same keys.
     */
    public static ContributionFragment newInstance(RankPeriod period, long uid) {
        Bundle bundle = new Bundle();
        bundle.putString("contribution_period", period.name());
        bundle.putLong("contribution_uid", uid);
        ContributionFragment fragment = new ContributionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refresh() {
        pageIndex = 0;
        offset = 0;
        loadData(true);
    }

    private void loadMore() {
        pageIndex++;
        offset = pageIndex * pageSize;
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // Only the first entry of this one-element array is passed to the rank request.
        String[] countries = {"Indonesia"};
        viewModel.getContributionRank(countries[0], userId, period, offset, pageSize)
                .observe(this, data -> onRankLoaded(isRefresh, data));
    }

    private void applyRankResult(ApiResult<List<GiftRank>> result, boolean isRefresh) {
        binding.swipeRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            List<GiftRank> data = result.getData();
            if (isRefresh) {
                // An empty refresh clears both the list and all three podium slots.
                if (data.isEmpty()) {
                    adapter.setNewData(null);
                    bindTopRanks(data);
                } else if (data.size() > 3) {
                    bindTopRanks(data.subList(0, 3));
                    adapter.setNewData(data.subList(3, data.size()));
                    // Stops load-more when the remaining rows do not fill the screen.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // With one to three entries all of them go on the podium and the list is left
                    // empty.
                    adapter.setNewData(null);
                    bindTopRanks(data);
                }
            } else {
                // Later pages skip the podium and go straight into the list, because the top three
                // came from the first page.
                if (data.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed refresh keeps rows already shown; it clears the list only when it is
                // empty already, and the podium is left as it was.
                if (adapter.getData().isEmpty()) {
                    adapter.setNewData(null);
                }
            } else {
                // Steps back the increment from loadMore, so the next loadMore asks for the same
                // offset again.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    private void onRankLoaded(boolean isRefresh, ApiResult<List<GiftRank>> result) {
        applyRankResult(result, isRefresh);
    }

    /**
     * Fills the slots in order: two entries set first and second, one entry sets only first. A
     * slot without an entry is cleared by its bind method.
     */
    private void bindTopRanks(List<GiftRank> topRanks) {
        // All three slots are reset first, so entries from the previous refresh do not stay when
        // fewer are returned.
        firstRank = null;
        secondRank = null;
        thirdRank = null;
        int size = topRanks.size();
        if (size >= 3) {
            firstRank = topRanks.get(0);
            secondRank = topRanks.get(1);
            thirdRank = topRanks.get(2);
        } else if (size >= 2) {
            firstRank = topRanks.get(0);
            secondRank = topRanks.get(1);
        } else if (size >= 1) {
            firstRank = topRanks.get(0);
        }

        // Each bind method is called whether or not its slot is filled, so empty slots get reset
        // views.
        bindFirstRank();
        bindSecondRank();
        bindThirdRank();
    }

    private void openUserInfo(GiftRank rank) {
        UserBase userBase = rank.getUser();
        startActivity(UserInfoActivity.createIntent(context, userBase.getUid()));
    }

    private void bindFirstRank() {
        // Loads a round avatar with default images while loading and on error, then sets the name
        // with its gradient colours over a default colour, the formatted count and a click that
        // opens the profile.
        if (firstRank != null) {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.live_default_ic_avatar);
            builder.error(R.drawable.mine_default_avatar_male);
            builder.circleCrop();
            builder.build().load(firstRank.getUser().getAvatar(), binding.imageView);
            binding.gradientText.setText(firstRank.getUser().getName());
            binding.textView.setVisibility(View.VISIBLE);
            binding.textView.setText(NumberFormatUtils.format(firstRank.getCount()));
            List<String> colors = firstRank.getUser().getNameColor();
            binding.gradientText.setDefTextColor(getResources().getColor(R.color.FF5CA2));
            binding.gradientText.setGradientColor(colors);
            binding.imageView.setOnClickListener(this::onFirstClick);
        } else {
            binding.imageView.setImageResource(R.drawable.live_default_ic_avatar);
            binding.gradientText.setText("");
            binding.textView.setText("");
            // Removing the click means onFirstClick is only reachable while firstRank is set.
            binding.imageView.setOnClickListener(null);
        }
    }

    /**
     * Reads firstRank when the tap happens, so it opens whoever holds the slot at that time.
     */
    private void onFirstClick(View view) {
        openUserInfo(firstRank);
    }

    /**
     * Works like bindFirstRank, on the second podium views.
     */
    private void bindSecondRank() {
        if (secondRank != null) {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.live_default_ic_avatar);
            builder.error(R.drawable.mine_default_avatar_male);
            builder.circleCrop();
            builder.build().load(secondRank.getUser().getAvatar(), binding.imageViewSecond);
            binding.gradientTextSecond.setText(secondRank.getUser().getName());
            binding.textViewSecond.setVisibility(View.VISIBLE);
            binding.textViewSecond.setText(NumberFormatUtils.format(secondRank.getCount()));
            List<String> colors = secondRank.getUser().getNameColor();
            binding.gradientTextSecond.setDefTextColor(getResources().getColor(R.color.FF5CA2));
            binding.gradientTextSecond.setGradientColor(colors);
            binding.imageViewSecond.setOnClickListener(this::onSecondClick);
        } else {
            binding.imageViewSecond.setImageResource(R.drawable.live_default_ic_avatar);
            binding.gradientTextSecond.setText("");
            binding.textViewSecond.setText("");
            binding.imageViewSecond.setOnClickListener(null);
        }
    }

    private void onSecondClick(View view) {
        openUserInfo(secondRank);
    }

    /**
     * Works like bindFirstRank, on the third podium views.
     */
    private void bindThirdRank() {
        if (thirdRank != null) {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.live_default_ic_avatar);
            builder.error(R.drawable.mine_default_avatar_male);
            builder.circleCrop();
            builder.build().load(thirdRank.getUser().getAvatar(), binding.imageViewThird);
            binding.gradientTextThird.setText(thirdRank.getUser().getName());
            binding.textViewThird.setVisibility(View.VISIBLE);
            binding.textViewThird.setText(NumberFormatUtils.format(thirdRank.getCount()));
            List<String> colors = thirdRank.getUser().getNameColor();
            binding.gradientTextThird.setDefTextColor(getResources().getColor(R.color.FF5CA2));
            binding.gradientTextThird.setGradientColor(colors);
            binding.imageViewThird.setOnClickListener(this::onThirdClick);
        } else {
            binding.imageViewThird.setImageResource(R.drawable.live_default_ic_avatar);
            binding.gradientTextThird.setText("");
            binding.textViewThird.setText("");
            binding.imageViewThird.setOnClickListener(null);
        }
    }

    private void onThirdClick(View view) {
        openUserInfo(thirdRank);
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        GiftRank giftRank = (GiftRank) quickAdapter.getItem(position);
        // Returns without action when the adapter has no item at that position.
        if (giftRank == null) {
            return;
        }
        openUserInfo(giftRank);
    }

}
