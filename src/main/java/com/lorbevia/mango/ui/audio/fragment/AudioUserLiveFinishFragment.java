/*
 * Shows the screen a viewer sees after an audio live ends, in one of two layouts chosen by whether
 * the LiveComplete says the room was banned. newInstance passes the LiveComplete and the room's
 * Anchor as parcelables. initView reads them and creates the view models and the recommendation
 * adapter, initViews binds the views and sets the banned-dependent texts and panels, and loadData
 * loads the cover, avatar, follow state and recommended anchors. Clicks route through onClick to
 * follow, share to Twitter, Facebook or Instagram, open the profile or the agreement page, or
 * close the activity. The avatar and follow target come from liveComplete's user, while shares are
 * built from the anchor argument.
 */
package com.lorbevia.mango.ui.audio.fragment;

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
import com.lorbevia.mango.databinding.FragmentAudioUserLiveFinishBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.LiveFinishRecommendHostAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class AudioUserLiveFinishFragment extends BaseFragment implements View.OnClickListener {
    private FragmentAudioUserLiveFinishBinding binding;
    /**
     * Bound to a two-column grid in initViews and filled by onRecommendsLoaded.
     */
    private LiveFinishRecommendHostAdapter recommendAdapter;
    /**
     * Taken from getContext() in initView and used for image loading and the agreement intent.
     */
    private Context context;
    private RelationViewModel relationViewModel;
    private AnchorViewModel anchorViewModel;
    // 直播结束信息
    private LiveComplete liveComplete;
    // 直播间主播信息
    private Anchor anchor;

    public static AudioUserLiveFinishFragment newInstance(LiveComplete liveComplete, Anchor liveAnchorData) {
        Bundle args = new Bundle();
        // Both values go in as Parcelable and are read back in initView under the same keys.
        args.putParcelable("live_complete", liveComplete);
        args.putParcelable("live_anchor_data", liveAnchorData);
        AudioUserLiveFinishFragment fragment = new AudioUserLiveFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131427634;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both stay null if no arguments were set; initViews and loadData read liveComplete
            // without a null check, while shareTo checks anchor.
            liveComplete = bundle.getParcelable("live_complete");
            anchor = bundle.getParcelable("live_anchor_data");
        }
        // Both view models are scoped to this fragment itself.
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        recommendAdapter = new LiveFinishRecommendHostAdapter();
    }

    @Override
    protected void initViews(View rootView) {
        binding = FragmentAudioUserLiveFinishBinding.bind(rootView);

        StatusBarUtils.adjustView(getContext(), binding.divider);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter.bindToRecyclerView(binding.recyclerView);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> onRecommendItemClick(adapter, view, position));

        // Banned rooms get their own title and message strings, and only in that case does a click
        // on messageText open the agreement page.
        int titleRes = liveComplete.isBanned() ? 2131755699 : 2131755698;
        binding.titleText.setText(getString(titleRes));
        int messageRes = liveComplete.isBanned() ? 2131755728 : 2131756245;
        binding.messageText.setText(getString(messageRes));
        // Banned rooms hide the first panel and the recommendations and show the second panel;
        // other rooms get the opposite.
        binding.firstPanel.setVisibility(liveComplete.isBanned() ? View.GONE : View.VISIBLE);
        binding.recyclerView.setVisibility(liveComplete.isBanned() ? View.GONE : View.VISIBLE);
        binding.secondPanel.setVisibility(liveComplete.isBanned() ? View.VISIBLE : View.GONE);

        binding.avatarImage.setOnClickListener(this);
        binding.secondIcon.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);
        binding.fourthIcon.setOnClickListener(this);
        binding.firstIcon.setOnClickListener(this);
        binding.thirdIcon.setOnClickListener(this);
        binding.messageText.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Without app configs the method stops here, so the cover, avatar, recommendations and
        // follow icon state are not loaded.
        AppConfs confs = new AppConfsRepo().getConfs();
        if (confs == null) {
            return;
        }
        boolean isFacebook = confs.showFacebook();

        //房间未被封时按配置显示分享
        if (!liveComplete.isBanned()) {
            //Facebook
            if (isFacebook) {
                // messageText is also the agreement link in banned rooms, so its visibility and
                // the Facebook icon change only for rooms that are not banned, following
                // showFacebook.
                binding.messageText.setVisibility(View.VISIBLE);
                binding.secondIcon.setVisibility(View.VISIBLE);
            } else {
                binding.messageText.setVisibility(View.GONE);
                binding.secondIcon.setVisibility(View.GONE);
            }
        }

        // The background cover gets the same image as placeholder and error and is loaded blurred.
        ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(context);
        loaderBuilder.placeholder(2131165579);
        loaderBuilder.error(2131165579);
        loaderBuilder.blur(15, 8);
        //背景
        loaderBuilder.build().load(liveComplete.getCover(), binding.fifthIcon);

        //头像
        String anchorAvatar = liveComplete.getUser().getAvatar();
        ImageLoader.Builder anchorBuilder = new ImageLoader.Builder(context);
        anchorBuilder.placeholder(2131166136);
        anchorBuilder.error(2131166136);
        // The avatar is circle-cropped and has its own placeholder and error image.
        anchorBuilder.circleCrop();
        anchorBuilder.build().load(anchorAvatar, binding.avatarImage);
        //请求推荐主播
        loadRecommendHosts();

        // INVISIBLE rather than GONE hides the follow icon for an anchor already followed while
        // keeping its space in the layout.
        if (anchor.getRelation().follow()) {
            binding.thirdIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.thirdIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.messageText://隐私协议
                if (liveComplete.isBanned()) {
                    // Adds locale parameters to the agreement URL built from the H5 base before
                    // opening it in the web view.
                    String url = PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/agreement.html");
                    startActivity(WebViewActivity.createIntent(context, url));
                }
                break;
            case R.id.thirdIcon://关注
                // Follows the user from liveComplete, the same user whose avatar was loaded.
                followAnchor(liveComplete.getUser().getUid());
                break;
            case R.id.fourthIcon://推特
                shareTo("TWITTER");
                break;
            case R.id.secondIcon://Facebook
                shareTo("FACEBOOK");
                break;
            case R.id.firstIcon://instagram
                shareTo("INSTAGRAM");
                break;
            case R.id.closeImage://关闭
                // Finishes the whole hosting activity, not just this fragment; nothing happens if
                // the fragment has no activity.
                Activity activity = getActivity();
                if (activity != null)
                    activity.finish();
                break;
            case R.id.avatarImage: {//主播详情
                long anchorId = liveComplete.getUser().getUid();
                startActivity(UserInfoActivity.createIntent(getActivity(), anchorId));
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed views be released while the fragment instance
        // lives on.
        binding = null;
    }

    /**
     * 关注主播
     */
    private void followAnchor(final long uid) {
        // The icon is disabled while the request is pending so repeated taps send nothing more;
        // onFollowResult enables it again either way.
        binding.thirdIcon.setEnabled(false);
        relationViewModel.follow(true, uid).observe(this, result -> onFollowResult(uid, result));
    }

    /**
     * 加载推荐主播
     */
    private void loadRecommendHosts() {
        // Asks for recommended anchors with the arguments 0, 4 and true; the list goes to
        // onRecommendsLoaded.
        anchorViewModel.fetchAudioLiveFinishedAnchors(0, 4, true).observe(this, this::onRecommendsLoaded);
    }

    /**
     * 关注主播的回调
     */
    private void onFollowResult(long uid, ApiResult result) {
        if (result.isSuccess()) {
            binding.thirdIcon.setEnabled(true);
            // After a successful follow the icon hides as in loadData, and RoomRefreshEvent tells
            // EventBus subscribers which uid was followed.
            binding.thirdIcon.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new RoomRefreshEvent(true, uid));
        } else {
            binding.thirdIcon.setEnabled(true);
        }
        // The server message is toasted on both success and failure.
        ToastUtils.showShort(getContext(), result.getMessage());
    }

    /**
     * 请求推荐主播的回调
     */
    private void onRecommendsLoaded(ApiResult result) {
        if (result.isSuccess()) {
            // Unchecked cast that treats the response data as a list of Anchor.
            List<Anchor> list = (List<Anchor>) result.getData();
            recommendAdapter.setNewData(list);
        } else {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * 点击推荐主播
     */
    private void onRecommendItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The local anchor shadows the field of the same name, which stays unchanged; a null item
        // is ignored.
        Anchor anchor = recommendAdapter.getItem(position);
        if (anchor == null) {
            return;
        }
        long uid = anchor.getUserBase().getUid();
        // An anchor with no live object opens the profile, and otherwise the live room opens with
        // entry_endlive_recommend as the source.
        if (anchor.getLive() == null) {
            // 跳转到主页
            startActivity(UserInfoActivity.createIntent(getContext(), uid));
        } else {
            // 打开对应直播间
            PageRouter.openAnchorLive(getContext(), this, uid, LiveRouterFrom.entry_endlive_recommend);
        }
    }

    /**
     * 分享
     *
     * @param platform 分享的平台
     */
    private void shareTo(String platform) {
        // Shares need the anchor argument and its user base; without either the click does
        // nothing.
        if (anchor == null) {
            return;
        }
        UserBase userBase = anchor.getUserBase();
        if (userBase == null) {
            return;
        }
        ShareAnchorInfo shareInfo = new ShareAnchorInfo();
        shareInfo.setContent(ShareHelper.getFormattedMessage(userBase.getName(), userBase.getShortId()));
        if (liveComplete != null)
            shareInfo.setCover(liveComplete.getCover());
        shareInfo.setMangoId(userBase.getShortId());
        shareInfo.setName(userBase.getName());
        shareInfo.setType("live");
        shareInfo.setLinkValue("mangolive://live?tid=" + userBase.getUid());
        // appendHostParams adds the user's uid, short id, name and avatar to the download page
        // URL.
        shareInfo.setLink(PageRouter.appendHostParams(BaseUrlManager.getH5BaseUrl()
                + "/modules/downloadPage/index.html", userBase.getUid(), userBase.getShortId(),
                userBase.getName(), userBase.getAvatar(), userBase.getAvatar()));
        // Only Instagram checks the share permissions first; Twitter and Facebook share directly.
        if (platform.equals("INSTAGRAM")) {
            if (PermissionUtils.isGranted(requireActivity(), PermissionUtils.getSharePermissions())) {
                ShareManager.getInstance().share(getActivity(), shareInfo, platform);
            } else {
                showInstagramPermissionDialog();
            }
        } else {
            ShareManager.getInstance().share(getActivity(), shareInfo, platform);
        }
    }

    /**
     * 显示权限对话框
     */
    private void showInstagramPermissionDialog() {
        PermissionDialogBuilder dialogBuilder = PermissionDialogBuilder.with(requireActivity());
        dialogBuilder.setPermissions(PermissionUtils.getSharePermissions());
        // The dialog's callback only shows a toast built from a string resource.
        dialogBuilder.setCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showToast(getString(2131755952));
                return null;
            }
        });
        dialogBuilder.show();
    }
}
