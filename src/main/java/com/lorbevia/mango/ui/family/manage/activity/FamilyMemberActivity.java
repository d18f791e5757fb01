/*
 * Lists a family's members page by page and lets the viewer invite others, open profiles, or pick
 * one member to transfer ownership to or to remove. The Intent gives the mode (0 browse, 1
 * transfer, 2 remove) and the owner Member, both read in initView. loadData starts refreshMembers,
 * and each page fetched from FamilyViewModel passes through handleMembersResult, which fills the
 * adapter, takes the owner out of the list into a separate header card, and updates the action
 * buttons. Selection state lives on the Member objects in the adapter's list, while editMode,
 * memberType and the paging fields are shared by these methods. The options dialog can switch a
 * browsing screen into edit mode after loading.
 */
package com.lorbevia.mango.ui.family.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.Member;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ActivityFamilyMemberBinding;
import com.lorbevia.mango.databinding.ItemFamilyMemberOwnerBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.dialog.FamilyOptionsDialog;
import com.lorbevia.mango.ui.family.manage.adapter.FamilyMemberAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.MemberEmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FamilyViewModel;

import java.util.List;

/**
 * 公会成员页面——家族的成员和移交页面
 */
public class FamilyMemberActivity extends BaseActivity {

    /**
     * Keys shared by newIntent and initView; the owner travels as a Parcelable extra read back
     * with getParcelableExtra.
     */
    private static final String EXTRA_MEMBER_TYPE = "member_type";
    private static final String EXTRA_MEMBER_OWNER = "member_owner";

    private ActivityFamilyMemberBinding binding;
    /**
     * The owner card is inflated on its own and attached as the adapter header only in browse
     * mode; bindOwnerHeader fills it on each load.
     */
    private ItemFamilyMemberOwnerBinding ownerBinding;
    private FamilyViewModel viewModel;
    private FamilyMemberAdapter memberAdapter;
    private MemberEmptyView emptyView;
    private NetErrorView netErrorView;

    // 当前页索引（从0开始）
    private int pageIndex;
    // 每页数量
    private int pageSize = 30;
    // 分页偏移量
    private int pageOffset;
    // 成员类型（0 成员  1转让群主 2移除成员）
    private int memberType = 0;
    // 编辑模式
    private boolean editMode;
    // 是否群主
    private boolean isOwnerView;
    // 群主信息
    private Member ownerMember;

    /**
     * 打开页面的 Intent
     */
    public static Intent newIntent(Context context, int memberType, Member ownerMember) {
        // memberType is expected to be 0, 1 or 2, and ownerMember must be present because initView
        // and several later methods dereference it without a null check.
        Intent intent = new Intent(context, FamilyMemberActivity.class);
        intent.putExtra(EXTRA_MEMBER_TYPE, memberType);
        intent.putExtra(EXTRA_MEMBER_OWNER, ownerMember);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because initView inflates the view binding and calls setContentView itself.
        return 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFamilyMemberBinding.inflate(getLayoutInflater());
        ownerBinding = ItemFamilyMemberOwnerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);

        Intent intent = getIntent();
        memberType = intent.getIntExtra(EXTRA_MEMBER_TYPE, 0);
        ownerMember = intent.getParcelableExtra(EXTRA_MEMBER_OWNER);
        int clanId = UserManager.getInstance().getUser().getClanId();
        long uid = UserManager.getInstance().getUser().getUid();
        // True only when the viewer is in the owner's clan and has the owner's uid; it controls
        // the options button and is passed to the options dialog.
        isOwnerView = clanId == ownerMember.getClanId() && uid == ownerMember.getUserBase().getUid();

