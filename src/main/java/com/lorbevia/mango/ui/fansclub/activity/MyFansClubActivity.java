/*
 * Shows one fans club: its header info, the viewer's own membership card, a paged member list, and
 * a manage menu for editing, reading the description and quitting. reloadFirstPage drives two
 * requests: observeClub fetches club info and loadMembers(true) fetches the first member page.
 * Only the club-info result decides whether the content stub or the network-error stub is visible.
 * The paging fields pageIndex, pageSize and offset are shared by loadNextPage, reloadFirstPage and
 * the failure path in onMembersLoaded. An OnlineEvent(true), as posted after FansClubEditActivity
 * saves, re-fetches club info only.
 */
package com.lorbevia.mango.ui.fansclub.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClubMember;
import com.lorbevia.mango.data.model.Fans;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.ActivityMyFansClubBinding;
import com.lorbevia.mango.databinding.ViewstubMyFansClubBinding;
import com.lorbevia.mango.databinding.ViewstubNetErrorBinding;
import com.lorbevia.mango.event.NicknameEvent;
import com.lorbevia.mango.event.OnlineEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.fansclub.adapter.FansMemberAdapter;
import com.lorbevia.mango.ui.fansclub.dialog.FansClubManageDialog;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.vm.FansClubViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFansClubActivity extends BaseActivity {

    /**
     * Key read in initView; a missing extra leaves clubId at 0.
     */
    private final static String FANS_CLUB_ID = "fans_club_id";

    private ActivityMyFansClubBinding binding;
    private ViewstubMyFansClubBinding viewstubBinding;
    private ViewstubNetErrorBinding errorBinding;

    private FansMemberAdapter memberAdapter;

    private FansClubViewModel viewModel;

    private FansClub fansClub;

    private long clubId;

    /**
     * 0 for a non-member, 1 for the owner, 2 for another member. Set in bindClubInfo and passed to
     * FansClubManageDialog to choose its options.
     */
    private int userRole;

    /**
     * offset is kept equal to pageIndex * pageSize at every assignment, e.g. pageIndex 2 gives
     * offset 60.
     */
    private int pageSize = 30;
    private int pageIndex;
    private int offset;

    public static Intent createIntent(Context context, long clubId) {
        Intent intent = new Intent(context, MyFansClubActivity.class);
        intent.putExtra(FANS_CLUB_ID, clubId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityMyFansClubBinding.inflate(getLayoutInflater());
        // Both stubs are inflated at once so their bindings exist when listeners are attached.
        // After inflation, setVisibility on a ViewStub is applied to the inflated view, which is
        // how the stubs are shown and hidden later.
        viewstubBinding = ViewstubMyFansClubBinding.bind(binding.viewStub2.inflate());
        errorBinding = ViewstubNetErrorBinding.bind(binding.viewStub.inflate());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(FansClubViewModel.class);

        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            clubId = intent.getLongExtra(FANS_CLUB_ID, 0);
        }

        // Created here and attached to the recycler view in initListener.
        memberAdapter = new FansMemberAdapter();
    }

    @Override
    protected void loadData() {
        reloadFirstPage();
    }

    @Override
    protected void initListener() {
        // The screen starts refreshing with both stubs hidden and the manage button disabled until
        // onClubLoaded decides what to show.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.viewStub2.setVisibility(View.GONE);
        binding.viewStub.setVisibility(View.GONE);
        binding.button2.setEnabled(false);
        binding.button.setOnClickListener(this::onBackClick);
        binding.button2.setOnClickListener(this::onManageClick);
        viewstubBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        memberAdapter.bindToRecyclerView(viewstubBinding.recyclerView);
        // Each load-more request advances one page through loadNextPage.
        memberAdapter.setOnLoadMoreListener(this::loadNextPage, viewstubBinding.recyclerView);
        memberAdapter.setOnItemChildClickListener(this::onMemberItemClick);
        // Pull-to-refresh reloads both the club info and the first member page.
        binding.swipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        errorBinding.button.setOnClickListener(this::onRefreshClick);
        viewstubBinding.imageView1.setOnClickListener(this::onOwnerClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(OnlineEvent event) {
        if (event.isOnline()) {
            // Only club info is re-fetched; the member list and paging state stay as they are.
            observeClub();
        }
    }

    /**
     * Reads the current offset, so callers set the paging fields first. The reset flag is carried
     * into the callback to choose between replacing and appending.
     */
    public void loadMembers(boolean reset) {
        LiveData<ApiResult<ClubMember>> fetchResult = viewModel.fetchFans(clubId, pageSize, offset);
        fetchResult.observe(this, result -> onMembersPage(reset, result));
    }

    // region 私有方法
    private void observeClub() {
        LiveData<ApiResult<FansClub>> fetchResult = viewModel.fetchMyClubInfo(clubId);
        fetchResult.observe(this, this::onClubLoaded);
    }

    private void setLoadingState(boolean success) {
        if (success) {
            // After a successful load, pull-to-refresh is turned off and the manage button becomes
            // usable.
            binding.swipeRefreshLayout.setEnabled(false);
            binding.button2.setEnabled(true);
            binding.viewStub2.setVisibility(View.VISIBLE);
            binding.viewStub.setVisibility(View.GONE);
        } else {
            // On failure, the error stub is shown and its button calls reloadFirstPage;
            // pull-to-refresh stays as it was.
            binding.viewStub2.setVisibility(View.GONE);
            binding.viewStub.setVisibility(View.VISIBLE);
        }
    }

    private void bindClubInfo() {
        if (fansClub == null) return;

        Fans fans = fansClub.getMemberData();
        // Non-null member data means the viewer belongs to the club. The title then shows
        // text_my_club; otherwise it shows the club's name.
        String hint = fans != null ? getString(R.string.text_my_club) : fansClub.getName();
        binding.textView.setText(hint);

        // 粉丝团信息
        viewstubBinding.textView4.setText(fansClub.getName());
        viewstubBinding.textView1.setText(fansClub.getNickname());
        viewstubBinding.futuraBoldTextView3.setText(String.valueOf(fansClub.getValue()));
        viewstubBinding.futuraBoldTextView2.setText(String.valueOf(fansClub.getRank()));
        viewstubBinding.futuraBoldTextView1.setText(String.valueOf(fansClub.getMembers()));
        viewstubBinding.textView5.setText(fansClub.getNameplate());
        viewstubBinding.layout1.setVisibility(fans != null ? View.VISIBLE : View.GONE);

        // 加入粉丝团成员
        if (fans != null) {
            boolean isOwner = fans.isOwner();
            userRole = isOwner ? 1 : 2;
            // A value of -1 shows textView3 and hides layout2. Otherwise the gap is shown, e.g.
            // next 500 and current 320 gives 180.
            if (fans.getNextLevelExp() == -1) {
                viewstubBinding.textView3.setVisibility(View.VISIBLE);
                viewstubBinding.layout2.setVisibility(View.GONE);
            } else {
                viewstubBinding.textView3.setVisibility(View.GONE);
                viewstubBinding.layout2.setVisibility(View.VISIBLE);

                long ex = fans.getNextLevelExp() - fans.getCurrentLevelExp();
                viewstubBinding.textView2.setText(String.valueOf(ex));
            }

            ImageLoader.Builder photoBuilder = new ImageLoader.Builder(this);
            photoBuilder.placeholder(R.drawable.hobby_default);
            photoBuilder.error(R.drawable.mangoo_refresh_error_img);
            photoBuilder.circleCrop();
            ImageLoader photoLoader = photoBuilder.build();
            photoLoader.load(fans.getUserHead(), viewstubBinding.imageView2);

            ImageLoader.Builder builder = new ImageLoader.Builder(this);
            ImageLoader imageLoader = builder.build();
            imageLoader.loadBackground(fans.getBgUrl(), viewstubBinding.textView5);

            // Tapping the viewer's own avatar opens that member's profile.
            viewstubBinding.imageView2.setOnClickListener(clickView -> onMemberClick(fans, clickView));
        } else {
            userRole = 0;
        }

        // 粉丝团头像
        ImageLoader.Builder photoBuilder = new ImageLoader.Builder(this);
        photoBuilder.placeholder(R.drawable.hobby_default);
        photoBuilder.error(R.drawable.mangoo_refresh_error_img);
        photoBuilder.circleCrop();
        ImageLoader photoLoader = photoBuilder.build();
        photoLoader.load(fansClub.getHead(), viewstubBinding.imageView1);
    }

    private void onClubLoaded(ApiResult<FansClub> result) {
        // The refresh spinner stops on both success and failure.
        binding.swipeRefreshLayout.setRefreshing(false);

        if (result.isSuccess()) {
            fansClub = result.getData();
            bindClubInfo();
        }

        setLoadingState(result.isSuccess());
    }

    private void onMembersLoaded(ApiResult<ClubMember> result, boolean reset) {
        if (result.isSuccess()) {
            ClubMember fansMember = result.getData();
            List<Fans> members = fansMember.getMembers();

            if (members != null) {
                for (Fans fans : members) {
                    // The club's nameplate from the group info is copied onto every member in the
                    // page.
                    fans.setNameplate(fansMember.getFansGroupInfo().getNameplate());
                }
            }

            // A reset replaces the list and stops load-more if the first page is short; an empty
            // first page clears the list. Later pages are appended, and an empty page ends
            // load-more. A failed later page steps the page index back and marks load-more failed.
            if (reset) {
                if (members != null && !members.isEmpty()) {
                    memberAdapter.setNewData(members);
                    memberAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    memberAdapter.setNewData(null);
                }
            } else {
                if (members != null && !members.isEmpty()) {
                    memberAdapter.addData(members);
                    memberAdapter.loadMoreComplete();
                } else {
                    memberAdapter.loadMoreEnd();
                }
            }
        } else if (!reset) {
            // A failed later page undoes the page step: if page 2 fails, pageIndex returns to 1
            // and offset to 30, so the next load-more retries offset 60. A failed first page
            // changes nothing here.
            --pageIndex;
            offset = pageIndex * pageSize;
            memberAdapter.loadMoreFail();
        }
    }

    /**
     * Reorders the arguments for the observer lambda in loadMembers.
     */
    private void onMembersPage(boolean reset, ApiResult result) {
        onMembersLoaded(result, reset);
    }

    private void openDescription() {
        startActivity(WebViewActivity.createIntent(this, BaseUrlManager.getH5BaseUrl() + "/modules/fan/fansClubDescription.html"));
    }

    private void loadNextPage() {
        // For example, pageIndex 0 becomes 1 and offset becomes 30.
        ++pageIndex;
        offset = pageIndex * pageSize;
        loadMembers(false);
    }

    private void reloadFirstPage() {
        pageIndex = 0;
        // pageSize is set back to 30 along with the index, so the first page always starts at
        // offset 0.
        pageSize = 30;
        offset = pageIndex * pageSize;

        observeClub();
        loadMembers(true);
    }

    private void showManageDialog() {
        // The dialog gets the viewer's role; its first, second and third buttons open the editor,
        // the description page and the quit confirmation.
        FansClubManageDialog manageDialog = FansClubManageDialog.newInstance(userRole);
        manageDialog.setFirstClickListener(v -> onEditInfoClick(manageDialog, v));
        manageDialog.setSecondClickListener(v -> onDescriptionClick(manageDialog, v));
        manageDialog.setThirdClickListener(v -> onQuitClick(manageDialog, v));
        manageDialog.show(getSupportFragmentManager(), "fans_manage_dialog");
    }

    private void showConfirmDialog(String msg) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(msg);
        confirmDialog.setCancelListener(v -> confirmDialog.dismiss());
        confirmDialog.setOkListener(v -> onConfirmQuit(confirmDialog, v));
        confirmDialog.show(getSupportFragmentManager(), "reminder_dialog");
    }
    // endregion

    // region 粉丝团成员选项列表
    private void onMemberClick(Fans fans, View view) {
        startActivity(UserInfoActivity.createIntent(this, fans.getUuid()));
    }
    // endregion

    // region 点击事件
    private void onBackClick(View view) {
        finish();
    }

    private void onManageClick(View view) {
        showManageDialog();
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, whose items are Fans.
        Fans fans = (Fans) memberAdapter.getData().get(position);

        if (fans != null) {
            startActivity(UserInfoActivity.createIntent(this, fans.getUuid()));
        }
    }

    private void onRefreshClick(View view) {
        binding.swipeRefreshLayout.setRefreshing(true);
        reloadFirstPage();
    }

    private void onOwnerClick(View view) {
        // The owner avatar does nothing until club info has loaded.
        if (fansClub != null) {
            startActivity(UserInfoActivity.createIntent(this, fansClub.getOwnerUuid()));
        }
    }

    private void onEditInfoClick(FansClubManageDialog manageDialog, View view) {
        // The manage button is enabled only after a successful club load, so fansClub comes from
        // that result. Type 1 opens the editor in edit mode with the club's current name and
        // nameplate.
        startActivity(FansClubEditActivity.createEditIntent(this, 1, fansClub.getFansGroupId(), fansClub.getName(), fansClub.getNameplate()));
        manageDialog.dismiss();
    }

    private void onDescriptionClick(FansClubManageDialog manageDialog, View view) {
        openDescription();
        manageDialog.dismiss();
    }

    private void onQuitClick(FansClubManageDialog manageDialog, View view) {
        showConfirmDialog(getString(R.string.text_quit_fans_club_confirm));
        manageDialog.dismiss();
    }

    private void onConfirmQuit(ConfirmDialog confirmDialog, View view) {
        quitClub();
        confirmDialog.dismiss();
    }
    // endregion

    // region 网络请求
    /**
     * 退出粉丝团
     */
    public void quitClub() {
        showDefaultLoading();
        // The loading shown here is paired with showLoadingThenDismissMessage in onQuitResult.
        LiveData<ApiResult> apiResultLiveData = viewModel.quitClub(clubId);
        apiResultLiveData.observe(this, this::onQuitResult);
    }
    // endregion

    // region 回调
    private void onQuitResult(ApiResult result) {
        // On success it posts NicknameEvent("club_quit") and closes the screen; the result message
        // is shown in both cases.
        if (result.isSuccess()) {
            EventBus.getDefault().post(new NicknameEvent("club_quit"));
            finish();
        }

        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
    }
    // endregion
}
