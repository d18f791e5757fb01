/*
 * Shows viewers the screen after a live they watched has ended, in one of two modes. A normal end
 * shows a grid of recommended hosts and share buttons; a ban shows a notice linking to the
 * agreement. The LiveComplete and Anchor arrive through the arguments. initView also creates the
 * view models and adapter, initViews binds the layout and picks the mode, and loadData draws the
 * images, starts the recommendation request and sets the follow button. Follow and recommendation
 * results come back through LiveData observers and update the views in onFollowResult and
 * onRecommendLoaded.
 */
package com.lorbevia.mango.ui.live.fragment.livefinish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.FragmentUserLiveFinishBinding;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.LiveFinishRecommendHostAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;


/**
 * 直播结束 => 观众端结束页面
 */
public class UserLiveFinishFragment extends BaseFragment implements View.OnClickListener {
    private Context context;
    private FragmentUserLiveFinishBinding binding;
    private LiveComplete liveComplete;
    /**
     * Host of the ended live, as passed in. Its relation decides whether the follow button shows,
     * and its user base feeds sharing.
     */
    private Anchor anchor;
    private RelationViewModel relationViewModel;
    private AnchorViewModel anchorViewModel;
    private LiveFinishRecommendHostAdapter recommendAdapter;

    /**
     * The follow view is disabled while the request runs, so repeated taps send no duplicate
     * requests. onFollowResult enables it again whatever the outcome.
     */
    private void followAnchor(long anchorId) {
        binding.fourthIcon.setEnabled(false);
        relationViewModel
                .follow(true, anchorId)
                .observe(this, result -> onFollowResult(anchorId, result));
    }

    /**
     * The LiveData is observed with the fragment as lifecycle owner, so the result reaches
     * onRecommendLoaded only while the fragment is active.
     */
    private void loadRecommend() {
        // 获取推荐的主播列表
        anchorViewModel
                .fetchLiveFinishedAnchors(0, 4)
                .observe(this, this::onRecommendLoaded);
    }

    /**
     * On success the follow view is hidden and a RoomRefreshEvent carrying the host id is posted
     * on the default EventBus. The server message is toasted on success and failure alike.
     */
    private void onFollowResult(long anchorId, ApiResult result) {
        if (result.isSuccess()) {
            binding.fourthIcon.setEnabled(true);
            binding.fourthIcon.setVisibility(View.INVISIBLE);

            EventBus.getDefault().post(new RoomRefreshEvent(true, anchorId));
        }
        else {
            binding.fourthIcon.setEnabled(true);
        }

        ToastUtils.showShort(getContext(), result.getMessage());
    }