        memberAdapter = new FamilyMemberAdapter();
        memberAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        // Transfer and remove modes start in edit mode, so rows can be selected from the first
        // load.
        editMode = memberType != 0;
    }

    @Override
    protected void loadData() {
        binding.refreshLayout.setRefreshing(true);
        // The spinner shows at once, but the first fetch is posted to the main thread 500 ms
        // later.
        ThreadManager.getInstance().postToMainDelayed(() -> FamilyMemberActivity.this.refreshMembers(), 500);
    }

    @Override
    protected void initListener() {

        //显示群主卡片上的标签
        showHeaderPanel();
        //管理动作区按钮
        binding.badgeView.setVisibility(memberType == 0 && ownerMember.getClanId() == UserManager.getInstance().getUser().getClanId()?View.VISIBLE:View.GONE);
        // The action button shows only in transfer or remove mode; the invite button above needs
        // browse mode and the owner's clan, and the options button needs browse mode and owner
        // view.
        binding.titleView.setVisibility(memberType == 0?View.GONE:View.VISIBLE);
        binding.avatarView.setVisibility(memberType == 0 && isOwnerView?View.VISIBLE:View.GONE);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the adapter created in initView, so initView must have run first.
        memberAdapter.bindToRecyclerView(binding.recyclerView);
        memberAdapter.setOnLoadMoreListener(() -> FamilyMemberActivity.this.loadNextPage(), binding.recyclerView);

        binding.refreshLayout.setOnRefreshListener(() -> FamilyMemberActivity.this.refreshMembers());

        binding.avatarView.setOnClickListener(view -> onOptionsClick(view));

        //初始化成员页（当群内无成员时的卡片）
        emptyView = new MemberEmptyView(this);
        emptyView.setOnInviteListener(view -> onEmptyInviteClick(view));
        //初始化网络错误页
        netErrorView = new NetErrorView(this);
        // NetErrorView is a LinearLayoutCompat, stretched and centered so it fills the list area
        // when used as the empty view.
        centerLayout(netErrorView);
        netErrorView.setOnRefreshListener(view -> onNetErrorRetry(view));

        binding.iconView.setOnClickListener(view -> onBackClick(view));
        binding.titleView.setOnClickListener(view -> onActionClick(view));
        binding.badgeView.setOnClickListener(view -> onInviteClick(view));
    }

    private void onInviteClick(View view) {
        startActivity(FamilyInviteActivity.getStartIntent(this));
    }

    private void onActionClick(View view) {

        // Keeps the last selected row; onItemClick leaves at most one row selected after a tap.
        Member selectedItem = null;
        List<Member> data = memberAdapter.getData();
        for (Member item : data) {
            if (item.isSelect()) {
                selectedItem = item;
            }
        }
        // Without a selection nothing happens; updateActionButtons also disables the button then,
        // whenever the list has rows.
        if (selectedItem == null) return;
        //如果是移交，弹窗确认后再转让
        if (memberType == 1) showTransferDialog(selectedItem);
        //如果是移除，直接移除选中的成员
        if (memberType == 2) removeMember(selectedItem);
    }

    private void onBackClick(View view) {

        finish();
    }

    private void onNetErrorRetry(View view) {
        //展示刷新状态并重新加载
        binding.refreshLayout.setRefreshing(true);
        refreshMembers();
    }

    private void onEmptyInviteClick(View view) {

        startActivity(FamilyInviteActivity.getStartIntent(this));
    }

    private void onOptionsClick(View v) {
        //展示操作底部弹窗
        if (memberAdapter.getData().size() > 0) showOptionsDialog();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击子项时打开成员信息页
        if (view.getId() == R.id.member_avatar) {
            Member member = (Member) adapter.getData().get(position);
            if (member != null) openUserInfo(member);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击到 EditMode 中为单选
        if (editMode) {
            List<Member> data = adapter.getData();
            // A row that was selected is cleared and skipped, so tapping it again leaves nothing
            // selected; any other row is selected only if it is the tapped one. With A selected
            // and B tapped, A clears and B is selected; tapping B again clears B.
            for (int i = 0; i < data.size(); i++) {
                Member item = (Member) data.get(i);
                if (item.isSelect()) {
                    item.setSelect(false);
                    continue;
                }
                item.setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
            // Enables or greys out the action button to match the new selection.
            updateActionButtons();
        }
    }

    private void loadNextPage() {
        pageIndex++;
        // The offset is derived from the index, not accumulated: with pageSize 30, pageIndex 1
        // asks for offset 30 and pageIndex 2 for offset 60.
        pageOffset = pageIndex * pageSize;
        loadMembers(false);
    }

    private void refreshMembers() {
        pageIndex = 0;
        pageOffset = 0;
        // A refresh restores the page size as well as the position, so it always starts from the
        // first 30 members.
        pageSize = 30;
        loadMembers(true);
    }

    private void onMembersLoaded(boolean reset, ApiResult<List<Member>> result) {
        handleMembersResult(reset, result);
    }

    private void loadMembers(boolean reset) {
        // Each call observes a new LiveData from fetchMembers tied to this activity's lifecycle;
        // reset is captured so the handler knows whether to replace or append, and the fixed
        // string "ALL" is passed as the last argument.
        viewModel.fetchMembers(ownerMember.getClanId(), pageSize, pageOffset, "ALL").observe(this, (result) -> FamilyMemberActivity.this.onMembersLoaded(reset, result));
    }

    private void refreshOwnerHeader() {
        // 从列表中移除群主，群主在头部卡片中单独展示
        List<Member> data = memberAdapter.getData();
        // Removes only the first row flagged as owner, editing the adapter's backing list in place
        // without a notify call.
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                Member item = (Member) data.get(i);
                if (item.isIfOwner()) {
                    data.remove(item);
                    break;
                }
            }
            // In browse mode the owner card is attached only once, guarded by the header layout's
            // child count, but it is rebound on every load; in edit mode no header is added.
            if (!editMode) {
                // If the owner was the only row, the list is now empty and the invite empty view
                // is set.
                if (data.isEmpty()) {
                    memberAdapter.setEmptyView(emptyView);
                } else {
                    //已经装载就不再装了
                    if (memberAdapter.getHeaderLayout() == null ||
                            memberAdapter.getHeaderLayout().getChildCount() == 0) {
                        memberAdapter.setHeaderView(ownerBinding.getRoot());
                    }
                }
                bindOwnerHeader(ownerMember);
            }
        } else {
            memberAdapter.setEmptyView(emptyView);
        }
    }

    //头部卡片内容
    private void bindOwnerHeader(Member ownerMember) {
        // Returns early on a null owner; with a null UserBase only the click listener is set.
        if (ownerMember == null) return;
        UserBase userBase = ownerMember.getUserBase();
        if (userBase != null) {
            ownerBinding.nameText.setText(userBase.getName());
            // Shows the owner's count formatted by NumberFormatUtils.
            ownerBinding.infoText.setText(NumberFormatUtils.format(ownerMember.getCount()));

            List<String> nameColor = userBase.getNameColor();
            ownerBinding.nameText.setGradientColor(nameColor);

            // 等级
            new ImageLoader.Builder(this)
                    .build()
                    .load(userBase.getLevelIcon(), ownerBinding.badgeIconView);

            // 财富等级
            ImageLoaderHelper.loadImage(this, userBase.getCurrentWealthGradeIconUrl(), ownerBinding.secondIconView);
            // VIP 等级
            new ImageLoader.Builder(this)
                    .build()
                    .load(userBase.getVipLevelIcon(), ownerBinding.firstIconView);

            //性别
            if (Gender.male.name().equals(userBase.getGender())) {
                // Gender is matched against the enum names; any other value leaves the icon
                // unchanged.
                ownerBinding.avatarIconView.setImageResource(R.mipmap.ic_gender_male);
            } else if (Gender.female.name().equals(userBase.getGender())) {
                ownerBinding.avatarIconView.setImageResource(R.mipmap.ic_gender_femal);
            }

            // 头像
            ownerBinding.avatarView.setAvatarWithBorder(userBase.getHeadwear(), userBase.getAvatar());
        }

        // The listener captures the Member passed in, so each rebind replaces it with the latest
        // owner.
        ownerBinding.avatarView.setOnClickListener((view) -> onOwnerClick(ownerMember, view));
    }

    //头部卡片点击

    private void onOwnerClick(Member ownerMember, View view) {
        openUserInfo(ownerMember);
    }


    private void handleMembersResult(boolean reset, ApiResult<List<Member>> result) {
        // The spinner is stopped on every outcome, success or failure.
        binding.refreshLayout.setRefreshing(false);

        if (result.isSuccess()) {
            List<Member> data = result.getData();
            if (reset) {
                if (data != null && !data.isEmpty()) {
                    memberAdapter.setNewData(data);

                    // After a reset, load-more is switched off when the first page does not fill
                    // the RecyclerView.
                    memberAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    // An empty first page shows the invite empty view and clears the list.
                    memberAdapter.setEmptyView(emptyView);
                    memberAdapter.setNewData(null);
                }
            } else {
                if (data != null && !data.isEmpty()) {
                    memberAdapter.addData(data);

                    memberAdapter.loadMoreComplete();
                } else {
                    // An empty appended page marks the end of the list.
                    memberAdapter.loadMoreEnd();
                }
            }
            // Only the rows in this response get the edit flag, and the owner header is dropped
            // because edit mode lists members alone.
            if (editMode || memberType == 1 || memberType == 2) {
                if (data != null) {
                    // 设置编辑标记构建 Item check 选中
                    for (Member item : data) {
                        item.setEdit(true);
                    }
                }
                // 编辑模式下去除成员列表 Header，群主无需展示
                memberAdapter.removeAllHeaderView();
            }
            // Runs after the data is in the adapter, so the owner row can be taken out of it and
            // the header or empty view chosen.
            refreshOwnerHeader();
            // 更新 Action 操作按钮
            updateActionButtons();
        } else {
            if (reset) {
                // A failed refresh with nothing on screen swaps in the network error view, whose
                // retry calls refreshMembers; with rows already shown it only toasts the message.
                if (memberAdapter.getData().isEmpty()) {
                    memberAdapter.setEmptyView(netErrorView);
                    memberAdapter.setNewData(null);
                } else {
                    ToastUtils.showShort(this, result.getMessage());
                }
            } else {
                // Rolls pageIndex back so the next load-more asks for the same page, and
                // loadNextPage recomputes pageOffset from it.
                pageIndex--;
                memberAdapter.loadMoreFail();
            }
        }
    }

    private void updateActionButtons() {
        //邀请图标是否显示
        binding.badgeView.setVisibility(memberType == 0 && ownerMember.getClanId() == UserManager.getInstance().getUser().getClanId()?View.VISIBLE:View.GONE);
        binding.avatarView.setVisibility(memberType == 0 && isOwnerView?View.VISIBLE:View.GONE);
        // Visibility here follows editMode rather than memberType, so the action button appears
        // after the options dialog turns edit mode on.
        binding.titleView.setVisibility(editMode?View.VISIBLE:View.GONE);

        if (memberAdapter.getData().size() > 0) {
            Member selectedItem = null;
            List<Member> data = memberAdapter.getData();
            for (Member item : data) {
                if (item.isSelect()) {
                    selectedItem = item;
                }
            }
            // The button is enabled and fully opaque only with a selected row; otherwise it is
            // disabled at 0.3 alpha. This step is skipped while the list is empty.
            binding.titleView.setEnabled(selectedItem != null);
            binding.titleView.setAlpha(selectedItem != null ? 1 : 0.3F);
        }
    }

    private void removeMember(Member member) {
        showDefaultLoading();
        // Removes the member by uid; on success the screen closes, and on failure the message goes
        // to showLoadingThenDismissMessage.
        viewModel.removeMember(member.getUserBase().getUid()).observe(this, (result) -> onRemoveResult(result));
    }

    private void onRemoveResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            finish();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    private void transferOwner(Member member) {
        showDefaultLoading();
        viewModel.transferFamily(member.getUserBase().getUid()).observe(this, (result) -> onTransferResult(result));
    }

    private void onTransferResult(ApiResult result) {
        if (result.isSuccess()) {
            // On success the message is shown and the screen closes right away.
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
            finish();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }


    /**
     * 进入成员编辑模式（转让或移除）
     */
    private void enterEditMode() {

        // Does nothing on an empty list; if edit mode is already on, it only refreshes the rows.
        List<Member> data = memberAdapter.getData();
        if (!data.isEmpty()) {
            if (!editMode) {
                // 移除成员列表 Header
                memberAdapter.removeAllHeaderView();
                // 去除群主
                for (int i = 0; i < data.size(); i++) {
                    // Owner rows are removed from the adapter's list in place before the remaining
                    // rows are flagged as editable.
                    Member item = (Member) data.get(i);
                    if (item.isIfOwner()) {
                        data.remove(item);
                    }
                }

                // 设置编辑标记构建 Item check 选中
                for (Member item : data) {
                    item.setEdit(true);
                }

                editMode = true;
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    //显示群主卡片上的标签
    private void showHeaderPanel() {
        ownerBinding.roleText.setVisibility(View.VISIBLE);
    }

    //转让确定弹窗
    private void showTransferDialog(Member member) {
        ConfirmDialog transferDialog = ConfirmDialog.newInstance(true);
        transferDialog.setMessage(getString(R.string.trans_clan_reminder));
        transferDialog.setCancelListener(view->transferDialog.dismiss());

        // The transfer starts only on OK; cancel just dismisses the dialog.
        transferDialog.setOkListener(view->onTransferConfirmed(member, transferDialog, view));

        transferDialog.show(getSupportFragmentManager(), "clan_transfer_reminder_dialog");
    }

    private void onTransferConfirmed(Member member, ConfirmDialog transferDialog, View view) {
        transferOwner(member);
        transferDialog.dismiss();
    }

    //转移 移除情况弹窗
    private void showOptionsDialog() {
        FamilyOptionsDialog optionsDialog = FamilyOptionsDialog.newInstance();
        optionsDialog.setOwner(isOwnerView);
        // The dialog is told whether the viewer is the owner and is opened from the member list.
        optionsDialog.setMember(true);
        optionsDialog.setClickListener(view->onOptionSelected(optionsDialog, view));
        optionsDialog.show(getSupportFragmentManager(), "family_options");
    }

    private void onOptionSelected(FamilyOptionsDialog optionsDialog, View v) {
        // Remove sets mode 2 and transfer sets mode 1; any other view leaves memberType unchanged.
        // Edit mode is entered either way, and then the buttons are refreshed.
        switch (v.getId()) {
            case R.id.family_options_remove_tv:
                memberType = 2;//移除
                break;
            case R.id.family_options_transfer_tv:
                memberType = 1;//移交
                break;
        }

        enterEditMode();
        updateActionButtons();
        optionsDialog.dismiss();
    }


    private void openUserInfo(Member member) {
        // Opens the profile by uid, both for a member row's avatar and for the owner card.
        startActivity(UserInfoActivity.createIntent(this, member.getUserBase().getUid()));
    }

    private static void centerLayout(LinearLayoutCompat layout) {
        // 中心布局
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
    }

}
