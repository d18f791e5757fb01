/*
 * Shows one period's gift ranking for a given user, with the top three entries on a podium and the
 * rest in a paged RecyclerView. newInstance stores the period and uid as arguments, and initView
 * reads them back. Every requestRank call sends them along with the paging fields. Each response
 * passes through onRankLoaded to handleRankResult. On a refresh, that method splits the list
 * between bindTopThree and the adapter, and on load-more it appends rows. Follow and profile taps
 * on both podium and rows go to RelationViewModel or UserInfoActivity, and a follow result updates
 * the tapped button or row in place.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.FragmentAudienceRankItemBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.live.adapter.AudienceRankAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

public class AudienceRankItemFragment extends LazyFragment {

    /**
     * Set in initViews and set back to null in onDestroyView, so view work belongs between those
     * two callbacks.
     */
    private FragmentAudienceRankItemBinding binding;

    private Context context;
    private AudienceRankAdapter adapter;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;

    /**
     * Restored from its enum name in initView, and stays null if the fragment has no arguments.
     */
    private RankPeriod period;

    /**
     * Uid whose ranking is fetched, or 0 when the argument is absent.
     */
    private long contributionUid;

    /**
     * Rows per request. loadNextPage derives pageOffset as page * pageSize, so page 2 starts at
     * offset 60.
     */
    private int pageSize = 30;
    private int pageOffset = 0;
    private int page = 0;

    /**
     * Podium entries filled by bindTopThree, where null marks an empty slot. The podium click
     * handlers read these fields when tapped, not when attached.
     */
    private GiftRank topFirst;
    private GiftRank topSecond;
    private GiftRank topThird;

    /**
     * Called by the adapter's load-more listener. It advances the page before requesting, for
     * example page 0 to 1 and offset 0 to 30. If that request fails, handleRankResult steps page
     * back so the next attempt asks for the same page.
     */
    private void loadNextPage() {
        page ++;
        pageOffset = page * pageSize;
        requestRank(false);
    }

    /**
     * Stores the period by enum name so initView can restore it with RankPeriod.valueOf.
     */
    public static AudienceRankItemFragment newInstance(RankPeriod period, long contributionUid) {

        Bundle args = new Bundle();
        args.putString("audience_contribution_period", period.name());
        args.putLong("contribution_uid", contributionUid);

        AudienceRankItemFragment fragment = new AudienceRankItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audience_rank_item;
    }

    @Override
    protected void initView(@Nullable Bundle state) {

        // Kept for image loading, resources, the profile intent and toasts.
        context = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            String typeValue = args.getString("audience_contribution_period");
            // valueOf throws for a null name or one that is not a RankPeriod constant. newInstance
            // stores period.name(), which is always a valid name.
            period = RankPeriod.valueOf(typeValue);
            contributionUid = args.getLong("contribution_uid", 0);
        }

        // Both view models are scoped to this fragment, so each page instance gets its own.
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        adapter = new AudienceRankAdapter();
    }

    @Override
    protected void initViews(View view) {

        binding = FragmentAudienceRankItemBinding.bind(view);

        // Pull-to-refresh goes through refreshRank, which resets paging before requesting.
        binding.refreshLayout.setOnRefreshListener(this::refreshRank);

        // 设置recycleview
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);

        binding.rankList.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(binding.rankList);
        // The adapter calls loadNextPage when the user scrolls to the end of its rows.
        adapter.setOnLoadMoreListener(this::loadNextPage, binding.rankList);
        // Taps on child views inside a row reach onItemChildClick, which tells them apart by view
        // id.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void lazyLoad() {

        // The first load shows the spinner and requests as a refresh with page 0 and offset 0.
        // handleRankResult hides the spinner again.
        binding.refreshLayout.setRefreshing(true);
        requestRank(true);
    }

    private void refreshRank() {
        // A refresh starts again from the first page
        page = 0;
        pageOffset = 0;
        requestRank(true);
    }

    /**
     * Fills only as many podium slots as there are entries. A slot with no entry is cleared. An
     * empty list leaves the podium untouched.
     */
    private void bindTopThree(List<GiftRank> topThree) {

        if (topThree.isEmpty())
            return;

        int size = topThree.size();

        // Slots beyond the list size are set to null, so their bind methods skip them and the
        // clear calls below run.
        if (size >= 3) {

            topFirst = topThree.get(0);
            topSecond = topThree.get(1);
            topThird = topThree.get(2);
        } else if (size >= 2) {

            topFirst = topThree.get(0);
            topSecond = topThree.get(1);
            topThird = null;
        } else {

            topFirst = topThree.get(0);
            topSecond = null;
            topThird = null;
        }

        // Each bind method does nothing for a null slot, which is why the clearRankSlot calls that
        // follow are needed to reset a stale slot.
        bindFirstRank();
        bindSecondRank();
        bindThirdRank();

        if (topSecond == null)
            clearRankSlot(binding.rankIconTwo, binding.titleTextTwo, binding.nameTextTwo, binding.scoreTextTwo);
        if (topThird == null)
            clearRankSlot(binding.rankIconThree, binding.titleTextThree, binding.nameTextThree, binding.scoreTextThree);
    }

    /**
     * Resets a podium slot to the default avatar and an empty name. It removes the avatar tap so
     * it can't open a missing user, and hides the two views passed as count and follow while
     * keeping their layout space.
     */
    private void clearRankSlot(ImageView icon, TextView title, View count, View follow) {
        icon.setImageResource(R.drawable.icon_user_default);
        icon.setOnClickListener(null);
        title.setText("");
        count.setVisibility(View.INVISIBLE);
        follow.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the first podium slot from topFirst with a circle-cropped avatar, the name, the
     * formatted gift count, and a follow button whose state comes from the entry's relation.
     */
    private void bindFirstRank() {

        if (topFirst != null) {

            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.icon_user_default);
            builder.error(R.drawable.image_default);
            builder.circleCrop();
            ImageLoader loader = builder.build();

            loader.load(topFirst.getUser().getAvatar(), binding.rankIconOne);
            binding.titleTextOne.setText(topFirst.getUser().getName());
            binding.nameTextOne.setVisibility(View.VISIBLE);
            binding.nameTextOne.setText(NumberFormatUtils.format(topFirst.getCount()));
            binding.scoreTextOne.setVisibility(View.VISIBLE);

            // Without a relation the follow button keeps the state it already had. A followed user
            // gets a dimmed, disabled button labelled as followed.
            Relation relation = topFirst.getRelation();
            if (relation != null) {

                binding.scoreTextOne.setAlpha((relation.follow()) ? 0.32f : 1.0f);
                binding.scoreTextOne.setEnabled(!relation.follow());

                int followText = (relation.follow()) ? R.string.followed : R.string.follow;
                binding.scoreTextOne.setText(followText);
            }

            // Both listeners read topFirst at click time, so they act on whatever entry the slot
            // holds when tapped.
            binding.rankIconOne.setOnClickListener(this::onFirstAvatarClick);
            binding.scoreTextOne.setOnClickListener(this::onFirstFollowClick);

            UserBase user = topFirst.getUser();
            if (user != null) {

                // The default name color is set before the user's color list is applied as a
                // gradient.
                List<String> colorList = user.getNameColor();
                binding.titleTextOne.setDefTextColor(context.getResources().getColor(R.color.color_00C9F6));
                binding.titleTextOne.setGradientColor(colorList);
            }
        }
    }

    /**
     * Same binding as bindFirstRank, applied to the second slot's views from topSecond.
     */
    private void bindSecondRank() {

        if (topSecond != null) {

            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.icon_user_default);
            builder.error(R.drawable.image_default);
            builder.circleCrop();
            ImageLoader loader = builder.build();

            loader.load(topSecond.getUser().getAvatar(), binding.rankIconTwo);
            binding.titleTextTwo.setText(topSecond.getUser().getName());
            binding.nameTextTwo.setVisibility(View.VISIBLE);
            binding.nameTextTwo.setText(NumberFormatUtils.format(topSecond.getCount()));
            binding.scoreTextTwo.setVisibility(View.VISIBLE);

            Relation relation = topSecond.getRelation();
            if (relation != null) {

                binding.scoreTextTwo.setAlpha((relation.follow()) ? 0.32f : 1.0f);
                binding.scoreTextTwo.setEnabled(!relation.follow());

                int followText = (relation.follow()) ? R.string.followed : R.string.follow;
                binding.scoreTextTwo.setText(followText);
            }

            binding.rankIconTwo.setOnClickListener(this::onSecondAvatarClick);
            binding.scoreTextTwo.setOnClickListener(this::onSecondFollowClick);

            UserBase user = topSecond.getUser();
            if (user != null) {

                List<String> colorList = user.getNameColor();
                binding.titleTextTwo.setDefTextColor(context.getResources().getColor(R.color.color_00C9F6));
                binding.titleTextTwo.setGradientColor(colorList);
            }
        }
    }

    /**
     * Same binding as bindFirstRank, applied to the third slot's views from topThird.
     */
    private void bindThirdRank() {

        if (topThird != null) {

            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.icon_user_default);
            builder.error(R.drawable.image_default);
            builder.circleCrop();
            ImageLoader loader = builder.build();

            loader.load(topThird.getUser().getAvatar(), binding.rankIconThree);
            binding.titleTextThree.setText(topThird.getUser().getName());
            binding.nameTextThree.setVisibility(View.VISIBLE);
            binding.nameTextThree.setText(NumberFormatUtils.format(topThird.getCount()));
            binding.scoreTextThree.setVisibility(View.VISIBLE);

            Relation relation = topThird.getRelation();
            if (relation != null) {

                binding.scoreTextThree.setAlpha((relation.follow()) ? 0.32f : 1.0f);
                binding.scoreTextThree.setEnabled(!relation.follow());

                int followText = (relation.follow()) ? R.string.followed : R.string.follow;
                binding.scoreTextThree.setText(followText);
            }

            binding.rankIconThree.setOnClickListener(this::onThirdAvatarClick);
            binding.scoreTextThree.setOnClickListener(this::onThirdFollowClick);

            UserBase user = topThird.getUser();
            if (user != null) {

                List<String> colorList = user.getNameColor();
                binding.titleTextThree.setDefTextColor(context.getResources().getColor(R.color.color_00C9F6));
                binding.titleTextThree.setGradientColor(colorList);
            }
        }
    }

    /**
     * Each call observes a new LiveData with this fragment as owner. isRefresh is carried to
     * handleRankResult to choose between replacing and appending rows.
     */
    private void requestRank(boolean isRefresh) {

        // Every request sends this one fixed region together with the uid, period and paging
        // values.
        String regions = "Indonesia";
        giftViewModel.fetchReceivedGiftRanks(regions,contributionUid, period, pageOffset, pageSize).observe(this, (data) -> onRankLoaded(isRefresh, data));
    }

    /**
     * Follows the user of a podium slot. On success, onFollowUserResult switches the given button
     * to its followed look.
     */
    private void followUser(AppCompatTextView textView, long uid) {

        relationViewModel.follow(true, uid).observe(this, (data) -> onFollowUserResult(textView, data));
    }

    /**
     * Follows a row's user and passes the row position, so onRankFollowResult can redraw just that
     * row.
     */
    private void followRankUser(GiftRank rank, int position) {

        UserBase user = rank.getUser();
        relationViewModel.follow(true, user.getUid()).observe(this, (data) -> onRankFollowResult(rank, position, data));
    }

    /**
     * On a successful refresh: an empty result clears the list and the podium. More than three entries splits off
     * the first three; for example, 30 results give 3 podium slots and 27 rows. One to three
     * entries fill only the podium and clear the list. On load-more, an empty page ends
     * paging. On a failed refresh, the current rows are kept unless there are none.
     */
    private void handleRankResult(ApiResult<List<GiftRank>> result, boolean isRefreshed) {

        // The spinner stops for every outcome, including load-more responses.
        binding.refreshLayout.setRefreshing(false);

        if (result.isSuccess()) {

            List<GiftRank> ranks = result.getData();
            if (isRefreshed) {

                if (ranks.isEmpty()) {

                    adapter.setNewData(null);
                    topFirst = null;
                    topSecond = null;
                    topThird = null;
                    clearRankSlot(binding.rankIconOne, binding.titleTextOne, binding.nameTextOne, binding.scoreTextOne);
                    clearRankSlot(binding.rankIconTwo, binding.titleTextTwo, binding.nameTextTwo, binding.scoreTextTwo);
                    clearRankSlot(binding.rankIconThree, binding.titleTextThree, binding.nameTextThree, binding.scoreTextThree);
                } else if (ranks.size() > 3) {

                    bindTopThree(ranks.subList(0, 3));
                    adapter.setNewData(ranks.subList(3, ranks.size()));
                    // When the rows don't fill the list, load-more is switched off, so a short
                    // first page doesn't trigger another request.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {

                    bindTopThree(ranks);
                    adapter.setNewData(null);
                }
            } else {

                if (ranks.isEmpty()) {

                    // An empty page marks the end, and the adapter stops asking for more.
                    adapter.loadMoreEnd();
                } else {

                    adapter.addData(ranks);
                    adapter.loadMoreComplete();
                }
            }
        } else {

            if (isRefreshed) {

                if (adapter.getData().isEmpty()) {

                    adapter.setNewData(null);
                }
            } else {

                // Undoes loadNextPage's increment. loadMoreFail puts the adapter in its failed
                // load-more state so the same page can be requested again.
                page --;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Opens the profile screen for the uid of the entry's user.
     */
    private void openUserInfo(GiftRank rank) {
        UserBase user = rank.getUser();
        startActivity(UserInfoActivity.createIntent(context, user.getUid()));
    }

    /**
     * Bridges the LiveData observer to handleRankResult, whose parameters come in the opposite
     * order.
     */
    private void onRankLoaded(boolean isRefreshed, ApiResult result) {

        handleRankResult(result, isRefreshed);
    }

    /**
     * Marks the cached relation as followed so the row redraws in its followed state. A position
     * of -1 skips the redraw. The server message is shown on success and on failure alike.
     */
    private void onRankFollowResult(GiftRank rank, int position, ApiResult result) {

        if (result.isSuccess()) {

            Relation relation = rank.getRelation();
            if (relation != null) {

                relation.setFollow(true);
                if (position != -1) {

                    adapter.notifyItemChanged(position);
                }
            }
        }

        ToastUtils.showShort(context, result.getMessage());
    }

    /**
     * Gives a podium follow button the same dimmed, disabled, followed look the bind methods use.
     * The message is shown either way.
     */
    private void onFollowUserResult(AppCompatTextView textView, ApiResult result) {

        if (result.isSuccess()) {

            textView.setEnabled(false);
            textView.setAlpha(0.32f);
            textView.setText(R.string.followed);
        }

        ToastUtils.showShort(context, result.getMessage());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter parameter shadows the field and is the adapter that reported the click. A
        // null item ends the handling.
        GiftRank rank = (GiftRank) adapter.getItem(position);
        if (rank == null) {
            return;
        }

        // The row avatar opens the profile, and the row follow button follows that row's user.
        if (view.getId() == R.id.rank_user_info_sdv) {

            openUserInfo(rank);
        } else if (view.getId() == R.id.follow_tv) {

            followRankUser(rank, position);
            onFollowDone();
        }
    }

    /**
     * Podium handlers are attached only while their slot holds an entry. clearRankSlot removes the
     * avatar handler and hides the follow view.
     */
    private void onFirstAvatarClick(View view) {
        openUserInfo(topFirst);
    }

    private void onFirstFollowClick(View view) {

        followUser(binding.scoreTextOne, topFirst.getUser().getUid());
    }

    private void onSecondAvatarClick(View view) {
        openUserInfo(topSecond);
    }

    private void onSecondFollowClick(View view) {

        followUser(binding.scoreTextTwo, topSecond.getUser().getUid());
    }

    private void onThirdAvatarClick(View view) {
        openUserInfo(topThird);
    }

    private void onThirdFollowClick(View view) {

        followUser(binding.scoreTextThree, topThird.getUser().getUid());
    }

    private void onFollowDone() {
    }

    /**
     * Dropping the binding stops the fragment from holding the destroyed view hierarchy.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        binding = null;
    }
}
