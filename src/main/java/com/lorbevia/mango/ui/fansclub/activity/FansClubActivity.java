/*
 * Shows the user's fan-club screen, built from three view stubs: a network-error view, the club
 * content (own club, displayed nameplate, paged list of other clubs) and a no-club view. reloadAll
 * starts three separate view-model fetches. The club-list result goes through handleClubList,
 * which takes the user's own club out of the list, fills or extends the adapter, and then calls
 * updateLoadState to choose the visible stub. The fields page, offset and pageSize hold paging
 * state shared by loadMore, handleClubList and resetAndLoad. EventBus events for online state,
 * quitting a club and display changes trigger partial or full reloads.
 */
package com.lorbevia.mango.ui.fansclub.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.FansNameplate;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.ActivityFansClubBinding;
import com.lorbevia.mango.databinding.ViewstubFansClubBinding;
import com.lorbevia.mango.databinding.ViewstubFansClubNotBinding;
import com.lorbevia.mango.databinding.ViewstubNetErrorBinding;
import com.lorbevia.mango.event.NicknameEvent;
import com.lorbevia.mango.event.OnlineEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.fansclub.adapter.FansClubAdapter;
import com.lorbevia.mango.ui.fansclub.dialog.FansClubSettingDialog;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.FansClubViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansClubActivity extends BaseActivity {

    private FansClubAdapter adapter;
    /**
     * Set by handleOwnClub or taken from the list in handleClubList; null means no own club. It
     * drives the empty-state choice, the dialog's first button and the "my club" tap.
     */
    private ClubBaseInfo ownClub;

    private ActivityFansClubBinding binding;

    private ViewstubFansClubBinding fansClubBinding;
    private ViewstubFansClubNotBinding notFansClubBinding;
    private ViewstubNetErrorBinding netErrorBinding;

    /**
     * Number of extra pages loaded so far; offset is always page * pageSize when a load-more
     * starts, for example 2 * 30 = 60 after two load-mores.
     */
    private int page;
    private int offset;
    private int pageSize = 30;

    private FansClubViewModel viewModel;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the @Subscribe methods receive events on the
        // main thread only while the activity exists.
        EventBus.getDefault().register(this);
        binding = ActivityFansClubBinding.inflate(getLayoutInflater());
        // All three stubs are inflated at once so their bindings are non-null before listeners are
        // attached; later setVisibility calls on the ViewStub fields are forwarded to the inflated
        // views.
        fansClubBinding = ViewstubFansClubBinding.bind(binding.secondStub.inflate());
        notFansClubBinding = ViewstubFansClubNotBinding.bind(binding.thirdStub.inflate());
        netErrorBinding = ViewstubNetErrorBinding.bind(binding.firstStub.inflate());

        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
        adapter = new FansClubAdapter();
    }

    @Override
    protected void loadData() {
        reloadAll();
    }

    @Override
    protected void initListener() {
        // The settings button stays disabled and the spinner runs until updateLoadState handles
        // the first refresh result; all stubs stay hidden until then.
        binding.secondaryButton.setEnabled(false);
        binding.refreshLayout.setRefreshing(true);
        binding.thirdStub.setVisibility(View.GONE);
        binding.secondStub.setVisibility(View.GONE);
        binding.firstStub.setVisibility(View.GONE);

        fansClubBinding.recyclerView.setAdapter(adapter);
        fansClubBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Attaching the adapter to the RecyclerView lets its load-more footer work; loadMore runs
        // when the list is scrolled to the end.
        adapter.bindToRecyclerView(fansClubBinding.recyclerView);
        adapter.setOnLoadMoreListener(this::loadMore, fansClubBinding.recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);

        binding.primaryButton.setOnClickListener(this::onBackClick);
        binding.secondaryButton.setOnClickListener(this::onSettingClick);
        fansClubBinding.contentLayout.setOnClickListener(this::onNameplateClick);
        fansClubBinding.leftList.setOnClickListener(this::onMyClubClick);
        netErrorBinding.netErrorView.setOnRefreshListener(this::onRefresh);
        notFansClubBinding.textView.setOnClickListener(this::onEditClick);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(OnlineEvent event) {
        if (event.isOnline()) {
            observeOwnClub();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NicknameEvent event) {
        // "club_quit" resets paging and reloads everything, "club_display" refetches only the
        // nameplate, and any other nickname is ignored.
        switch (event.getNickname()) {
            case "club_quit":
                resetAndLoad();
                break;
            case "club_display":
                observeNameplate();
                break;
        }
    }

    private void reloadAll() {
        observeOwnClub();
        loadClubs(true);
        observeNameplate();
    }

    private void loadClubs(boolean isRefresh) {
        // The offset is read when the call is made, so loadMore must update it before calling.
        viewModel.fetchMyClubBasicInfoList(offset, pageSize).observe(this,
                result -> onClubsLoaded(isRefresh, result));
    }

    private void observeNameplate() {
        viewModel.fetchInShowNameplate().observe(this, this::handleNameplate);
    }

    private void observeOwnClub() {
        viewModel.fetchMyClubBasicInfo().observe(this, this::handleOwnClub);
    }

    /**
     * Only refresh results change stubs. On success the no-club view shows when both the list and
     * ownClub are empty, which uses whatever ownClub holds when the list result arrives; on
     * failure the error view replaces the screen only if there are no rows to keep.
     */
    private void updateLoadState(boolean isSuccess, boolean isRefresh) {
        if (isRefresh) {
            if (isSuccess) {
                if (adapter.getData().isEmpty() && ownClub == null) {
                    binding.thirdStub.setVisibility(View.VISIBLE);
                    binding.secondStub.setVisibility(View.GONE);
                    binding.firstStub.setVisibility(View.GONE);
                } else {
                    binding.thirdStub.setVisibility(View.GONE);
                    binding.secondStub.setVisibility(View.VISIBLE);
                    binding.firstStub.setVisibility(View.GONE);
                }
                // After the first successful refresh, pull-to-refresh is turned off; reloads then
                // come from events or the error view's retry.
                binding.refreshLayout.setEnabled(false);
            } else {
                if (adapter.getData().isEmpty()) {
                    binding.thirdStub.setVisibility(View.GONE);
                    binding.secondStub.setVisibility(View.GONE);
                    binding.firstStub.setVisibility(View.VISIBLE);
                }
            }
            binding.secondaryButton.setEnabled(true);
        }
    }

    private void handleClubList(ApiResult<List<ClubBaseInfo>> result, boolean isRefresh) {
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<ClubBaseInfo> items = result.getData();
            // The user's own club is shown separately, not in the list
            if (items != null && !items.isEmpty()) {
                for (ClubBaseInfo item : items) {
                    if (item.isOwner()) {
                        ownClub = item;
                        items.remove(item);
                        break;
                    }
                }
            }
            if (isRefresh) {
                if (items == null || items.isEmpty()) {
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(items);
                    // Stops load-more when the first page does not fill the RecyclerView, so a
                    // short list does not trigger a second fetch.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (items == null || items.isEmpty()) {
                    // An empty load-more page marks the end of the list.
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(items);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A failed refresh keeps any rows already shown.
            if (isRefresh) {
                if (adapter.getData().isEmpty()) {
                    adapter.setNewData(null);
                }
            } else {
                // Rolls back the page that loadMore advanced, so the retry asks for the same
                // offset: page 2 fails at offset 60, page returns to 1, and the next loadMore
                // again gives page 2 and offset 60.
                page--;
                adapter.loadMoreFail();
            }
        }
        // Runs after the adapter has changed because updateLoadState reads adapter.getData().
        updateLoadState(result.isSuccess(), isRefresh);
    }

    private void handleOwnClub(ApiResult<ClubBaseInfo> result) {
        if (result.isSuccess()) {
            ownClub = result.getData();
            // With no own club the panel is hidden and nothing below is filled in.
            fansClubBinding.rightList.setVisibility(ownClub == null ? View.GONE : View.VISIBLE);
            if (ownClub == null) {
                return;
            }
            fansClubBinding.rightList.setVisibility(View.VISIBLE);
            fansClubBinding.subtitleText.setText(ownClub.getFansGroupName());
            fansClubBinding.titleText.setText(ownClub.getName());
            fansClubBinding.boldText.setText(String.valueOf(ownClub.getLev()));
            ImageLoader.Builder builder = new ImageLoader.Builder(this);
            builder.placeholder(R.drawable.avatar_default_circle);
            builder.error(R.drawable.ic_image_default);
            builder.circleCrop();
            builder.build().load(ownClub.getHead(), fansClubBinding.closeImage);

            // The level badge background loads into the text view. A failed load leaves its current
            // background; a cleared load drops it.
            Glide.with(this).load(ownClub.getLevBgUrl()).into(new CustomViewTarget<TextView, Drawable>(fansClubBinding.boldText) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {}

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    view.setBackground(placeholder);
                }
            });
        }
    }

    private void openDescription() {
        // The description page is a web page under the H5 base URL, opened in WebViewActivity.
        String linkUrl = BaseUrlManager.getH5BaseUrl() + "/modules/fan/fansClubDescription.html";
        startActivity(WebViewActivity.createIntent(this, linkUrl));
    }

    private void onClubsLoaded(boolean isRefresh, ApiResult result) {
        handleClubList(result, isRefresh);
    }

    private void handleNameplate(ApiResult result) {
        if (result.isSuccess()) {
            // The result arrives as a raw ApiResult, so the data is cast to FansNameplate.
            FansNameplate data = (FansNameplate) result.getData();
            if (data != null) {
                ImageLoader loader = new ImageLoader.Builder(this).build();
                loader.loadBackground(data.getBgUrl(), fansClubBinding.emptyText);
                fansClubBinding.emptyText.setText(data.getNameplate());
            }
            // countText and emptyText are mutually exclusive: countText when there is no
            // nameplate, emptyText with the nameplate when there is one; a failed fetch hides
            // both.
            fansClubBinding.countText.setVisibility(data == null ? View.VISIBLE : View.GONE);
            fansClubBinding.emptyText.setVisibility(data != null ? View.VISIBLE : View.GONE);
        } else {
            fansClubBinding.countText.setVisibility(View.GONE);
            fansClubBinding.emptyText.setVisibility(View.GONE);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter passed to the callback, which shadows the field.
        ClubBaseInfo value = (ClubBaseInfo) adapter.getData().get(position);
        if (value != null) {
            startActivity(MyFansClubActivity.createIntent(this, value.getFansGroupId()));
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSettingClick(View v) {
        showSettingDialog();
    }

    private void onNameplateClick(View v) {
        startActivity(NameplateDisplayActivity.newIntent(this));
    }

    private void onMyClubClick(View v) {
        // Tapping the own-club panel does nothing while no own club is known.
        if (ownClub != null) {
            startActivity(MyFansClubActivity.createIntent(this, ownClub.getFansGroupId()));
        }
    }

    private void onRefresh(View v) {
        // Retrying from the error view shows the spinner and restarts paging from the first page.
        binding.refreshLayout.setRefreshing(true);
        resetAndLoad();
    }

    private void onEditClick(View v) {
        startActivity(FansClubEditActivity.createTypeIntent(this, 0));
    }

    private void onOpenSettings(FansClubSettingDialog dialog, View v) {
        startActivity(FansClubSettingActivity.createIntent(this));
        dialog.dismiss();
    }

    private void onOpenDescription(FansClubSettingDialog dialog, View v) {
        openDescription();
        dialog.dismiss();
    }

    private void onEditFromDialog(FansClubSettingDialog dialog, View v) {
        startActivity(FansClubEditActivity.createTypeIntent(this, 0));
        dialog.dismiss();
    }

    private void loadMore() {
        // Pre-increments before multiplying: from page 0 this gives page 1 and offset 30.
        offset = ++page * pageSize;
        loadClubs(false);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the content view is set from the binding in initView.
        return 0;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, FansClubActivity.class);
    }

    private void resetAndLoad() {
        page = 0;
        // Restores the initial page size along with the page counters.
        pageSize = 30;
        offset = 0;
        reloadAll();
    }

    private void showSettingDialog() {
        FansClubSettingDialog dialog = FansClubSettingDialog.newInstance();
        // The edit/create entry is offered only when the user has no club of their own.
        dialog.setFirstButtonVisible(ownClub == null);
        dialog.setFirstClickListener(v -> onEditFromDialog(dialog, v));
        dialog.setSecondClickListener(v -> onOpenSettings(dialog, v));
        dialog.setThirdClickListener(v -> onOpenDescription(dialog, v));
        dialog.show(getSupportFragmentManager(), "fans_setting_dialog");
    }

}
