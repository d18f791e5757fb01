/*
 * Shows the host's end-of-live summary: duration, audience, new fans, score breakdown, blurred
 * cover, close reason, share buttons and the top-ranked user with a follow button. initView reads
 * the LiveComplete parcel and live id, registers with EventBus, loads the font and creates the
 * view models; initViews binds the views and applies that font. initData fills the stats from
 * LiveComplete and app config, hides the MVP panel and requests it. The MVP result sets followed
 * and anchorUid, which the follow button, the avatar click and the RoomRefreshEvent handler read
 * afterwards.
 */
package com.lorbevia.mango.ui.live.fragment.livefinish;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.LiveFinishUser;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HostLiveFinishFragment extends BaseFragment {
    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.mvp_root_cl)
    ConstraintLayout mMvpRootCl;
    @BindView(R.id.tv_facebook_tips)
    AppCompatTextView mShareTips;
    @BindView(R.id.iv_facebook)
    AppCompatImageView mFacebookIv;
    @BindView(R.id.tv_audience)
    AppCompatTextView mAudienceTv;
    @BindView(R.id.tv_live_bean)
    AppCompatTextView mProfitTv;
    @BindView(R.id.tv_gift)
    AppCompatTextView mGiftCountTv;
    @BindView(R.id.tv_ticket)
    AppCompatTextView mTicketCountTv;
    @BindView(R.id.tv_other)
    AppCompatTextView mOtherCountTv;
    @BindView(R.id.iv_avatar)
    AppCompatImageView mMvpAvatarIv;
    @BindView(R.id.tv_name)
    GradientTextView mMvpNameTv;
    @BindView(R.id.tv_bean)
    AppCompatTextView mMvpBeanTv;
    @BindView(R.id.tv_duration)
    AppCompatTextView mDurationTv;
    @BindView(R.id.tv_follow)
    AppCompatTextView mFollowTv;
    @BindView(R.id.tv_new_fans)
    AppCompatTextView mNewFansTv;
    @BindView(R.id.iv_cover)
    AppCompatImageView mCoverIv;
    @BindView(R.id.ll_warn)
    LinearLayoutCompat mWarnLl;
    @BindView(R.id.tv_close_tips)
    AppCompatTextView mCloseTipsTv;
    @BindView(R.id.tv_reason)
    AppCompatTextView mReasonTv;

    private Unbinder unbinder;
    private Context context;
    private Typeface typeface;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;
    private LiveComplete liveComplete;
    /**
     * Holds the uid of the first user in the MVP result, not one taken from LiveComplete; it stays
     * 0 until that result arrives with a user.
     */
    private long anchorUid;
    private long liveId;
    /**
     * The four score fields stay 0 unless the matching key appears in LiveComplete's score map.
     */
    private long totalScore;
    private long giftScore;
    private long ticketScore;
    private long otherScore;
    /**
     * True once the MVP user is known to be followed, either from the relation in the MVP result
     * or after a successful follow; it keeps the follow button disabled.
     */
    private boolean followed;

    private void follow(long uid) {
        // The button is disabled while the request runs so it cannot be tapped twice;
        // onFollowResult enables it again only on failure.
        mFollowTv.setEnabled(false);
        relationViewModel.follow(true, uid).observe(this, result -> onFollowResult(result));
    }

    private String formatDuration() {
        // Passes stop time minus start time to TimeUtils.formatDuration; for example, start 1000
        // and stop 4600 pass 3600 in the same unit as the two timestamps.
        long between = liveComplete.getStopTime() - liveComplete.getStartTime();
        return TimeUtils.formatDuration(between);
    }

    private void loadMvp() {
        // Only the first element of the returned list is read, as the MVP.
        giftViewModel.fetchLiveFinishUsers(liveId, 0, 1)
                .observe(this, result -> onMvpLoaded(result));
    }

    private void onFollowResult(ApiResult result) {
        if (result.isSuccess()) {
            followed = true;
            mFollowTv.setEnabled(false);
        } else {
            mFollowTv.setEnabled(true);
        }
        // The server's message is shown in a toast on both success and failure.
        ToastUtils.showShort(getContext(), result.getMessage());
    }

    private void onMvpLoaded(ApiResult<List<LiveFinishUser>> result) {
        if (result.isSuccess()) {
            List<LiveFinishUser> data = result.getData();
            // An empty list leaves the MVP panel hidden, as initData left it.
            if (!data.isEmpty()) {
                LiveFinishUser liveFinishUser = data.get(0);
                // avatar
                ImageLoader.Builder builder = new ImageLoader.Builder(context);
                builder.placeholder(R.drawable.live_avatar_placeholder);
                builder.error(R.drawable.avatar_error);
                builder.circleCrop();
                UserBase userBase = liveFinishUser.getUserBase();
                // Without a UserBase, the avatar, name and anchorUid are left unchanged, but the
                // count and follow state are still applied and the panel is shown.
                if (userBase != null) {
                    builder.build().load(userBase.getAvatar(), mMvpAvatarIv);
                }
                // name
                if (userBase != null) {
                    mMvpNameTv.setText(userBase.getName());
                    List<String> nameColors = userBase.getNameColor();
                    mMvpNameTv.setGradientColor(nameColors);
                }
                // bean
                mMvpBeanTv.setText(liveFinishUser.getCount() + "");
                // follow
                followed = liveFinishUser.getRelation().follow();
                mFollowTv.setEnabled(!followed);
                if (userBase != null) {
                    anchorUid = userBase.getUid();
                }
                // The panel is shown only once a first entry exists.
                mMvpRootCl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onFollowClick(View v) {
        follow(anchorUid);
    }

    public static HostLiveFinishFragment newInstance(LiveComplete liveComplete, long liveId) {
        Bundle args = new Bundle();
        args.putParcelable("live_complete", liveComplete);
        args.putLong("live_id", liveId);
        HostLiveFinishFragment fragment = new HostLiveFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void share(String platform) {
        // Sharing needs the logged-in user; with none, the method returns without doing anything.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        ShareAnchorInfo anchorInfo = new ShareAnchorInfo();
        anchorInfo.setContent(ShareHelper.getFormattedMessage(user.getName(), user.getShortId()));
        if (liveComplete != null) {
            // The cover is copied only when LiveComplete was passed in; otherwise the share info
            // has no cover.
            anchorInfo.setCover(liveComplete.getCover());
        }
        anchorInfo.setMangoId(user.getShortId());
        anchorInfo.setName(user.getName());
        anchorInfo.setType("live");
        anchorInfo.setLinkValue("mangolive://live?tid=" + user.getUid());
        anchorInfo.setLink(PageRouter.appendHostParams(BaseUrlManager.getH5BaseUrl() + "/modules/downloadPage/index.html",
                user.getUid(), user.getShortId(), user.getName(), user.getAvatar(), user.getAvatar()));
        // Instagram sharing needs the permissions listed by PermissionUtils; if any is missing,
        // the permission dialog opens instead and the share does not happen. Other platforms share
        // directly.
        if (platform.equals("INSTAGRAM")) {
            if (PermissionUtils.isGranted(requireActivity(), PermissionUtils.getRequiredPermissions())) {
                ShareManager.getInstance().share(getActivity(), anchorInfo, platform);
            } else {
                showPermissionDialog();
            }
        } else {
            ShareManager.getInstance().share(getActivity(), anchorInfo, platform);
        }
    }

    private void showPermissionDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(requireActivity());
        builder.permissions(PermissionUtils.getRequiredPermissions());
        // If the user denies, a toast says storage permission is required.
        builder.onDenied(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showToast(getString(R.string.storage_permission_required));
                return null;
            }
        });
        builder.show();
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        context = getContext();
        // Registration here is matched by the unregister in onDestroyView; without it,
        // notifyFollowState would receive no events.
        EventBus.getDefault().register(this);
        // The font is loaded once here because initViews applies it to the stat text views.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.otf");
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveComplete = arguments.getParcelable("live_complete");
            // liveId falls back to 0 and liveComplete stays null when the arguments are missing.
            liveId = arguments.getLong("live_id", 0);
        }
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        StatusBarUtils.adjustView(getContext(), mStatusBarView);
        mDurationTv.setTypeface(typeface);
        mAudienceTv.setTypeface(typeface);
        mProfitTv.setTypeface(typeface);
        mNewFansTv.setTypeface(typeface);
        mFollowTv.setOnClickListener(v -> onFollowClick(v));
    }

    @Override
    protected void initData() {
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        // Without app config, initData returns early, so no stats, cover, reason or MVP request
        // are set up.
        if (appConfs == null) {
            return;
        }
        if (appConfs.showFacebook()) {
            mShareTips.setVisibility(View.VISIBLE);
            mFacebookIv.setVisibility(View.VISIBLE);
        } else {
            mShareTips.setVisibility(View.GONE);
            mFacebookIv.setVisibility(View.GONE);
        }
        if (liveComplete != null) {
            // Only close status 1 shows the warning row; 0 and 2 hide it with different tip texts,
            // and any other value leaves the row and tip as the layout defines them.
            switch (liveComplete.getCloseStatus()) {
                case 0:
                    mWarnLl.setVisibility(View.GONE);
                    mCloseTipsTv.setText(getString(R.string.ams_live_end_violation_info));
                    break;
                case 1:
                    mWarnLl.setVisibility(View.VISIBLE);
                    mCloseTipsTv.setText(getString(R.string.ams_live_end_violation_tip));
                    break;
                case 2:
                    mWarnLl.setVisibility(View.GONE);
                    mCloseTipsTv.setText(getString(R.string.ams_live_end_normal_tip));
                    break;
            }
            // The translated message for the i18n key wins; if it is empty, the raw message is
            // used when non-empty, and otherwise the reason text is left as it is.
            String message = I18nRepo.getInstance().getResource(liveComplete.getMessageI18n());
            if (TextUtils.isEmpty(message)) {
                if (!TextUtils.isEmpty(liveComplete.getMessage())) {
                    mReasonTv.setText(liveComplete.getMessage());
                }
            } else {
                mReasonTv.setText(message);
            }
        }
        new ArrayList<>();
        HashMap<String, Long> scoreMap = liveComplete != null ? liveComplete.getScoreInfo() : null;
        if (scoreMap != null && !scoreMap.isEmpty()) {
            // Each entry is matched by key, and keys other than TOTAL, GIFT, TICKET and OTHER are
            // ignored.
            for (Map.Entry<String, Long> item : scoreMap.entrySet()) {
                String key = item.getKey();
                switch (key) {
                    case "TOTAL":
                        totalScore = item.getValue();
                        break;
                    case "GIFT":
                        giftScore = item.getValue();
                        break;
                    case "TICKET":
                        ticketScore = item.getValue();
                        break;
                    case "OTHER":
                        otherScore = item.getValue();
                        break;
                }
            }
        }
        // Scores are written even without LiveComplete, showing their default 0 values.
        mProfitTv.setText(String.valueOf(totalScore));
        mGiftCountTv.setText(String.valueOf(giftScore));
        mTicketCountTv.setText(String.valueOf(ticketScore));
        mOtherCountTv.setText(String.valueOf(otherScore));
        if (liveComplete != null) {
            // cover
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.live_msg_placeholder);
            builder.error(R.drawable.live_msg_placeholder);
            builder.blur(15, 8);
            // The live cover is loaded blurred, with the same placeholder for loading and error.
            builder.build().load(liveComplete.getCover(), mCoverIv);
            mDurationTv.setText(formatDuration());
            mNewFansTv.setText(NumberFormatUtils.format(liveComplete.getFollowCount()));
            mAudienceTv.setText(NumberFormatUtils.format(liveComplete.getAudienceCount()));
        }
        // The panel is hidden before the request; onMvpLoaded shows it only when a first entry
        // arrives.
        mMvpRootCl.setVisibility(View.GONE);
        loadMvp();
    }

    @Subscribe
    public void notifyFollowState(RoomRefreshEvent event) {
        // The button is enabled only while the room is not refreshing and the MVP user is not yet
        // followed.
        mFollowTv.setEnabled(!event.isRefreshing() && !followed);
    }

    @OnClick({R.id.live_finish_iv_facebook, R.id.live_finish_iv_twitter, R.id.live_finish_iv_instagram, R.id.live_finish_iv_mvp_avatar, R.id.live_finish_iv_quit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_finish_iv_facebook:
                share("FACEBOOK");
                break;
            case R.id.live_finish_iv_twitter:
                share("TWITTER");
                break;
            case R.id.live_finish_iv_instagram:
                share("INSTAGRAM");
                break;
            case R.id.live_finish_iv_mvp_avatar:
                // Opens the profile for anchorUid, which is 0 if no MVP user has loaded.
                startActivity(UserInfoActivity.createIntent(context, anchorUid));
                break;
            case R.id.live_finish_iv_quit:
                // Finishes the hosting activity.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // EventBus is unregistered before the view goes away, then the ButterKnife bindings are
        // released once initViews has set the unbinder.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host_live_finish;
    }
}
