/*
 * Shows a bottom-sheet fan club panel whose content depends on whether the current user belongs to
 * the club. Members see a view with level progress and daily tasks, non-members see a view with
 * the join gift, and both can open a ranking pager and a paged member list. Arguments supply the
 * club id and a starting joined flag, and the club info request then resets that flag from whether
 * member data came back. Every layout stub is inflated once when the view is created and
 * afterwards only shown or hidden. Network results arrive as view model LiveData observed by this
 * fragment, and tasks are fetched again after a claim that returns a reward.
 */
package com.lorbevia.mango.ui.fansclub.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.ClubGift;
import com.lorbevia.mango.data.model.ClubMember;
import com.lorbevia.mango.data.model.ClubTask;
import com.lorbevia.mango.data.model.Fans;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.data.model.Task;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.DialogFansClubBinding;
import com.lorbevia.mango.databinding.ViewstubDialogNetErrorBinding;
import com.lorbevia.mango.databinding.ViewstubFansClubDialogBinding;
import com.lorbevia.mango.databinding.ViewstubFansClubMembersBinding;
import com.lorbevia.mango.databinding.ViewstubFansClubNotDialogBinding;
import com.lorbevia.mango.databinding.ViewstubFansClubTaskBinding;
import com.lorbevia.mango.databinding.ViewstubStarsRankBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.ClubGiftEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.HtmlImageGetter2;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.fansclub.activity.MyFansClubActivity;
import com.lorbevia.mango.ui.fansclub.adapter.FansMemberAdapter;
import com.lorbevia.mango.ui.fansclub.adapter.FansRankTabAdapter;
import com.lorbevia.mango.ui.fansclub.fragment.FansRankFragment;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ComplateDialog;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.FansClubViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FansClubDialog extends BaseDialog {

    /**
     * Bindings for the inflated stubs: member club info, member list, ranking pager, tasks nested
     * inside member club info, load error page, and non-member club info.
     */
    private ViewstubFansClubDialogBinding clubInfoBinding;
    private ViewstubFansClubMembersBinding membersBinding;
    private ViewstubStarsRankBinding rankBinding;
    private ViewstubFansClubTaskBinding taskBinding;
    private ViewstubDialogNetErrorBinding netErrorBinding;
    private ViewstubFansClubNotDialogBinding notDialogBinding;

    private DialogFansClubBinding binding;

    private EmptyView emptyView;
    private NetErrorView netErrorView;
    private FansMemberAdapter memberAdapter;
    private FansRankTabAdapter rankTabAdapter;
    private FansClubViewModel viewModel;

    /**
     * The host activity, taken in onCreate and used for inflating, image loading and building
     * intents.
     */
    private Context context;
    /**
     * Member list paging: page counts the pages loaded after the first, offset is page times
     * pageSize, and pageSize is set to 30 by both initData and reload.
     */
    private int page, offset, pageSize;
    /**
     * Stays 0 when there are no arguments; openMyFansClub treats 0 as no club.
     */
    private long fansClubId;
    /**
     * Join gift from the last successful gift request; while it is null, a gift tap does nothing.
     */
    private ClubGift clubGift;
    /**
     * Starts from the argument and is overwritten by bindClubInfo; it picks tasks or gift in
     * loadData and picks which info page switchTab shows.
     */
    private boolean joined;

    /**
     * Puts the club id and starting joined flag into fragment arguments, which initData reads back
     * in onCreate.
     */
    public static FansClubDialog newInstance(Anchor anchor, boolean isJoin, long fansClubId) {
        Bundle args = new Bundle();
        args.putParcelable("dialog_fans_club_anchor", anchor);
        args.putBoolean("dialog_fans_club_is_join", isJoin);
        args.putLong("dialog_fans_club_id", fansClubId);
        FansClubDialog fragment = new FansClubDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupDialog);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFansClubBinding.inflate(LayoutInflater.from(context), null, false);
        netErrorBinding = ViewstubDialogNetErrorBinding.bind(binding.fifthStub.inflate());
        notDialogBinding = ViewstubFansClubNotDialogBinding.bind(binding.thirdStub.inflate());
        clubInfoBinding = ViewstubFansClubDialogBinding.bind(binding.firstStub.inflate());
        membersBinding = ViewstubFansClubMembersBinding.bind(binding.secondStub.inflate());
        rankBinding = ViewstubStarsRankBinding.bind(binding.fourthStub.inflate());
        taskBinding = ViewstubFansClubTaskBinding.bind(clubInfoBinding.stubView.inflate());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clubInfoBinding = null;
        rankBinding = null;
        membersBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] titles = new String[]{getString(R.string.last_week_ranking), getString(R.string.this_week_ranking), getString(R.string.total_ranking)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FansRankFragment.newInstance(fansClubId, "last_week"));
        fragments.add(FansRankFragment.newInstance(fansClubId, "this_week"));
        fragments.add(FansRankFragment.newInstance(fansClubId, "all"));
        rankTabAdapter = new FansRankTabAdapter(getChildFragmentManager(), fragments, titles);
        rankBinding.viewPager.setAdapter(rankTabAdapter);
        rankBinding.viewPager.setOffscreenPageLimit(3);
        rankBinding.tabLayout.setViewPager(rankBinding.viewPager);
        rankBinding.tabLayout.setCurrentTab(0);
        loadData();
    }

    /**
     * Club info is always requested. The second request depends on joined at call time: members
     * get tasks, others get the join gift. When this runs again from the error page, joined may
     * already reflect the last club info result.
     */
    private void loadData() {
        observeFansClub();
        if (joined) {
            observeTasks();
        } else {
            observeClubGift();
        }
    }

    private void initData() {
        this.pageSize = 30;
        context = getActivity();
        viewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Anchor anchor = bundle.getParcelable("dialog_fans_club_anchor");
            fansClubId = bundle.getLong("dialog_fans_club_id");
            joined = bundle.getBoolean("dialog_fans_club_is_join");
        }
        memberAdapter = new FansMemberAdapter();
    }

    /**
     * Starts with every page hidden; updateViewState later reveals the right info page or the
     * error page once club info arrives.
     */
    private void initViews() {
        // A ViewStub that is already inflated forwards setVisibility to its inflated layout, so
        // these calls hide the real pages.
        binding.fifthStub.setVisibility(View.GONE);
        binding.thirdStub.setVisibility(View.GONE);
        binding.firstStub.setVisibility(View.GONE);
        binding.fourthStub.setVisibility(View.GONE);
        binding.secondStub.setVisibility(View.GONE);
        initEmptyViews();
        membersBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        memberAdapter.bindToRecyclerView(membersBinding.recyclerView);
        // Called by the adapter when the list is scrolled to its end.
        memberAdapter.setOnLoadMoreListener(this::loadNextPage, membersBinding.recyclerView);
        memberAdapter.setOnItemChildClickListener(this::onMemberItemChildClick);
        // Tab index 0 is the info page, 1 the ranking pager and 2 the member list. Each page
        // carries controls that jump to the other tabs.
        rankBinding.firstImage.setOnClickListener(this::onFirstTabButtonClick);
        membersBinding.imageView1.setOnClickListener(this::onFirstTabClick);
        notDialogBinding.layout2.setOnClickListener(this::onSecondTabClick);
        notDialogBinding.layout1.setOnClickListener(this::onThirdTabClick);
        notDialogBinding.imageView2.setOnClickListener(this::onDescriptionButtonClick);
        notDialogBinding.rightsView.setOnClickListener(this::onRightsClick);
        clubInfoBinding.layout3.setOnClickListener(this::onSecondTabButtonClick);
        clubInfoBinding.layout2.setOnClickListener(this::onThirdTabButtonClick);
        clubInfoBinding.imageView3.setOnClickListener(this::onDescriptionIconClick);
        membersBinding.imageView2.setOnClickListener(this::onDescriptionLinkClick);
        rankBinding.secondImage.setOnClickListener(this::onDescriptionClick);
        taskBinding.button3.setOnClickListener(this::onWatchTaskClick);
        taskBinding.button1.setOnClickListener(this::onLiveMsgTaskClick);
        netErrorBinding.errorView.setOnRefreshListener(this::onRefreshClick);
        notDialogBinding.textView2.setOnClickListener(this::onGiftClick);
        clubInfoBinding.imageView1.setOnClickListener(this::onFansClubEntryClick);
        notDialogBinding.imageView1.setOnClickListener(this::onFansClubBannerClick);
    }

    /**
     * Gives a placeholder full width and height with centred content, so it fills the list area
     * when used as the adapter's empty view.
     */
    private void setFullScreenLayout(LinearLayoutCompat linearLayout) {
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
    }

    /**
     * Both placeholders are built once and reused. onMembersLoaded swaps them in as the adapter's
     * empty view, and their retry actions, like pull-to-refresh, restart the list from the first
     * page.
     */
    private void initEmptyViews() {
        emptyView = new EmptyView(context);
        netErrorView = new NetErrorView(context);
        setFullScreenLayout(emptyView);
        setFullScreenLayout(netErrorView);
        membersBinding.refreshLayout.setOnRefreshListener(this::reload);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
    }

    /**
     * The lifecycle owner is this fragment, so results are only delivered while it is active.
     */
    private void observeFansClub() {
        viewModel.fetchMyClubInfo(fansClubId).observe(this, this::onClubLoaded);
    }

    private void observeTasks() {
        viewModel.fetchClubTasks(fansClubId).observe(this, this::bindTasks);
    }

    private void observeClubGift() {
        viewModel.fetchJoinGift().observe(this, this::onGiftLoaded);
    }

    /**
     * A successful result with null data changes nothing, including the error view and its refresh
     * spinner. Failure still goes through updateViewState.
     */
    private void onClubLoaded(ApiResult<FansClub> result) {
        FansClub club = result.getData();
        if (null != club) {
            Fans fans = club.getMemberData();
            if (result.isSuccess()) {
                bindClubInfo(club);
            }
            // A failure that still carries data passes its member data along, but updateViewState
            // then only shows the error page.
            updateViewState(result.isSuccess(), fans);
        } else if (!result.isSuccess()) {
            updateViewState(false, null);
        }
    }

    /**
     * Fills both info pages from one result: the club head image goes on both, and name and counts
     * go on whichever page matches. An owner also has member data, yet gets no level row,
     * nameplate or avatar click.
     */
    private void bindClubInfo(FansClub data) {
        Fans fans = data.getMemberData();
        joined = fans != null;
        loadHeadImage(data.getHead(), notDialogBinding.imageView1);
        loadHeadImage(data.getHead(), clubInfoBinding.imageView1);
        if (fans != null) {
            boolean isNotOwner = !fans.isOwner();
            // The level and nameplate block is shown only to members who are not the owner.
            clubInfoBinding.listLayout.setVisibility(isNotOwner ? View.VISIBLE : View.GONE);
            clubInfoBinding.textView4.setText(data.getName());
            clubInfoBinding.boldText3.setText(String.valueOf(data.getValue()));
            clubInfoBinding.boldText2.setText(String.valueOf(data.getRank()));
            clubInfoBinding.boldText1.setText(String.valueOf(data.getMembers()));
            if (isNotOwner) {
                // -1 means the member has already reached the top level
                if (fans.getNextLevelExp() == -1) {
                    clubInfoBinding.textView3.setVisibility(View.VISIBLE);
                    clubInfoBinding.layout1.setVisibility(View.GONE);
                } else {
                    clubInfoBinding.textView3.setVisibility(View.GONE);
                    clubInfoBinding.layout1.setVisibility(View.VISIBLE);
                    // Experience still needed for the next level; for example, next 500 and
                    // current 320 displays 180.
                    long exp = fans.getNextLevelExp() - fans.getCurrentLevelExp();
                    clubInfoBinding.textView2.setText(String.valueOf(exp));
                }
                clubInfoBinding.textView1.setText(data.getNameplate());
                new ImageLoader.Builder(context)
                        .placeholder(R.drawable.shape_live_room_theme_background)
                        .error(R.drawable.head_default)
                        .circleCrop()
                        .build()
                        .load(fans.getUserHead(), clubInfoBinding.imageView2);
                // Loads the member's nameplate background behind the nameplate text view.
                new ImageLoader.Builder(context)
                        .build()
                        .loadBackground(fans.getBgUrl(), clubInfoBinding.textView1);
                clubInfoBinding.imageView2.setOnClickListener(v -> onMemberClick(fans, v));
            }
        } else {
            notDialogBinding.textView3.setText(data.getName());
            notDialogBinding.boldText3.setText(String.valueOf(data.getValue()));
            notDialogBinding.boldText2.setText(String.valueOf(data.getRank()));
            notDialogBinding.boldText1.setText(String.valueOf(data.getMembers()));
        }
    }

    /**
     * Circular image with the theme shape while loading and the default head on error.
     */
    private void loadHeadImage(String url, AppCompatImageView imageView) {
        new ImageLoader.Builder(context)
                .placeholder(R.drawable.shape_live_room_theme_background)
                .error(R.drawable.head_default)
                .circleCrop()
                .build()
                .load(url, imageView);
    }

    /**
     * Updates the fixed task rows by task type. Unlisted types are ignored, and a row with no
     * matching task keeps what it showed. A task counts as done when its completion count equals
     * its limit. A successful result is expected to carry data.
     */
    private void bindTasks(ApiResult<ClubTask> result) {
        if (result.isSuccess()) {
            List<Task> tasks = result.getData().getTask();
            if (tasks != null && !tasks.isEmpty()) {
                for (Task task : tasks) {
                    boolean done = task.getLimit() == task.getComplateCount();
                    switch (task.getType()) {
                        case "GIFT_F":
                            taskBinding.textView1.setText(String.format(Locale.ENGLISH, "+%d/", task.getCombatPower()));
                            taskBinding.textView1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_gold_coin, 0, R.drawable.ic_arrow_right_l, 0);
                            break;
                        case "LIVE_MSG_F":
                            taskBinding.textView4.setText(String.format(Locale.ENGLISH, "+%d", task.getCombatPower()));
                            // The go button shows while the task is neither done nor lit up;
                            // otherwise the claim button shows. If lit up but not done, claim is
                            // enabled at full opacity; if done, it is disabled at 0.3 opacity.
                            taskBinding.button2.setVisibility(!done && !task.isLightUp() ? View.VISIBLE : View.GONE);
                            taskBinding.button1.setVisibility(!done && !task.isLightUp() ? View.GONE : View.VISIBLE);
                            taskBinding.button2.setText(getString(R.string.go_task));
                            taskBinding.button1.setEnabled(!done);
                            taskBinding.button1.setAlpha(done ? 0.3F : 1.0F);
                            break;
                        case "WATCH_F":
                            taskBinding.textView5.setText(String.format(Locale.ENGLISH, "+%d", task.getCombatPower()));
                            // Same rule as the message task, with progress shown on the go button.
                            // For example, count 2 of limit 5 and not lit up shows (2/5) and hides
                            // the claim button.
                            taskBinding.button4.setVisibility(!done && !task.isLightUp() ? View.VISIBLE : View.GONE);
                            taskBinding.button3.setVisibility(!done && !task.isLightUp() ? View.GONE : View.VISIBLE);
                            taskBinding.button4.setText(String.format(Locale.ENGLISH, "(%d/%d)", task.getComplateCount(), task.getLimit()));
                            taskBinding.button3.setEnabled(!done);
                            taskBinding.button3.setAlpha(done ? 0.3F : 1.0F);
                            taskBinding.button3.setText(done || task.isLightUp() ? context.getString(R.string.claim) : context.getString(R.string.go_watch));
                            break;
                        case "INTIMATE_F":
                            // The localized time label follows the combat power, for example +5/
                            // and then the label.
                            taskBinding.textView2.setText(String.format(Locale.ENGLISH, "+%d/ " + getString(R.string.time), task.getCombatPower()));
                            break;
                        case "SUPER_INTIMATE_F":
                            taskBinding.textView3.setText(String.format(Locale.ENGLISH, "+%d/ " + getString(R.string.time), task.getCombatPower()));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Stops the error page spinner whatever the outcome. On success it hides the error page and
     * shows the member or non-member info page by member data. On failure it only shows the error
     * page, and pages already visible stay visible.
     */
    private void updateViewState(boolean isSuccess, Fans fans) {
        this.netErrorBinding.refreshLayout.setRefreshing(false);
        if (isSuccess) {
            binding.fifthStub.setVisibility(View.GONE);
            if (fans != null) {
                binding.thirdStub.setVisibility(View.GONE);
                binding.firstStub.setVisibility(View.VISIBLE);
            } else {
                binding.thirdStub.setVisibility(View.VISIBLE);
                binding.firstStub.setVisibility(View.GONE);
            }
        } else {
            binding.fifthStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the gift for onGiftClick and renders it inline: an img tag that the image getter loads
     * at 16dp, then the count in white (count 3 reads x3), inserted into the club_gift_desk format
     * string. Failure or null data leaves the previous text.
     */
    private void onGiftLoaded(ApiResult<ClubGift> result) {
        if (result.isSuccess()) {
            this.clubGift = result.getData();
            if (clubGift != null) {
                HtmlImageGetter2 giftGetter = new HtmlImageGetter2(getContext(), notDialogBinding.textView2, DensityUtils.dp2px(16));
                String imgHtml = "<img src='" + clubGift.getUrl() + "'/>&nbsp;<font color='#FFFFFF'>x" + clubGift.getCount() + "</font>";
                Spanned giftText = HtmlCompat.fromHtml(String.format(getString(R.string.club_gift_desk), imgHtml), HtmlCompat.FROM_HTML_MODE_LEGACY, giftGetter, null);
                notDialogBinding.textView2.setText(giftText);
            }
        }
    }

    /**
     * Requests pageSize members starting at offset, so callers set page and offset first.
     * isRefresh decides whether the result replaces the list or is appended to it.
     */
    public void loadMembers(boolean isRefresh) {
        viewModel.fetchFans(fansClubId, pageSize, offset).observe(this, result -> onMembersResult(isRefresh, result));
    }

    private void onMembersResult(boolean isRefresh, ApiResult<ClubMember> result) {
        onMembersLoaded(result, isRefresh);
    }

    private void onMembersLoaded(ApiResult<ClubMember> result, boolean isRefresh) {
        // Stops the pull-to-refresh spinner for every outcome, including load-more results.
        membersBinding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            ClubMember data = result.getData();
            List<Fans> list = data.getMembers();
            if (list != null) {
                for (Fans fans : list) {
                    // Copies the club nameplate from the group info onto each member in the page.
                    fans.setNameplate(data.getFansGroupInfo().getNameplate());
                }
            }
            if (isRefresh) {
                if (list == null || list.isEmpty()) {
                    memberAdapter.setEmptyView(emptyView);
                    memberAdapter.setNewData(null);
                } else {
                    memberAdapter.setNewData(list);
                    // The adapter turns off load-more when the first page does not fill the
                    // visible list.
                    memberAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (list == null || list.isEmpty()) {
                    // An empty page ends paging; the adapter shows its end state and stops calling
                    // loadNextPage.
                    memberAdapter.loadMoreEnd();
                } else {
                    memberAdapter.addData(list);
                    memberAdapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed refresh shows the error placeholder only when no rows are loaded. If
                // rows already exist, it keeps them and toasts the server message.
                if (memberAdapter.getData().isEmpty()) {
                    memberAdapter.setEmptyView(netErrorView);
                } else {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Rolls the page back so the retry asks for the same offset. For example, page 1
                // fails, page returns to 0, and the next loadNextPage sets page 1 and offset 30
                // again.
                page--;
                memberAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Shows only the first reward and fetches tasks again so the claimed row updates. A successful
     * empty list does nothing.
     */
    private void onRewardReceived(ApiResult<List<Rewards>> result) {
        if (result.isSuccess()) {
            List<Rewards> rewards = result.getData();
            if (rewards != null && rewards.size() > 0) {
                showRewardDialog(rewards.get(0));
                observeTasks();
            }
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void showRewardDialog(Rewards reward) {
        // Shown with the child fragment manager so it belongs to this dialog.
        ComplateDialog.newInstance(getString(R.string.accomplished), "+" + reward.getQuantity())
                .show(getChildFragmentManager(), "complate_task_dialog");
    }

    /**
     * Resets paging to the first page and replaces the list content with the result.
     */
    private void reload() {
        page = 0;
        pageSize = 30;
        offset = 0;
        loadMembers(true);
    }

    /**
     * Advances one page: with pageSize 30, page 1 starts at offset 30 and page 2 at 60.
     */
    private void loadNextPage() {
        page += 1;
        offset = page * pageSize;
        loadMembers(false);
    }

    /**
     * Shows one page by index. The info page is the member view when joined and the non-member
     * view otherwise, and only that view is hidden on the other tabs.
     */
    private void switchTab(int index) {
        if (joined) {
            binding.firstStub.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            binding.fourthStub.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            binding.secondStub.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        } else {
            binding.thirdStub.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            binding.fourthStub.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            binding.secondStub.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the description web page under the H5 base URL, then closes this dialog.
     * dismissAllowingStateLoss does not throw if state was already saved.
     */
    private void openDescriptionPage() {
        startActivity(WebViewActivity.createIntent(context, BaseUrlManager.getH5BaseUrl() + "/modules/fan/fansClubDescription.html"));
        dismissAllowingStateLoss();
    }

    private void openRightsPage() {
        startActivity(WebViewActivity.createIntent(context, BaseUrlManager.getH5BaseUrl() + "/modules/fan/fanClubRights.html"));
        dismissAllowingStateLoss();
    }

    /**
     * Does nothing for club id 0, the value left when arguments were missing.
     */
    private void openMyFansClub() {
        if (this.fansClubId != 0) {
            startActivity(MyFansClubActivity.createIntent(context, this.fansClubId));
        }
    }

    /**
     * Opens the profile of the member in the clicked row, indexed by the row's position in the
     * adapter's data.
     */
    private void onMemberItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Fans fans = memberAdapter.getData().get(position);
        if (fans != null) {
            startActivity(UserInfoActivity.createIntent(context, fans.getUuid()));
        }
    }

    private void onMemberClick(Fans fans, View view) {
        startActivity(UserInfoActivity.createIntent(context, fans.getUuid()));
    }

    private void onWatchTaskClick(View view) {
        claimTaskReward("WATCH_F");
    }

    private void onLiveMsgTaskClick(View view) {
        claimTaskReward("LIVE_MSG_F");
    }

    private void onNetErrorRefresh(View view) {
        // Shows the list spinner while the first page reloads; onMembersLoaded stops it.
        this.membersBinding.refreshLayout.setRefreshing(true);
        reload();
    }

    private void onEmptyRefresh(View view) {
        this.membersBinding.refreshLayout.setRefreshing(true);
        reload();
    }

    private void onRefreshClick(View view) {
        // Retries the whole dialog from the error page; updateViewState stops this spinner when
        // club info returns.
        this.netErrorBinding.refreshLayout.setRefreshing(true);
        loadData();
    }

    private void onGiftClick(View view) {
        // Posts the gift on the default event bus, then closes; with no gift loaded, the tap does
        // nothing.
        if (clubGift != null) {
            EventBus.getDefault().post(new ClubGiftEvent(clubGift));
            dismiss();
        }
    }

    private void onFirstTabClick(View view) {
        switchTab(0);
    }

    private void onSecondTabClick(View view) {
        switchTab(1);
    }

    private void onThirdTabClick(View view) {
        switchTab(2);
        // Loads the first page only while the list has no rows, so later visits keep what was
        // loaded.
        if (memberAdapter.getData().isEmpty()) {
            membersBinding.refreshLayout.setRefreshing(true);
            reload();
        }
    }

    private void onFansClubEntryClick(View view) {
        openMyFansClub();
    }

    private void onFansClubBannerClick(View view) {
        openMyFansClub();
    }

    private void onDescriptionIconClick(View view) {
        openDescriptionPage();
    }

    private void onDescriptionLinkClick(View view) {
        openDescriptionPage();
    }

    private void onFirstTabButtonClick(View view) {
        switchTab(0);
    }

    private void onSecondTabButtonClick(View view) {
        switchTab(1);
    }

    private void onThirdTabButtonClick(View view) {
        switchTab(2);
        if (memberAdapter.getData().isEmpty()) {
            membersBinding.refreshLayout.setRefreshing(true);
            reload();
        }
    }

    private void onRightsClick(View view) {
        openRightsPage();
    }

    private void onDescriptionClick(View view) {
        openDescriptionPage();
    }

    private void onDescriptionButtonClick(View view) {
        openDescriptionPage();
    }

    /**
     * Asks the server for the reward of the given task type; onRewardReceived shows the reward and
     * refreshes the tasks.
     */
    private void claimTaskReward(String type) {
        viewModel.receiveClubRewards(this.fansClubId, type).observe(this, this::onRewardReceived);
    }
}
