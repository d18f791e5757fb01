/*
 * Offers a grid of recommended anchors to follow, then moves on to the main screen. loadData
 * fetches the anchors, which arrive all pre-selected and enable the follow button. Following calls
 * RelationViewModel for the selected uids and, on success, opens MainActivity using the result of
 * firstIdOrZero for them. Skipping, or following with an empty selection, opens it with the
 * check-in intent. Back presses are ignored, so those two buttons are the only way out.
 */
package com.lorbevia.mango.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.RecommendAnchor;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.home.adapter.HostRecommendAdapter;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

/**
 * description: Host recommend page.
 */
public class RecommendActivity extends BaseActivity {
    @BindView(R.id.rv_rec_host) RecyclerView rvRecHost;
    @BindView(R.id.tv_rec_follow) AppCompatTextView tvRecFollow;
    private HostRecommendAdapter hostAdapter;
    private AnchorViewModel anchorViewModel;
    private RelationViewModel relationViewModel;
    private Unbinder unbinder;

    private Checkin checkin;

    /**
     * An empty selection behaves like skip. Otherwise a loading dialog stays up until
     * onFollowResult handles the outcome.
     */
    private void followSelected() {
        List<Long> list = hostAdapter.getSelectedUids();
        if (list.isEmpty()) {
            jumpToMain(0);
        } else {
            showDefaultLoading();
            relationViewModel.followNewRecommendAnchors(list, true)
                .observe(this, result -> onFollowResult(list, result));
        }
    }

    /**
     * Passes 0 and 9 to fetchNewRecommendAnchors and hands the result to onRecommendLoaded.
     */
    private void loadRecommendAnchors() {
        // load data
        anchorViewModel.fetchNewRecommendAnchors(0, 9)
            .observe(this, this::onRecommendLoaded);
    }

    /**
     * uid 0 selects the check-in intent built from checkin, and any other value opens MainActivity
     * for that user. finish removes this page so the user cannot return to it.
     */
    private void jumpToMain(long uid) {
        // jump to main page directly.
        Intent intent = uid == 0
                ? MainActivity.createCheckinIntentDefault(this, checkin)
                : MainActivity.createUserRecommendIntent(this, true, uid);
        startActivity(intent);
        finish();
    }

    private void onFollowResult(List<Long> list, ApiResult result) {
        // On failure the user stays on this page with the message shown and can retry or skip.
        if (result.isSuccess()) {
            dismissLoading();
            ToastUtils.showShort(this, result.getMessage());
            // Passes whatever UserUtils.INSTANCE.firstIdOrZero returns for the followed list; zero
            // takes the check-in route in jumpToMain.
            jumpToMain(UserUtils.INSTANCE.firstIdOrZero(list));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onRecommendLoaded(ApiResult result) {
        if(result.isSuccess()){
            // Marks every anchor as selected, so pressing follow without changes follows them all.
            for (int i = 0; i < ((List<RecommendAnchor>) result.getData()).size(); i++) {
                ((List<RecommendAnchor>)result.getData()).get(i).setSelect(true);
            }
            hostAdapter.setNewData((List<RecommendAnchor>)result.getData());
            // Follow is enabled only after a successful load. A failed load leaves it disabled,
            // and only skip works.
            tvRecFollow.setEnabled(true);
        }else{
            ToastUtils.showShort(this,result.getMessage());
        }

    }

    public static Intent createIntent(Context context, Checkin checkin) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("checkin", checkin);
        // Starts the page in a new task and clears the existing one, so no earlier screen remains
        // behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_host_recommend;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        checkin = getIntent().getParcelableExtra("checkin");
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    protected void loadData() {
        loadRecommendAnchors();
    }

    @Override
    protected void initListener() {
        unbinder = ButterKnife.bind(this);
        // Stays disabled until anchors load, so an empty list cannot be followed.
        tvRecFollow.setEnabled(false);
        rvRecHost.setLayoutManager(new GridLayoutManager(this, 3));
        hostAdapter = new HostRecommendAdapter();
        hostAdapter.bindToRecyclerView(rvRecHost);
        // Adds a blank footer 96 dp tall below the grid items.
        View footerView = new View(this);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(96)));
        hostAdapter.addFooterView(footerView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views and click listeners that ButterKnife bound in initListener.
        unbinder.unbind();
    }

    /**
     * Does nothing, so the back key cannot leave this page.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({
            R.id.tv_rec_skip, R.id.tv_rec_follow
    }) public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.tv_rec_follow:
                followSelected();
                break;
            case R.id.tv_rec_skip:
                jumpToMain(0);
                break;
        }
    }
}
