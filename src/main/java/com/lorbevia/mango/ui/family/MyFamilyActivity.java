/*
 * Shows one clan's page: a header with clan details, today's tasks and the top three members,
 * above a paged two-column grid of the clan's anchors, or else a no-clan view or a network-error
 * view. onResume starts loading through refreshAll or loadAll, and each FamilyViewModel request is
 * observed with a handler that binds its part of the screen. After every family-info result,
 * updateClanViews decides which view is visible. The handlers share clanId, family, needRefresh,
 * forceShowNoClan and the paging fields. The activity is registered on EventBus from initView
 * until onDestroy, so a ProfileEvent can trigger a reload or show a failure dialog.
 */
package com.lorbevia.mango.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.google.gson.Gson;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.ClanTask;
import com.lorbevia.mango.data.model.ClanTaskList;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.Member;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ActivityMyFamilyBinding;
import com.lorbevia.mango.databinding.HeaderClanBinding;
import com.lorbevia.mango.databinding.ViewstubClanInfoBinding;
import com.lorbevia.mango.databinding.ViewstubNetErrorBinding;
import com.lorbevia.mango.databinding.ViewstubNoClanBinding;
import com.lorbevia.mango.event.ProfileEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.dialog.ClanAuthDialog;
import com.lorbevia.mango.ui.family.dialog.FamilyOptionsDialog;
import com.lorbevia.mango.ui.family.manage.activity.FamilyApplyActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyEditActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyInviteActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyListActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyMemberActivity;
import com.lorbevia.mango.ui.family.manage.adapter.ClanTaskAdapter;
import com.lorbevia.mango.ui.family.manage.adapter.FamilyLiveAdapter;
import com.lorbevia.mango.ui.family.rank.activity.FamilyRankActivity;
import com.lorbevia.mango.ui.family.rank.adapter.MemberTopAdapter;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ComplateDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FailureDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.ClipboardUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FamilyViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFamilyActivity extends BaseActivity {

    /**
     * Intent extra keys. initView reads all four; onNewIntent reads the first three and clears the
     * force flag instead of reading it.
     */
    private static final String EXTRA_JOIN_TYPE = "join_type";
    private static final String EXTRA_CLAN_ID = "clanId";
    private static final String EXTRA_SOURCE_ID = "sourceId";
    private static final String EXTRA_FORCE_SHOW_NO_CLAN = "extra_force_show_no_clan";

    private ActivityMyFamilyBinding binding;

    private HeaderClanBinding headerBinding;

    /**
     * All three stub bindings are created in initView and set to null in onDestroy. Their
     * visibility is switched through binding.viewStub, viewStub2 and viewStub3.
     */
    private ViewstubNoClanBinding noClanStub;
    private ViewstubClanInfoBinding clanInfoStub;
    private ViewstubNetErrorBinding netErrorStub;

    private FamilyViewModel familyViewModel;

    /**
     * Clan being shown. It defaults to the current user's clan, and 0 means none, in which case
     * loadAll fetches only the family info.
     */
    private int clanId;

    private FamilyLiveAdapter liveAdapter;

    private ClanTaskAdapter taskAdapter;
    private MemberTopAdapter memberTopAdapter;
    /**
     * Fixed three-slot list for the top-member row. loadTopMembers fills it with rank 1 to 3
     * placeholders, and handleTopMembers replaces slots with fetched members by rank.
     */
    private List<Member> topMembers;

    private RelationViewModel relationViewModel;

    /**
     * Blank 50dp spacer that handleAnchorList appends once after the anchor grid.
     */
    private View footerView;
    /**
     * Anchor paging works as offset = pageSize * pageIndex; for example, pageIndex 2 with pageSize
     * 30 requests offset 60. refreshAll resets the three fields to 30, 0 and 0.
     */
    private int pageSize = 30;
    private int pageIndex;
    private int offset;
    /**
     * Last bound family. It stays null until a successful load, and onNewIntent clears it when the
     * clan changes. Click handlers use it as a guard because they dereference it.
     */
    private Family family;
    /**
     * 0 makes requestJoinClan call joinFamily; any other value calls joinFamilyWithId with
     * sourceId.
     */
    private int joinType = 0;
    /**
     * Chooses refreshAll over loadAll in onResume. It is cleared only when refreshAll runs with a
     * nonzero clanId.
     */
    private boolean needRefresh = true;
    /**
     * While true, onResume loads nothing and updateClanViews shows the no-clan view.
     */
    private boolean forceShowNoClan;
    private int sourceId;

    /**
     * Size of the list returned to handleApplyCount. It is shown as a count badge on msgView, to
     * the clan owner only.
     */
    private int liveCount;

    /**
     * With no clan extra, initView falls back to the current user's clan, so this opens the user's
     * own clan.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyFamilyActivity.class);
    }

    /**
     * A nonzero joinType sends the join through joinFamilyWithId; sourceId stays 0 here.
     */
    public static Intent createJoinIntent(Context context, int joinType, int clanId) {
        Intent intent = new Intent(context, MyFamilyActivity.class);
        intent.putExtra(EXTRA_JOIN_TYPE, joinType);
        intent.putExtra(EXTRA_CLAN_ID, clanId);
        return intent;
    }

    /**
     * The room id travels under the sourceId key and is later passed to joinFamilyWithId.
     */
    public static Intent createSourceIntent(Context context, int joinType, int clanId, int roomId) {
        Intent intent = new Intent(context, MyFamilyActivity.class);
        intent.putExtra(EXTRA_JOIN_TYPE, joinType);
        intent.putExtra(EXTRA_CLAN_ID, clanId);
        intent.putExtra(EXTRA_SOURCE_ID, roomId);
        return intent;
    }

    /**
     * openLocate is stored as the force flag. No clan id is given, so clanId falls back to the
     * user's clan.
     */
    public static Intent createNoClanIntent(Context context, boolean openLocate) {
        Intent intent = new Intent(context, MyFamilyActivity.class);
        intent.putExtra(EXTRA_FORCE_SHOW_NO_CLAN, openLocate);
        return intent;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The header is inflated on its own because it is attached to the anchor adapter as its
        // header view, not placed in the activity layout.
        binding = ActivityMyFamilyBinding.inflate(getLayoutInflater());
        headerBinding = HeaderClanBinding.inflate(getLayoutInflater());

        // All three stubs are inflated at once so their bindings are never null while the activity
        // lives. After inflation, a ViewStub's setVisibility applies to the inflated view, which
        // is why later code toggles binding.viewStubN.
        noClanStub = ViewstubNoClanBinding.bind(binding.viewStub3.inflate());
        clanInfoStub = ViewstubClanInfoBinding.bind(binding.viewStub.inflate());
        netErrorStub = ViewstubNetErrorBinding.bind(binding.viewStub2.inflate());
        setContentView(binding.getRoot());

        // Must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // The spinner shows until handleFamilyInfoResult stops it.
        clanInfoStub.refreshLayout.setRefreshing(true);

        familyViewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        topMembers = new ArrayList<>();

        Intent intent = getIntent();

        // Without a clan extra, the current user's clan id is used.
        clanId = intent.getIntExtra(EXTRA_CLAN_ID, UserManager.getInstance().getUser().getClanId());
        sourceId = intent.getIntExtra(EXTRA_SOURCE_ID, 0);
        joinType = intent.getIntExtra(EXTRA_JOIN_TYPE, 0);
        forceShowNoClan = intent.getBooleanExtra(EXTRA_FORCE_SHOW_NO_CLAN, false);

        liveAdapter = new FamilyLiveAdapter();
        taskAdapter = new ClanTaskAdapter();
        memberTopAdapter = new MemberTopAdapter();

        liveAdapter.setHeaderView(headerBinding.getRoot());
        // Keeps the clan header visible above the empty view when there are no anchors.
        liveAdapter.setHeaderAndEmpty(true);

        taskAdapter.setOnItemChildClickListener(this::onTaskChildClick);
        memberTopAdapter.setOnItemChildClickListener(this::onMemberChildClick);
        liveAdapter.setOnItemClickListener(this::onLiveItemClick);
        liveAdapter.setOnItemChildClickListener(this::onLiveChildClick);

        clanInfoStub.listView.setLayoutManager(new GridLayoutManager(this, 2));
        headerBinding.tagList.setLayoutManager(new LinearLayoutManager(this));
        headerBinding.memberList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        liveAdapter.bindToRecyclerView(clanInfoStub.listView);
        taskAdapter.bindToRecyclerView(headerBinding.tagList);
        memberTopAdapter.bindToRecyclerView(headerBinding.memberList);

        // When the grid nears its end, loadMore fetches the next page.
        liveAdapter.setOnLoadMoreListener(this::loadMore, clanInfoStub.listView);
    }

    @Override
    protected void initListener() {
        bindClickListeners();
        // footerView must exist before handleAnchorList appends it.
        createFooterView();

        // Pull-to-refresh goes through refreshAll, which resets paging and replaces the anchor
        // list.
        clanInfoStub.refreshLayout.setOnRefreshListener(this::refreshAll);

        binding.imageView4.setOnClickListener(this::onApplyClick);
        binding.imageView3.setOnClickListener(this::onOptionsClick);
        binding.imageView.setOnClickListener(this::onBackClick);
        binding.button.setOnClickListener(this::onEnterClanClick);

        // The retry action on the error view does a full refresh.
        netErrorStub.netErrorView.setOnRefreshListener(this::onRefresh);

        binding.imageView2.setOnClickListener(this::onRulesClick);
        noClanStub.textView1.setOnClickListener(this::onCreateClick);
        noClanStub.textView2.setOnClickListener(this::onListClick);

        // Forced no-clan mode shows the no-clan view and the rules icon and hides the clan list;
        // onResume then skips all loading.
        if (forceShowNoClan) {
            binding.viewStub3.setVisibility(View.VISIBLE);
            clanInfoStub.refreshLayout.setVisibility(View.GONE);
            clanInfoStub.listView.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading is started from onResume, so it also reruns each time the page returns to the
     * foreground.
     */
    @Override
    protected void loadData() {

    }

    /**
     * MAIN_ORDERED queues delivery on the main thread. A hidden event reloads everything except
     * the anchor pages; a locked event with a nonzero level shows its subtitle in a failure
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClanEvent(ProfileEvent event) {
        if (event.isHidden()) {
            loadAll();
        }
        if (event.isLocked() && event.getLevel() != 0) {
            showFailureDialog(event.getSubtitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stub references are dropped after super.onDestroy, and the EventBus subscription
        // ends last.
        noClanStub = null;
        netErrorStub = null;
        clanInfoStub = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the flag lets the next onResume load the clan named by the new intent.
        forceShowNoClan = false;

        int id = intent.getIntExtra(EXTRA_CLAN_ID, UserManager.getInstance().getUser().getClanId());
        // A full refresh, which resets paging and reloads anchors, is needed when the clan
        // changes. For the same clan, a pending full refresh is kept; otherwise onResume does
        // loadAll, and the anchor list is kept. A new clan drops the family held for the old one.
        if (id != this.clanId) {
            this.needRefresh = true;
            this.family = null;
        }
        this.clanId = id;
        this.sourceId = intent.getIntExtra(EXTRA_SOURCE_ID, 0);
        this.joinType = intent.getIntExtra(EXTRA_JOIN_TYPE, 0);

        // Resets the screen to the loading state: list, error and no-clan views are hidden and the
        // spinner shows until updateClanViews picks the final view.
        clanInfoStub.listView.setVisibility(View.GONE);
        netErrorStub.netErrorView.setVisibility(View.GONE);
        binding.viewStub3.setVisibility(View.GONE);
        clanInfoStub.refreshLayout.setVisibility(View.VISIBLE);
        clanInfoStub.refreshLayout.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In forced no-clan mode, no request is made.
        if (forceShowNoClan)
            return;
        // The first resume, and any resume after a clan change, does a full refresh. Later resumes
        // reload the header, tasks, badge and top members but keep the anchor pages already
        // loaded.
        if (needRefresh) {
            refreshAll();
        } else {
            loadAll();
        }
    }

    /**
     * The page's visibility depends on the last result and the family held. For example, with
     * family null and F_FORBIDDEN, the no-clan view and rules icon show and the refresh layout
     * hides. With family null and F_NET_ERROR, the error view shows over a visible refresh layout.
     * Once family is set, the list shows and both stubs hide whatever the code, so a failed reload
     * keeps the old page.
     */
    private void updateClanViews(ApiResult<Family> result) {
        if (forceShowNoClan) {
            clanInfoStub.listView.setVisibility(View.GONE);
            binding.viewStub3.setVisibility(View.VISIBLE);
            clanInfoStub.refreshLayout.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.VISIBLE);
        } else {
            clanInfoStub.listView.setVisibility(family == null ? View.GONE : View.VISIBLE);
            binding.viewStub2.setVisibility(family == null && result.getCode() == ResultCode.F_NET_ERROR
                    ? View.VISIBLE : View.GONE);
            binding.viewStub3.setVisibility(family == null && result.getCode() == ResultCode.F_FORBIDDEN ? View.VISIBLE : View.GONE);
            clanInfoStub.refreshLayout.setVisibility(family == null && result.getCode() == ResultCode.F_FORBIDDEN ? View.GONE : View.VISIBLE);
            binding.imageView2.setVisibility(family == null && result.getCode() == ResultCode.F_FORBIDDEN ? View.VISIBLE : View.GONE);
        }
        // The options icon shows only on the user's own clan, and never when clanId is 0.
        binding.imageView3.setVisibility(clanId != 0 && clanId == UserManager.getInstance().getUser().getClanId() ? View.VISIBLE : View.GONE);
        // The label depends on whether the user is in any clan, which matches onEnterClanClick:
        // opening the user's own clan or joining this one.
        binding.button.setText(UserManager.getInstance().getUser().getClanId() != 0 ? getString(R.string.text_my_clan) : getString(R.string.label_join_family));
        // On the user's own clan the button hides. While family is null, its visibility is left
        // unchanged.
        if (family != null) {
            binding.button.setVisibility(clanId == UserManager.getInstance().getUser().getClanId() ? View.GONE : View.VISIBLE);
        }
    }

    private void createFooterView() {
        footerView = new View(this);
        // Full width, with the height converted from 50dp to pixels.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50)));
    }

    private void bindClickListeners() {
        headerBinding.memberLayout.setOnClickListener(this::onClanInfoClick);
        headerBinding.titleText.setOnClickListener(this::onCopyIdClick);
        headerBinding.nameText.setOnClickListener(this::onMembersClick);
        headerBinding.statusText.setOnClickListener(this::onRankCardClick);
        headerBinding.valueText.setOnClickListener(this::onRankEntryClick);
    }

    /**
     * The member area opens the ranking page for this specific clan, and only after the family has
     * loaded.
     */
    private void onClanInfoClick(View v) {
        if (family != null) {
            openClanRank();
        }
    }

    /**
     * Builds the H5 clan-rank URL with the user's uid and token plus the loaded family's clan id,
     * which shadows the field, and passes the same id to FamilyRankActivity.
     */
    private void openClanRank() {
        if (family == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        long uid = user.getUid();
        String token = user.getToken();
        int clanId = family.getClanId();
        String url = BaseUrlManager.getH5BaseUrl() + "/clan/clanRank.html";
        url = PageRouter.appendUidTokenClanId(url, uid, token, clanId);
        Intent intent = FamilyRankActivity.createIntentWithId(MyFamilyActivity.this, url, clanId);
        startActivity(intent);
    }

    private void onRefresh(View v) {
        refreshAll();
    }

    /**
     * Paging is reset before loading. needRefresh is cleared only for a real clan, so with clanId
     * 0 every resume repeats the full refresh. loadMembers(true) then replaces the anchor list
     * instead of appending.
     */
    private void refreshAll() {
        pageIndex = 0;
        offset = 0;
        pageSize = 30;
        loadAll();
        if (needRefresh) {
            if (clanId != 0) {
                needRefresh = false;
            }
        }
        loadMembers(true);
    }

    /**
     * Family info is requested for any clanId, including 0, so its result can drive the no-clan or
     * error view. Tasks, apply count and top members need a real clan.
     */
    private void loadAll() {
        loadFamilyInfo();
        if (clanId != 0) {
            loadClanTasks();
            loadRank();
            loadTopMembers();
        }
    }

    private void loadFamilyInfo() {
        familyViewModel.fetchFamilyInfo(clanId).observe(this, this::handleFamilyInfoResult);
    }

    private void loadClanTasks() {
        familyViewModel.fetchClanTasks().observe(this, this::handleClanTasks);
    }

    private void onCreateClick(View v) {
        checkCreateClan();
    }

    private void onListClick(View v) {
        startActivity(FamilyListActivity.getStartIntent(this));
    }

    /**
     * The options dialog reads the loaded family, so it is refused until one is bound.
     */
    private void onOptionsClick(View v) {
        if (family != null)
            showOptionsDialog();
    }

    /**
     * A user already in a clan is taken to their own clan page; otherwise this clan is joined.
     */
    private void onEnterClanClick(View v) {
        if (UserManager.getInstance().getUser().getClanId() != 0) {
            startActivity(createIntent(this));
        } else {
            requestJoinClan();
        }
    }

    private void onApplyClick(View view) {
        startActivity(FamilyApplyActivity.createIntent(this));
    }

    /**
     * Both header cells open the clan ranking index, which is not tied to this clan.
     */
    private void onRankCardClick(View view) {
        openFamilyRank();
    }

    private void onRankEntryClick(View view) {
        openFamilyRank();
    }

    /**
     * Type 0 is the plain member list; the options dialog uses 1 for transfer and 2 for remove.
     */
    private void onMembersClick(View view) {
        if (family == null)
            return;
        openMembers(0);
    }

    private void onRulesClick(View view) {
        openRules();
    }

    /**
     * Copies the numeric clan id as plain text under the label "clanId".
     */
    private void onCopyIdClick(View v) {
        if (family == null)
            return;
        ClipboardUtils.copy(this, "clanId", String.valueOf(family.getClanId()));
        ToastUtils.showShort(this, R.string.toast_copied);
    }

    /**
     * Fills the header and title from family. The apply entry (imageView4) is INVISIBLE, not GONE,
     * for non-owners, so the title bar keeps its layout. The title reads as "my clan" only when
     * this is the user's own clan.
     */
    private void bindFamilyInfo() {
        if (family == null)
            return;
        binding.imageView4.setVisibility(family.isIfOwner() ? View.VISIBLE : View.INVISIBLE);
        headerBinding.textView.setText(family.getName());
        headerBinding.levelText.setText(family.getNameplate());
        headerBinding.rankText.setText(family.getAnnouncement());
        // Locale.ENGLISH keeps the id in ASCII digits whatever the device locale.
        headerBinding.titleText.setText(String.format(Locale.ENGLISH, getString(R.string.label_clan_id), family.getClanId()));
        headerBinding.nameText.setText(String.valueOf(family.getMembers()));
        headerBinding.valueText.setText(String.valueOf(family.getWeekRank()));
        headerBinding.statusText.setText(NumberFormatUtils.format(family.getWeekCount()));
        headerBinding.leaderText.setText(NumberFormatUtils.format(family.getCount()));
        if (family.getClanId() == UserManager.getInstance().getUser().getClanId()) {
            binding.textView.setText(getString(R.string.text_my_clan));
        } else {
            binding.textView.setText(family.getName());
        }
        new ImageLoader.Builder(this).build()
                .loadBackground(family.getNameplateUrl(), headerBinding.summaryLayout);
        new ImageLoader.Builder(this).build()
                .load(family.getHead(), (ImageView) findViewById(R.id.image_view));
        new ImageLoader.Builder(this).build()
                .load(family.getNameplateIcon(), headerBinding.badgeIcon);
    }

    /**
     * Feeds handleApplyCount, which turns the size of this single response into the owner's badge
     * count.
     */
    private void loadRank() {
        familyViewModel.fetchApplyList2(100, 0).observe(this, this::handleApplyCount);
    }

    /**
     * Does nothing until family is known, which is why handleFamilyInfoResult calls it again.
     * Either order of the two responses then ends with the right badge. A zero count hides the
     * badge; a nonzero count shows only to the owner.
     */
    private void updateLiveCountBadge() {
        if (family != null) {
            if (liveCount != 0) {
                UnreadMsgUtils.show(binding.msgView, liveCount);
                binding.msgView.setVisibility(family.isIfOwner() ? View.VISIBLE : View.GONE);
            } else {
                binding.msgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Placeholders keep the row at three slots even when fewer than three members come back.
     */
    private void loadTopMembers() {
        topMembers.clear();
        for (int i = 0; i < 3; i++) {
            Member member = new Member();
            member.setRank(i + 1);
            topMembers.add(member);
        }

        familyViewModel.fetchMembers(clanId, 3, 0,
                "ALL").observe(this, this::handleTopMembers);
    }

    /**
     * Uses the current pageSize and offset; reset selects replace over append in handleAnchorList.
     */
    private void loadMembers(boolean reset) {
        familyViewModel.fetchAnchors(clanId, pageSize, offset).observe(this, result ->
                handleAnchorsResult(reset, result));
    }

    /**
     * For example, pageIndex 0 becomes 1 and offset 30. If that page fails, handleAnchorList steps
     * pageIndex back, so the next attempt requests offset 30 again.
     */
    private void loadMore() {
        pageIndex = pageIndex + 1;
        offset = pageSize * pageIndex;
        loadMembers(false);
    }

    /**
     * Runs a server check before opening the editor in create mode 0; handleEnterEditResult ends
     * the loading state.
     */
    private void checkCreateClan() {
        showDefaultLoading();
        familyViewModel.preBuildClan().observe(this, this::handleEnterEditResult);
    }

    private void showOptionsDialog() {
        FamilyOptionsDialog dialog = FamilyOptionsDialog.newInstance();
        // Ownership is decided by comparing the owner's uid with the current user's uid, not by
        // family.isIfOwner.
        dialog.setOwner(family.getClanOwnerInfo().getUserBase().getUid() == UserManager.getInstance().getUser().getUid());
        dialog.setMember(false);
        dialog.setClickListener(v -> onOptionSelected(dialog, v));
        dialog.show(getSupportFragmentManager(), "family_options");
    }

    /**
     * Dispatches on the tapped view id. The dialog closes after any tap, including ids that are
     * not handled.
     */
    private void onOptionSelected(FamilyOptionsDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.family_options_edit_auth_tv:
                showAuthDialog();
                break;
            case R.id.family_options_edit_info_tv:
                startActivity(FamilyEditActivity.getStartIntent(this, 1));
                break;
            // The quit option goes through a confirmation before quitClan runs.
            case R.id.family_options_quit_tv:
                showTransferDialog();
                break;
            case R.id.family_options_remove_tv:
                openMembers(2);
                break;
            case R.id.family_options_rules_tv:
                startActivity(WebViewActivity.createIntent(this,
                        PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/clan/rules.html")));
                break;
            case R.id.family_options_transfer_tv:
                openMembers(1);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    private void showAuthDialog() {
        // The dialog starts from the clan's current audit setting.
        ClanAuthDialog.newInstance(family.isNeedAudit()).show(getSupportFragmentManager(), "clan_auth_edit_dialog");
    }

    /**
     * Confirming dismisses the dialog and then quits the clan; cancelling only dismisses it.
     */
    private void showTransferDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.desc_clan_transfer));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setOkListener(v -> onTransferConfirm(dialog, v));
        dialog.show(getSupportFragmentManager(), "clan_transfer_reminder_dialog");
    }

    private void onTransferConfirm(ConfirmDialog dialog, View v) {
        dialog.dismiss();
        quitClan();
    }

    private void quitClan() {
        showDefaultLoading();
        familyViewModel.quitFamily().observe(this, this::handleQuitResult);
    }

    /**
     * Unlike openClanRank, the URL carries only uid and token.
     */
    private void openFamilyRank() {
        User user = UserManager.getInstance().getUser();
        long uid = user.getUid();
        String token = user.getToken();
        String url = BaseUrlManager.getH5BaseUrl() + "/clan/index.html";
        url = PageRouter.appendUidAndToken(url, uid, token);
        Intent intent = FamilyRankActivity.createIntent(MyFamilyActivity.this, url);
        startActivity(intent);
    }

    private void openRules() {
        startActivity(WebViewActivity.createIntent(this,
                PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/clan/rules.html")));
    }

    /**
     * Dereferences family, so callers call it only after a family has loaded.
     */
    private void openMembers(int type) {
        startActivity(FamilyMemberActivity.newIntent(this, type, family.getClanOwnerInfo()));
    }

    /**
     * Both join requests end in handleJoinResult; joinType only selects which request is sent.
     */
    private void requestJoinClan() {
        showDefaultLoading();
        if (joinType == 0) {
            familyViewModel.joinFamily(clanId).observe(this, this::onJoinClanResult);
        } else {
            familyViewModel.joinFamilyWithId(clanId, sourceId).observe(this, this::onRequestJoinResult);
        }
    }

    private void showRewardDialog(Rewards rewards) {
        // The reward amount is shown with a leading plus sign, such as "+10" for a quantity of 10.
        ComplateDialog dialog = ComplateDialog.newInstance(getString(R.string.text_reward), "+" + rewards.getQuantity());
        dialog.show(getSupportFragmentManager(), "complate_task_dialog");
    }

    private void showFailureDialog(String reason) {
        FailureDialog dialog = FailureDialog.newInstance(reason);
        dialog.show(getSupportFragmentManager(), "clan_failure");
    }

    /**
     * Only the row's action button reacts. Invitation tasks open the invite screen, watch and sign
     * tasks try to claim a reward, and other types are ignored.
     */
    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        int id = view.getId();
        if (id == R.id.action) {
            ClanTask task = (ClanTask) data.get(position);
            switch (task.getType()) {
                case "C_INVITATION":
                    startActivity(FamilyInviteActivity.getStartIntent(this));
                    break;
                case "C_WATCH":
                case "C_SIGN":
                    handleTask(task);
                    break;
                default:
                    break;
            }

        }
    }

    // Only tasks that are lit up can claim their reward
    private void handleTask(ClanTask task) {
        if (!task.isLightUp()) {
            return;
        }
        // handleTaskRewards clears the loading state and reloads the task list afterwards.
        showDefaultLoading();
        familyViewModel.receiveTaskReward(task.getType()).observe(this, this::handleTaskRewards);
    }

    private void onMemberChildClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        Member member = (Member) data.get(position);
        // Entries without user data cannot open a profile and are skipped.
        if (member == null || member.getUserBase() == null)
            return;
        startActivity(UserInfoActivity.createIntent(this, member.getUserBase().getUid()));
    }

    private void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        enterLiveRoom(view, position);
    }

    private void onLiveChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the child view with this id reacts. It sends setDislike for the anchor and, on
        // success, removes the anchor from the grid.
        if (id == 2131232331) {
            Anchor anchor = liveAdapter.getData().get(position);
            followAnchor(anchor, position, adapter);
        }
    }

    private void followAnchor(Anchor anchor, int position, BaseQuickAdapter adapter) {
        showDefaultLoading();
        // The position is captured now and used by handleFollowResult to remove the row.
        relationViewModel.setDislike(true, anchor.getUserBase().getUid()).observe(this, result ->
                handleFollowResult(adapter, position, result));
    }

    private void enterLiveRoom(View view, int position) {
        // 快速点击，不做处理
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Anchor anchor = liveAdapter.getItem(position);
        if (anchor == null) {
            return;
        }

        // Entering a room is refused while the user is hosting or is a guest in another live room,
        // with a toast telling them what to close first.
        if (RoomStateManager.getInstance().checkHostActivity()) {
            ToastUtils.showShort(this, getString(R.string.toast_close_event_first));
            return;
        }

        if (RoomStateManager.getInstance().isInGuestLive()) {
            ToastUtils.showShort(this, getString(R.string.toast_close_guest_first));
            return;
        }

        // 点击了直播间
        EventBus.getDefault().postSticky(liveAdapter.getData());
        LivePlayActivity.switchToLive(anchor);
        LiveNavigator.INSTANCE.openLiveRoom(this, anchor, LiveRouterFrom.entry_clan, position);
    }

    private void handleAnchorsResult(boolean reset, ApiResult<List<Anchor>> result) {
        handleAnchorList(reset, result);
    }

    /**
     * A reset with data replaces the list and turns off load-more when the first page does not
     * fill the screen. A reset with no data shows the empty view. An append with no data ends
     * load-more. A failed append steps pageIndex back. A failed reset shows the empty view only if
     * nothing was loaded before.
     */
    private void handleAnchorList(boolean reset, ApiResult<List<Anchor>> result) {
        if (result.isSuccess()) {
            List<Anchor> anchors = result.getData();
            if (reset) {
                if (anchors == null || anchors.isEmpty()) {
                    liveAdapter.setNewData(null);
                    liveAdapter.setEmptyView(R.layout.layout_list_empty_view, clanInfoStub.listView);
                } else {
                    liveAdapter.setNewData(anchors);
                    liveAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (anchors == null || anchors.isEmpty()) {
                    liveAdapter.loadMoreEnd();
                } else {
                    liveAdapter.addData(anchors);
                    liveAdapter.loadMoreComplete();
                }
            }
        } else {
            if (reset) {
                if (liveAdapter.getData().isEmpty()) {
                    liveAdapter.setNewData(null);
                    liveAdapter.setEmptyView(R.layout.layout_list_empty_view, clanInfoStub.listView);
                }
            } else {
                --pageIndex;
                liveAdapter.loadMoreFail();
            }
        }
        // The child-count check stops the spacer from being added twice across pages.
        if (!liveAdapter.getData().isEmpty() && (liveAdapter.getFooterLayout() == null || liveAdapter.getFooterLayout().getChildCount() == 0)) {
            liveAdapter.addFooterView(footerView);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The spinner stops on any result. Net and unknown errors show a toast, and other failure
     * codes are only reflected by updateClanViews.
     */
    private void handleFamilyInfoResult(ApiResult<Family> result) {
        clanInfoStub.refreshLayout.setRefreshing(false);
        switch (result.getCode()) {
            case S_OK:
                updateFamily(result.getData());
                updateLiveCountBadge();
                break;
            case F_NET_ERROR:
            case F_UNKNOWN: {
                ToastUtils.showShort(this, result.getMessage());
                break;
            }
            default:
                break;
        }
        updateClanViews(result);
    }

    /**
     * The new and held families are compared as Gson JSON, and the header is rebound only when
     * they differ. This avoids reloading the three images on every resume. A null first result
     * leaves family null, and bindFamilyInfo returns early.
     */
    private void updateFamily(Family data) {
        if (family == null) {
            family = data;
            bindFamilyInfo();
        } else {
            Gson gson = new Gson();
            if (!gson.toJson(data).equals(gson.toJson(family))) {
                family = data;
                bindFamilyInfo();
            }
        }
    }

    /**
     * A null task list returns before the visibility update. On failure, the tasks already shown
     * stay and still decide the layout. The task area shows only on the user's own clan when there
     * are tasks.
     */
    private void handleClanTasks(ApiResult<ClanTaskList> result) {
        if (result.isSuccess()) {
            ClanTaskList list = result.getData();
            if (list == null)
                return;
            headerBinding.noticeText.setText(NumberFormatUtils.format(list.getTodayPower()));
            // Shows the completion count out of four, such as "(2/4)" for 2.
            headerBinding.descText.setText(String.format(Locale.ENGLISH, "(%d/4)", list.getCompletionTimes()));
            List<ClanTask> data = list.getTask();
            taskAdapter.setNewData(data);
        }

        if (clanId == UserManager.getInstance().getUser().getClanId()) {
            headerBinding.noticeLayout.setVisibility(taskAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            headerBinding.noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A failed request leaves liveCount and the badge as they were.
     */
    private void handleApplyCount(ApiResult result) {
        if (result.isSuccess()) {
            List applyItemList = (List) result.getData();
            if (applyItemList != null && applyItemList.size() > 0) {
                liveCount = applyItemList.size();
            } else {
                liveCount = 0;
            }
            updateLiveCountBadge();
        }
    }

    /**
     * On success, the editor opens in create mode 0. A forbidden result explains why in a failure
     * dialog, and any other result shows its message through the base loading helper.
     */
    private void handleEnterEditResult(ApiResult result) {
        if (result.getCode() == ResultCode.S_OK) {
            dismissLoading();
            startActivity(FamilyEditActivity.getStartIntent(this, 0));
        } else if (result.getCode() == ResultCode.F_FORBIDDEN) {
            dismissLoading();
            showFailureDialog(result.getMessage());
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onJoinClanResult(ApiResult result) {
        handleJoinResult(result);
    }

    private void onRequestJoinResult(ApiResult result) {
        handleJoinResult(result);
    }

    /**
     * On success, the local user's clan id is set to this clan before refreshAll. This way the
     * options icon and button in updateClanViews treat the page as the user's own clan.
     */
    private void handleJoinResult(ApiResult result) {
        dismissLoading();
        if (result.isSuccess()) {
            UserManager.getInstance().getUser().setClanId(clanId);
            replaceToast(result.getMessage());
            refreshAll();
        } else {
            replaceToast(result.getMessage());
        }
    }

    private void handleQuitResult(ApiResult result) {
        // The local user's clan id is cleared before the page closes.
        if (result.isSuccess()) {
            showLoadingThenDismissMessage(result.getMessage(), true);
            UserManager.getInstance().getUser().setClanId(0);
            finish();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Only the first reward is shown. Tasks reload whether the claim succeeded or failed, so their
     * lit-up state stays current.
     */
    private void handleTaskRewards(ApiResult<List<Rewards>> result) {
        dismissLoading();
        if (result.isSuccess()) {
            List<Rewards> rewards = result.getData();
            if (rewards != null && rewards.size() > 0) {
                showRewardDialog(rewards.get(0));
            }
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
        loadClanTasks();
    }

    private void handleFollowResult(BaseQuickAdapter adapter, int position, ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            // Removes the row at the position captured when it was tapped.
            adapter.remove(position);
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Ranks 1 to 3 go into slots 0 to 2, other ranks are ignored, and missing ranks keep their
     * placeholders.
     */
    private void handleTopMembers(ApiResult<List<Member>> result) {
        if (result.isSuccess()) {
            List<Member> members = result.getData();
            if (members != null) {
                for (Member member : members) {
                    if (member.getRank() == 1) {
                        topMembers.set(0, member);
                    } else if (member.getRank() == 2) {
                        topMembers.set(1, member);
                    } else if (member.getRank() == 3) {
                        topMembers.set(2, member);
                    }
                }
            }
            memberTopAdapter.setNewData(topMembers);
        }
    }

    // Replaces any toast dialog that is still showing
    private void replaceToast(String msg) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("ToastDialog");
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            // The removal happens now, so show() below does not meet the old fragment under the
            // same tag; allowing state loss lets it run after state is saved.
            transaction.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(msg).show(getSupportFragmentManager(), "ToastDialog");
    }

    @Override
    protected void setStatusBar() {
        // Applies the shared status bar colour helper to this activity.
        StatusBarUtils.setStatusBarColor(this);
    }

    @Override
    protected int getLayoutId() {
        // The content view comes from the binding set in initView, not from this id.
        return 0;
    }
}