    /**
     * The data is cast unchecked to a list of Anchor. setNewData replaces any list shown earlier.
     */
    private void onRecommendLoaded(ApiResult result) {
        if (result.isSuccess()) {
            List<Anchor> data = (List<Anchor>) result.getData();
            recommendAdapter.setNewData(data);
        } else {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * The local anchor is the tapped item and shadows the field. A host that is not live opens the
     * profile page. A host that is live opens the room, tagged with the end-live recommend entry
     * source.
     */
    private void onRecommendClick(BaseQuickAdapter adapter, View view, int pos) {
        Anchor anchor = recommendAdapter.getItem(pos);
        if (anchor == null) return;

        long anchorId = anchor.getUserBase().getUid();
        if (anchor.getLive() == null) {
            // 进入未播播页面
            startActivity(UserInfoActivity.createIntent(getContext(), anchorId));
        }
        else {
            // 进入直播间
            PageRouter.openLiveRoom(getContext(), this, anchorId, LiveRouterFrom.entry_endlive_recommend);
        }
    }

    /**
     * Both keys must match the ones read in initView, or the fields there stay null.
     */
    public static UserLiveFinishFragment newInstance(LiveComplete complete, Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("live_complete", complete);
        args.putParcelable("live_anchor_data", anchor);

        UserLiveFinishFragment fragment = new UserLiveFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shares the host's live, not the viewer's own, and returns when the anchor or its user base
     * is missing. The cover is added only when liveComplete exists. The deep link uses the uid;
     * the page link carries the uid, short id, name and the avatar passed twice.
     */
    private void shareTo(String type) {
        if(anchor == null) return;

        UserBase userBase = anchor.getUserBase();
        if(userBase == null) return;

        ShareAnchorInfo info = new ShareAnchorInfo();
        info.setContent(ShareHelper.getFormattedMessage(userBase.getName(),userBase.getShortId()));
        if( liveComplete != null ){
            info.setCover(liveComplete.getCover());
        }

        info.setMangoId(userBase.getShortId());
        info.setName(userBase.getName());
        info.setType("live");
        info.setLinkValue("mangolive://live?tid=" + userBase.getUid());

        String link = PageRouter.appendHostParams(
                BaseUrlManager.getH5BaseUrl() + "/modules/downloadPage/index.html",
                userBase.getUid(),
                userBase.getShortId(),
                userBase.getName(),
                userBase.getAvatar(),
                userBase.getAvatar());
        info.setLink(link);

        // Only Instagram needs the share permissions. Without them the dialog opens instead and
        // the share is not retried.
        if(type.equals("INSTAGRAM")) {

            if (PermissionUtils.isGranted(requireActivity(), PermissionUtils.getSharePermissions())) {

                ShareManager.getInstance().share(getActivity(), info, type);
            }
            else {
                showPermissionDialog();
            }
        }
        else {

            ShareManager.getInstance().share(getActivity(), info, type);
        }
    }


    /**
     * Requests the share permissions and shows a toast on denial. The lambda returns null because
     * the callback type requires a return value.
     */
    private void showPermissionDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(requireActivity());

        builder.permissions(PermissionUtils.getSharePermissions());

        builder.onDenied(() -> {

            showToast(getString(2131755952));
            return null;
        });

        builder.show();
    }

    /**
     * Both view models are scoped to this fragment. The adapter is created here so initViews can
     * attach it to the list.
     */
    @Override
    protected void initView(@Nullable Bundle paramBundle) {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveComplete = bundle.getParcelable("live_complete");
            anchor = bundle.getParcelable("live_anchor_data");
        }

        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        recommendAdapter = new LiveFinishRecommendHostAdapter();
    }

    /**
     * Binds the layout, sets up the grid and chooses the screen mode from liveComplete.isBanned().
     */
    @Override
    protected void initViews(View parent) {
        binding = FragmentUserLiveFinishBinding.bind(parent);
        StatusBarUtils.adjustView(getContext(), binding.divider);

        // A two-column grid; bindToRecyclerView sets the adapter on the list.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter.bindToRecyclerView(binding.recyclerView);
        recommendAdapter.setOnItemClickListener(this::onRecommendClick);

        // A ban hides firstLayout and the grid and shows secondLayout; a normal end does the
        // reverse. The text resources are chosen the same way.
        binding.boldText.setText(getString(liveComplete.isBanned() ? 2131755699 : 2131755698));
        binding.titleText.setText(getString(liveComplete.isBanned() ? 2131755728 : 2131756245));

        binding.firstLayout.setVisibility(liveComplete.isBanned() ? View.GONE : View.VISIBLE);
        binding.recyclerView.setVisibility(liveComplete.isBanned() ? View.GONE :View.VISIBLE);
        binding.secondLayout.setVisibility(liveComplete.isBanned() ? View.VISIBLE : View.GONE);

        // All these views share onClick, which dispatches by view id.
        binding.firstIcon.setOnClickListener(this);
        binding.thirdIcon.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
        binding.fifthIcon.setOnClickListener(this);
        binding.secondIcon.setOnClickListener(this);
        binding.fourthIcon.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    /**
     * Without configs it returns at once, which skips the cover, avatar, recommendations and
     * follow state, not just the share views.
     */
    @Override
    protected void loadData() {
        final AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs == null) return;

        boolean showShare = appConfs.showFacebook();
        // Share views are set only in normal mode. In ban mode titleText keeps the visibility the
        // layout gives it.
        if(!liveComplete.isBanned()){
            if(showShare){
                binding.titleText.setVisibility(View.VISIBLE);
                binding.thirdIcon.setVisibility(View.VISIBLE);

            }
            else{
                binding.titleText.setVisibility(View.GONE);
                binding.thirdIcon.setVisibility(View.GONE);
            }
        }

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(2131165579);
        builder.error(2131165579);
        builder.blur(15, 8);
        builder.build().load(liveComplete.getCover(), binding.sixthIcon);

        // The avatar comes from the live's user and is loaded circle-cropped with its own
        // placeholder.
        final String icon = liveComplete.getUser().getAvatar();

        ImageLoader.Builder circleAvatarBuilder = new ImageLoader.Builder(context);
        circleAvatarBuilder.placeholder(2131166136);
        circleAvatarBuilder.error(2131166136);
        circleAvatarBuilder.circleCrop();
        circleAvatarBuilder.build().load(icon, binding.firstIcon);

        // 加载推荐
        loadRecommend();


        // A host already followed gets no follow button. INVISIBLE still keeps the button's space
        // in the layout.
        if (anchor.getRelation().follow()) {
            binding.fourthIcon.setVisibility(View.INVISIBLE);
        }
        else {
            binding.fourthIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427686;
    }

    /**
     * The profile and follow cases both use the user in liveComplete, not the anchor field.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_head_portrait: {
                long anchorId = liveComplete.getUser().getUid();
                // 进入未播播页面
                startActivity(UserInfoActivity.createIntent(getActivity(), anchorId));
                break;
            }

            case R.id.tv_recommend_follow: {
                final long anchorId = liveComplete.getUser().getUid();
                followAnchor(anchorId);
                break;
            }

            case R.id.iv_facebook:
                shareTo("FACEBOOK");
                break;

            case R.id.iv_twitter:
                shareTo("TWITTER");
                break;

            case R.id.iv_instagram:
                shareTo("INSTAGRAM");
                break;

            // The title acts as the agreement link only in ban mode; in normal mode a tap does
            // nothing.
            case R.id.tv_ban_title: {
                if(liveComplete.isBanned()) {
                    String url = PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/agreement.html");
                    startActivity(WebViewActivity.createIntent(context, url));
                }
                break;
            }

            // getActivity returns null once the fragment is detached, so finishing is guarded.
            case R.id.tv_close_tips: {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * Dropping the binding lets the destroyed view tree be freed while the fragment instance stays
     * alive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    // Views that UserLiveFinishFragment_ViewBinding (ButterKnife) sets.
    AppCompatImageView mCoverIv;
    AppCompatImageView mAvatarIv;
    AppCompatTextView mShareTips;
    AppCompatImageView mFacebookIv;
    AppCompatImageView mFollowStateIv;
    RecyclerView mRecRv;
    View mStatusBarView;
}
