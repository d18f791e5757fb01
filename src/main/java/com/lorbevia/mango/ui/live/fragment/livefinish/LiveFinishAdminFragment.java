/*
 * Shows the host a notice for a live that ended in a ban: the ban length in colour, the start and
 * end times, the reason, a blurred cover and share buttons. The LiveComplete given to newInstance
 * travels through the fragment arguments and is read back in initView. initViews then binds the
 * layout, wires the clicks and fills everything through refreshContent. Share clicks go through
 * shareTo, which builds a ShareAnchorInfo from the logged-in user; for Instagram it checks the
 * share permissions first.
 */
package com.lorbevia.mango.ui.live.fragment.livefinish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.databinding.FragmentLiveFinishAdminBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.TimeUtils;


/**
 * 直播结束 => 主播违规提示页面
 */
public class LiveFinishAdminFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached in initView and used later to build the image loader.
     */
    private Context context;
    private FragmentLiveFinishAdminBinding binding;
    /**
     * Data of the ended live. It stays null when no arguments were set, and then refreshContent
     * fills nothing.
     */
    private LiveComplete liveComplete;

    /**
     * Fills every view from liveComplete in a fixed order: ban text, times, reason, share
     * visibility, then cover. Because of that order, an early return on missing configs still
     * leaves the text filled in.
     */
    private void refreshContent() {
        if(liveComplete == null){
            return;
        }

        // The colour span starts at the first place the hour text appears in the formatted string
        // and runs to the end. So everything after the number is coloured as well. For example,
        // hour 24 with a template "Banned %s hours" gives "Banned 24 hours": indexOf("24") is 7,
        // so characters 7 to 15, "24 hours", turn colour.
        String src = String.valueOf(liveComplete.getBannedHour());
        String result = String.format(getString(2131755148), src);

        SpannableString ss = new SpannableString(result);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC000")),result.indexOf(src),result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.thirdText.setText(ss);

        binding.secondText.setText(TimeUtils.format(liveComplete.getBannedStartTime()));
        binding.firstText.setText(TimeUtils.format(liveComplete.getBannedEndTime()));
        // The translated reason is used first and the raw message is the fallback. When both are
        // empty, the reason layout is hidden and secondLayout is shown in its place.
        String text = I18nRepo.getInstance().getResource(liveComplete.getMessageI18n());

        if(TextUtils.isEmpty(text)) {
            if(TextUtils.isEmpty(liveComplete.getMessage())) {
                binding.firstLayout.setVisibility(View.GONE);
                binding.secondLayout.setVisibility(View.VISIBLE);
            }
            else{
                binding.firstLayout.setVisibility(View.VISIBLE);
                binding.secondLayout.setVisibility(View.GONE);
                binding.fourthText.setText(liveComplete.getMessage());
            }
        }
        else{
            binding.firstLayout.setVisibility(View.VISIBLE);
            binding.secondLayout.setVisibility(View.GONE);
            binding.fourthText.setText(text);
        }

        // Without configs the method stops here, so the Facebook share views and the cover image
        // keep whatever the layout sets.
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs == null) return;

        if(appConfs.showFacebook()){
            binding.fifthText.setVisibility(View.VISIBLE);
            binding.secondImage.setVisibility(View.VISIBLE);

        }else{
            binding.fifthText.setVisibility(View.GONE);
            binding.secondImage.setVisibility(View.GONE);
        }

        // The cover loads blurred, with one drawable used as both placeholder and error image.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(2131165579);
        builder.error(2131165579);

        builder.blur(15,8);
        builder.build().load(liveComplete.getCover(), binding.fourthImage);
    }

    private void closePage(View view) {
        getActivity().finish();
    }

    /**
     * The data goes into the arguments rather than a field, so it comes back when the system
     * recreates the fragment. The key must match the one read in initView.
     */
    public static LiveFinishAdminFragment newInstance(LiveComplete liveComplete) {
        Bundle args = new Bundle();
        args.putParcelable("live_banned_data", liveComplete);

        LiveFinishAdminFragment fragment = new LiveFinishAdminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shares the logged-in user's own live, and returns without sharing when no user is available.
     * The cover is added only when liveComplete exists. The deep link carries the uid; the web
     * page link carries the uid, short id, name and the avatar twice.
     */
    private void shareTo(String type) {
        User user = UserManager.getInstance().getUser();
        if (user == null) return;

        ShareAnchorInfo info = new ShareAnchorInfo();

        info.setContent(ShareHelper.getFormattedMessage(user.getName(),user.getShortId()));
        if( liveComplete != null ){
            info.setCover(liveComplete.getCover());
        }

        info.setMangoId(user.getShortId());
        info.setName(user.getName());
        info.setType("live");
        info.setLinkValue("mangolive://live?tid=" + user.getUid());

        String link = PageRouter.appendHostParams(
                BaseUrlManager.getH5BaseUrl() + "/modules/downloadPage/index.html",
                user.getUid(),
                user.getShortId(),
                user.getName(),
                user.getAvatar(),
                user.getAvatar());
        info.setLink(link);

        // Only Instagram needs the share permissions. Without them the dialog is shown and nothing
        // is shared, so the user must tap again after granting.
        if(type.equals("INSTAGRAM")) {

            if (PermissionUtils.isGranted(requireActivity(), PermissionUtils.getSharePermissions())) {

                ShareManager.getInstance().share(getActivity(), info, type);

            } else {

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
     * Nothing to fetch: all content comes from the arguments and is drawn in initViews.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return 2131427663;
    }

    /**
     * Reads only the arguments and context; no view is touched here.
     */
    @Override
    protected void initView(@Nullable Bundle paramBundle) {
        context = getContext();

        Bundle data = getArguments();
        if (data != null) {
            liveComplete = data.getParcelable("live_banned_data");
        }
    }

    /**
     * refreshContent runs last because it needs both the binding created here and the liveComplete
     * read in initView.
     */
    @Override
    protected void initViews(View parent) {
        binding = FragmentLiveFinishAdminBinding.bind(parent);

        StatusBarUtils.adjustView(getContext(),binding.dividerView);

        // The close view finishes the whole hosting activity, not just this fragment.
        binding.firstImage.setOnClickListener(this::closePage);

        binding.secondImage.setOnClickListener(this);
        binding.fifthImage.setOnClickListener(this);
        binding.thirdImage.setOnClickListener(this);

        refreshContent();
    }

    /**
     * Ids not listed are ignored. The three share views registered in initViews must carry these
     * ids to do anything.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_facebook:
                shareTo("FACEBOOK");
                break;
            case R.id.iv_twitter:
                shareTo("TWITTER");
                break;
            case R.id.iv_instagram:
                shareTo("INSTAGRAM");
                break;
        }
    }
}
