/*
 * Builds the signed-in user's profile screen: a header with name, ids, avatar, badges and counts,
 * plus VIP status, anchor certification, the clan rank entry and a grid of entries that open other
 * screens or web pages. Data first comes from the cached UserManager user in lazyLoad. refreshData
 * then observes user info, VIP data and the clan list from fragment-scoped view models, and each
 * callback binds views. A successful user-info load also writes the values back to UserManager and
 * UserRepo and rechecks certification. Certification results are kept in certStatus and
 * certResult, which onCertificationClick reads to choose between the type-selection and result
 * screens. Special-id SVGA files are downloaded once to a resource path and replayed from there,
 * with lifecycle checks before any view is touched.
 */
package com.lorbevia.mango.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.CertResult;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.Theme;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserDetail;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserPrivacy;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.StoreUpdateTipsManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.model.manager.VersionStateLiveData;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.data.repository.UserRepo;
import com.lorbevia.mango.databinding.FragmentMeBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.LoadingEvent;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ClipboardUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.family.rank.activity.FamilyRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.FansClubActivity;
import com.lorbevia.mango.ui.me.account.activity.LiveTimeRevenueActivity;
import com.lorbevia.mango.ui.me.certified.CertResultActivity;
import com.lorbevia.mango.ui.me.certified.CertTypeActivity;
import com.lorbevia.mango.ui.me.info.activity.ContactActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoEditActivity;
import com.lorbevia.mango.ui.me.outfit.MyOutfitActivity;
import com.lorbevia.mango.ui.me.setting.activity.SettingActivity;
import com.lorbevia.mango.ui.me.store.StoreActivity;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.AnchorCertViewModel;
import com.lorbevia.mango.vm.FamilyViewModel;
import com.lorbevia.mango.vm.ShopViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One click listener serves every registered entry, and onClick dispatches on the view id. The
 * fragment fills in the initView, initViews and lazyLoad hooks declared by LazyFragment.
 */
public class MeFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Created in initViews from the inflated root, and every binder here dereferences it.
     * isViewAlive treats null as a dead view before asynchronous SVGA work touches it.
     */
    private FragmentMeBinding binding;


    /**
     * The cached user read in lazyLoad. refreshData, openUserInfo, openFans and openFollows do
     * nothing while it is null. updateLocalUser persists a fresh User but never reassigns this
     * field, so the uid used here comes from the lazyLoad snapshot.
     */
    private User user;
    /**
     * Stored once in initView. Most later calls use this field, though a few still call getContext
     * directly.
     */
    private Context context;
    /**
     * Set to the fragment itself. The download callback and isViewAlive test its lifecycle state
     * so that results arriving after destruction are dropped.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * All four view models are scoped to this fragment through ViewModelProvider(this), so they
     * live as long as the fragment does.
     */
    private UserViewModel userViewModel;
    private ShopViewModel shopViewModel;
    private FamilyViewModel familyViewModel;
    private AnchorCertViewModel anchorCertViewModel;


    /**
     * openSettings forwards this flag to SettingActivity, while the new dot itself is set directly
     * in onVersionStateChanged.
     */
    private boolean versionFlag; // 是否有新版本
    /**
     * Copied from VipData in bindVipData. When true, onVipClick renews through the shop view model
     * instead of opening the VIP page, provided the selected VIP has a nonzero expire time.
     */
    private boolean vipDiamond; // 是否为钻石VIP
    /**
     * Stays null until a successful VIP load arrives with data. openVipPage passes it to
     * VipActivity when present.
     */
    private VipData vipData; // 缓存后的VIP数据
    /**
     * Null when no VIP list has arrived, or when SVIP is enabled and no entry reports selected. In
     * that case onVipClick does nothing.
     */
    private Vip selectedVip; // 选中的VIP

    /**
     * hadRead decides whether the store dot shows in lazyLoad, and openStore marks it read.
     */
    private StoreUpdateTipsManager storeTipsManager; // 提示是否更新过商店
    /**
     * Null before any certification result and empty when the server returned no record.
     * onCertificationClick sends both cases straight to CertTypeActivity, since TextUtils.isEmpty
     * covers each.
     */
    private String certStatus;
    /**
     * The last non-null certification record. onCertificationClick reads its type and usable flag
     * for failed audits.
     */
    private CertResult certResult;
    /**
     * Copied from app config in initViews. It chooses white or the color_222236 resource as the
     * default name color in lazyLoad and bindUserInfo.
     */
    private boolean showTheme;

    /**
     * Replaced only by a successful user-info result. A failed load keeps the previous value, and
     * bindUserInfo rebinds it.
     */
    private UserInfo userInfo;//用户信息

    /**
     * Takes no arguments. All state comes from UserManager, the repos and the view models once the
     * fragment is set up.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        // LazyFragment inflates this layout, and initViews binds FragmentMeBinding to the
        // resulting root.
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        lifecycleOwner = this;
        // Must exist before lazyLoad and openStore call hadRead on it.
        storeTipsManager = new StoreUpdateTipsManager();

        // ViewModel
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        familyViewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        anchorCertViewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);

        // Observed with the fragment as owner, so updates arrive only while it is at least
        // started. The callback writes to binding, which initViews creates.
        VersionStateLiveData.INSTANCE.observe(this, this::onVersionStateChanged);
    }

    @Override
    protected void initViews(View rootView) {
        // bind attaches to an already inflated root rather than inflating again, and every view
        // reference below depends on it.
        binding = FragmentMeBinding.bind(rootView);

        // Lets StatusBarUtils fit the top bar to the status bar area.
        StatusBarUtils.adjustView(getContext(), binding.topBar);

        binding.vipLevelIcon.setSelected(true);
        // Swipe-to-refresh reloads user info, VIP data and the clan entry through refreshData.
        binding.refreshLayout.setOnRefreshListener(() -> refreshData());

        // Config is read synchronously from the repo. When getConfs returns null, every entry
        // below keeps its layout visibility and the header keeps its layout colors.
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        if (appConfs != null) {
            binding.inviteReward.setVisibility(appConfs.isInviteReward() ? View.VISIBLE : View.GONE);
            binding.hostEntry.setVisibility(appConfs.isHost() ? View.VISIBLE : View.GONE);
            binding.agentEntry.setVisibility(appConfs.isAgent() ? View.VISIBLE : View.GONE);
            binding.salaryChallengeEntry.setVisibility(appConfs.isShowSalaryChallenge() ? View.VISIBLE : View.GONE);

            // Google Play builds always hide the withdraw entry and leave its new dot untouched,
            // whatever the config flag says.
            if(ChannelUtils.isGooglePlay()){
                binding.withdrawEntry.setVisibility(View.GONE);
            }else{
                binding.withdrawEntry.setVisibility(appConfs.isWithdraw() ? View.VISIBLE : View.GONE);
                NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
                // The new dot shows until openWithdraw clears the flag in NewFunctionRepo.
                binding.withdrawNewDot.setVisibility(newFunctionRepo.getWithDrawNew() ? View.VISIBLE : View.GONE);
            }

            // showTheme must be set before lazyLoad and bindUserInfo, which use it to pick the
            // default name color.
            showTheme = appConfs.isShowTheme();

            if (showTheme) {
                // With theming on but no theme object, nothing is changed here, so the header and
                // the text keep their layout defaults.
                Theme theme = appConfs.getTheme();

                if (theme != null) {
                    // The header image is fetched asynchronously. The text turns white only inside
                    // the callback, after the bitmap is applied, so the layout colors show until
                    // the image arrives.
                    ImageLoader loader = new ImageLoader.Builder(getContext()).build();
                    loader.fetchBitmap(theme.getMeHeader(), (Bitmap bitmap) -> {
                        // Passing the fragment's resources lets the drawable take the display
                        // density.
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        binding.headerBg.setBackground(drawable);

                        binding.nameText.setTextColor(Color.WHITE);
                        binding.fansCountText.setTextColor(Color.WHITE);
                        binding.fansLabel.setTextColor(Color.WHITE);
                        binding.followCountText.setTextColor(Color.WHITE);
                        binding.followLabel.setTextColor(Color.WHITE);
                    });
                }
            } else {
                // Without theming, the bundled header background and the color_222236 text are
                // applied at once.
                binding.headerBg.setBackgroundResource(R.drawable.ic_me_header_bg);
                binding.nameText.setTextColor(getResources().getColor(R.color.color_222236));
                binding.fansCountText.setTextColor(getResources().getColor(R.color.color_222236));
                binding.fansLabel.setTextColor(getResources().getColor(R.color.color_222236));
                binding.followCountText.setTextColor(getResources().getColor(R.color.color_222236));
                binding.followLabel.setTextColor(getResources().getColor(R.color.color_222236));
            }
        }

        // This listener replaces the lambda set earlier. Both call refreshData, so the swipe
        // behaviour is the same.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Runs with the cached session user before lazyLoad. Anchors get the go-live entry at
        // once, and everyone else starts the certification request.
        updateCertEntry();

        // Every entry routes to onClick. An id without a matching case there falls through and
        // does nothing.
        binding.topBar.setOnClickListener(this);
        binding.profileEntry.setOnClickListener(this);
        binding.profileEditEntry.setOnClickListener(this);
        binding.inviteReward.setOnClickListener(this);
        binding.taskCenterEntry.setOnClickListener(this);
        binding.storeEntry.setOnClickListener(this);
        binding.goLiveEntry.setOnClickListener(this);
        binding.salaryChallengeEntry.setOnClickListener(this);
        binding.levelEntry.setOnClickListener(this);
        binding.medalEntry.setOnClickListener(this);
        binding.fansClubEntry.setOnClickListener(this);
        binding.vipRankBg.setOnClickListener(this);
        binding.familyEntry.setOnClickListener(this);
        binding.outfitEntry.setOnClickListener(this);
        binding.specialIdContainer.setOnClickListener(this);
        binding.settingsEntry.setOnClickListener(this);
        binding.feedbackEntry.setOnClickListener(this);
        binding.walletEntry.setOnClickListener(this);
        binding.vipStatusText.setOnClickListener(this);
        binding.applyAnchorEntry.setOnClickListener(this);
        binding.hostEntry.setOnClickListener(this);
        binding.agentEntry.setOnClickListener(this);
        binding.withdrawEntry.setOnClickListener(this);
        binding.liveRevenueEntry.setOnClickListener(this);
        binding.contactEntry.setOnClickListener(this);
        binding.vipReceiveEntry.setOnClickListener(this);
        binding.wealthGradeIcon.setOnClickListener(this);
    }


    /**
     * Binds the cached user so the header is filled before the network result, then shows the
     * spinner and calls refreshData. onUserInfoLoaded stops the spinner.
     */
    @Override
    protected void lazyLoad() {
        // After the store has been read the dot is INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (storeTipsManager.hadRead()) {
            binding.storeNewDot.setVisibility(View.INVISIBLE);
        } else {
            binding.storeNewDot.setVisibility(View.VISIBLE);
        }

        user = UserManager.getInstance().getUser();
        if (user != null) {
            // This is the same header binder bindUserInfo uses later, so the server values
            // overwrite these cached ones field by field.
            bindUserHeader(user.getShortId(), user.getName(), user.getAvatar(), user.getHeadwear(), user.getGender(), user.getLevelIcon());
            // false keeps host types 1 and 3 on the text tag, because no level icon URL is
            // available from the cached user.
            updateHostLevelIcons(user.getHostType(), false);

            List<String> colors=user.getNameColor();

            if (showTheme) {
                binding.nameText.setDefTextColor(Color.WHITE);
            } else {
                binding.nameText.setDefTextColor(getResources().getColor(R.color.color_222236));
            }

            // The default color is set first and the gradient list applied after it. bindUserInfo
            // repeats the same pair of calls with the server's colors.
            binding.nameText.setGradientColor(colors);
        }
        // The spinner is shown in code because this load is not started by a swipe.
        binding.refreshLayout.setRefreshing(true);
        refreshData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the first display can trigger both this refresh and the
        // one from lazyLoad.
        refreshData();
    }

    /**
     * 数据刷新
     */
    private void refreshData() {
        // Nothing is requested until lazyLoad has read a cached user.
        if (user == null) return;

        // 用户详情数据
        userViewModel.getUserInfo(user.getUid()).observe(this, this::onUserInfoLoaded);

        // 商店-VIP状态
        observeShopState();

        // 家族入口
        observeClanEntry();


    }

    /**
     * 用户信息绑定
     */
    private void bindUserInfo() {

        // Runs after every user-info result, success or failure, and returns at once while no info
        // has ever loaded. It fills the counts, header, badges, VIP rank background, special id
        // and fans-club nameplate, saves the server values locally, then rechecks certification.
        if (userInfo == null) return;

        String hostLevelIcon = userInfo.getHostLevelUrl();
        // An empty host level URL falls back to the text tag. A URL loads the icon and lets types
        // 1 and 3 show the icon instead of the tag.
        if (TextUtils.isEmpty(hostLevelIcon)) {
            updateHostLevelIcons(userInfo.getHostType(), false);
        } else {
            ImageLoader loader = new ImageLoader.Builder(context).build();
            loader.load(hostLevelIcon, binding.hostLevelIcon);
            updateHostLevelIcons(userInfo.getHostType(), true);
        }

        // NumberFormatUtils compacts each count before it is put into the text_string_holder
        // format string.
        binding.fansCountText.setText(String.format(getString(R.string.text_string_holder), NumberFormatUtils.format(userInfo.getFansCount())));
        binding.followCountText.setText(String.format(getString(R.string.text_string_holder), NumberFormatUtils.format(userInfo.getFollowCount())));

        if (userInfo.getFollowCount() > 0) {
            // Posts a LoadingEvent(true) on the default EventBus whenever the follow count is
            // positive.
            EventBus.getDefault().post(new LoadingEvent(true));
        }

        // All header, badge and local-save work needs userBase. Without it, only the host marks,
        // the counts and the certification entry are updated.
        UserBase userBase = userInfo.getUserBase();
        if (userBase != null) {
            bindUserHeader(userBase.getShortId(), userBase.getName(), userBase.getAvatar(), userBase.getHeadwear(), userBase.getGender(), userBase.getLevelIcon());

            // shortUid fills this line and also gates the special-id container in bindSpecialId.
            // It is a separate value from the shortId shown in the header.
            binding.shortUidText.setText(String.valueOf(userBase.getShortUid()));

            // 财富 vip 图标展示
            showIconsAndVip(userBase);

            // VIP等级背景
            binding.vipRankBg.setBackgroundResource(VipHelper.getVipRankRes(userBase.getVipLevel()));

            // 绑定自定义靓号
            bindSpecialId(userBase);

            //粉丝团信息
            FansClub fansClub = userBase.getFansGroup();

            // A missing fans group hides the nameplate below. A present one loads its background
            // image and its text.
            if (fansClub != null) {
                ImageLoader loader = new ImageLoader.Builder(context).build();
                loader.loadBackground(fansClub.getNameplateUrl(), binding.fansClubNameplate);
                binding.fansClubNameplate.setText(fansClub.getNameplate());
            }

            binding.fansClubNameplate.setVisibility(fansClub == null ? View.GONE : View.VISIBLE);

            List<String> colors=userBase.getNameColor();
            if (showTheme) {
                binding.nameText.setDefTextColor(Color.WHITE);
            } else {
                binding.nameText.setDefTextColor(getResources().getColor(R.color.color_222236));
            }

            binding.nameText.setGradientColor(colors);

        }

        // 更新本地用户数据
        if (userBase != null) {
            // updateLocalUser dereferences userBase directly, so it is called only when userBase
            // exists.
            updateLocalUser(userInfo.getUserBase(), userInfo.getUserDetail(), userInfo.getUserPrivacy());
        }

        // 个人中心认证
        updateCertEntry();
    }

    /**
     * 更新本地用户数据
     */
    public void updateLocalUser(UserBase userBase, UserDetail userDetail, UserPrivacy userPrivacy) {

        // Writes each field into the UserManager session first, then builds a new User with the
        // same values and persists it through UserRepo. Anchor, phone-bind, ban and host-type
        // values come from the userInfo field rather than the arguments, and they are skipped when
        // it is null.
        UserManager.getInstance().updateName(userBase.getName());
        UserManager.getInstance().updateShortId(userBase.getShortId());
        UserManager.getInstance().updateAvatar(userBase.getAvatar());
        UserManager.getInstance().updateHeadwear(userBase.getHeadwear());
        UserManager.getInstance().updateCountry(userBase.getCountry());
        UserManager.getInstance().updateGender(userBase.getGender());
        UserManager.getInstance().updateLevel(userBase.getLevel());
        UserManager.getInstance().updateLevelIcon(userBase.getLevelIcon());
        UserManager.getInstance().updateVipLevel(userBase.getVipLevel());
        UserManager.getInstance().updateVipLevelIcon(userBase.getVipLevelIcon());
        // Age, bio and covers come from userDetail, and birthday comes from userPrivacy.
        UserManager.getInstance().updateAge(userDetail.getAge());
        UserManager.getInstance().updateBio(userDetail.getBio());
        UserManager.getInstance().updateCovers(userDetail.getCovers());
        UserManager.getInstance().updateBirthday(userPrivacy.getBirthday());
        UserManager.getInstance().updateClanId(userBase.getClanId());
        UserManager.getInstance().updateNameColor(userBase.getNameColor());
        // The wealth icon goes to the session only; the User built below has no setter call for
        // it. fansGroupId, by contrast, is set only on the persisted User.
        UserManager.getInstance().updateWealthGradeIcon(userBase.getCurrentWealthGradeIconUrl());

        if (userInfo != null) {
            UserManager.getInstance().updateAnchor(userInfo.isAnchor());
            UserManager.getInstance().updatePhoneBind(userInfo.isBind());
            UserManager.getInstance().updateBanChatEndTime(userInfo.getBanChatEndTime());
            UserManager.getInstance().updateHostType(userInfo.getHostType());
        }

        UserManager.getInstance().updateRegisterTime(userDetail.getRegisterTime());
        UserManager.getInstance().updateFirstCharge(userDetail.isFirstCharge());

        User user = new User();
        // The token is not part of the server payload, so it is copied from the current session
        // user, which must exist here.
        user.setToken(UserManager.getInstance().getUser().getToken());

        user.setUid(userBase.getUid());
        user.setShortId(userBase.getShortId());
        user.setName(userBase.getName());
        user.setAvatar(userBase.getAvatar());
        user.setHeadwear(userBase.getHeadwear());
        user.setCountry(userBase.getCountry());
        user.setGender(userBase.getGender());
        user.setLevelIcon(userBase.getLevelIcon());
        user.setLevel(userBase.getLevel());
        user.setVipLevel(userBase.getVipLevel());
        user.setVipLevelIcon(userBase.getVipLevelIcon());
        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        user.setCovers(userDetail.getCovers());
        user.setBirthday(userPrivacy.getBirthday());
        user.setClanId(userBase.getClanId());
        // A missing fans group is stored as 0.
        user.setFansGroupId(userBase.getFansGroup() == null ? 0L : userBase.getFansGroup().getFansGroupId());

        if (userInfo != null) {
            user.setAnchor(userInfo.isAnchor());
            user.setBind(userInfo.isBind());
            user.setBanChatEndTime(userInfo.getBanChatEndTime());
            user.setHostType(userInfo.getHostType());
        }

        user.setRegisterTime(userDetail.getRegisterTime());
        user.setFirstCharge(userDetail.isFirstCharge());

        user.setNameColor(userBase.getNameColor());

        // Persists the rebuilt User after the session fields have already been updated.
        new UserRepo().update(user);
    }

    /**
     * An empty wealth URL hides its icon. An empty VIP icon URL instead falls back to the bundled
     * ic_other_vip_icon drawable.
     */
    private void showIconsAndVip(UserBase userBase) {
        // 展示财富icon
        if (TextUtils.isEmpty(userBase.getCurrentWealthGradeIconUrl())) {
            binding.wealthGradeIcon.setVisibility(View.GONE);
        } else {
            binding.wealthGradeIcon.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImage(context, userBase.getCurrentWealthGradeIconUrl(), binding.wealthGradeIcon);
        }

        if (TextUtils.isEmpty(userBase.getVipLevelIcon())) {
            binding.vipLevelIcon.setImageResource(R.drawable.ic_other_vip_icon);
        } else {
            ImageLoader loader = new ImageLoader.Builder(getContext()).build();
            loader.load(userBase.getVipLevelIcon(), binding.vipLevelIcon);
        }
    }


    /**
     * 更新主播入驻等级
     */
    private void updateHostLevelIcons(int hostType, boolean showLevelIcon) {
        // hostType 0 hides all three marks, and 2 shows only the extra tag. Types 1 and 3 show
        // either the level icon or the text tag depending on showLevelIcon, and 3 also shows the
        // extra tag. Any other value leaves the visibilities unchanged. For example, type 3 with a
        // URL gives: icon visible, tag gone, extra tag visible.
        switch (hostType) {
            case 0: {
                binding.hostLevelIcon.setVisibility(View.GONE);
                binding.hostTag.setVisibility(View.GONE);
                binding.extraHostTag.setVisibility(View.GONE);
            }
            break;

            case 1: {
                binding.hostLevelIcon.setVisibility(showLevelIcon ? View.VISIBLE : View.GONE);
                binding.hostTag.setVisibility(showLevelIcon ? View.GONE : View.VISIBLE);
                binding.extraHostTag.setVisibility(View.GONE);
            }
            break;
            case 2: {
                binding.hostLevelIcon.setVisibility(View.GONE);
                binding.hostTag.setVisibility(View.GONE);
                binding.extraHostTag.setVisibility(View.VISIBLE);
            }
            break;

            case 3: {
                binding.hostLevelIcon.setVisibility(showLevelIcon ? View.VISIBLE : View.GONE);
                binding.hostTag.setVisibility(showLevelIcon ? View.GONE : View.VISIBLE);
                binding.extraHostTag.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * 更新认证入口显示状态
     */
    private void updateCertEntry() {
        // Anchors skip the request: the go-live entry shows and the cached certification resources
        // are cleared. Everyone else observes the certification result, and onCertResult sets the
        // entries. With no session user neither happens, but the new dot is still updated.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            if (user.isAnchor()) {
                //主播不再调接口去判断认证结果
                updateAnchorEntry(1);
                //清空认证所需的资源
                CertInfoRepo.getInstance().clear();

            } else {
                observeCertStatus();
            }
        }
        NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
        binding.certNewDot.setVisibility(newFunctionRepo.getCertifiedNew() ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新主播入口显示状态
     *
     * @param type 0 或 1
     */
    private void updateAnchorEntry(int type) {
        // 0 offers the anchor application entry and 1 offers the go-live entry. Any other value
        // changes nothing.
        switch (type) {
            case 0:
                binding.goLiveEntry.setVisibility(View.GONE);
                binding.applyAnchorEntry.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.goLiveEntry.setVisibility(View.VISIBLE);
                binding.applyAnchorEntry.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 绑定头部的靓号、昵称、头像和等级图标
     */
    private void bindUserHeader(long shortId, String name, String avatar, String headwear, String gender, String levelUrl) {
        // A null name shows as an empty string. The avatar view draws the avatar and headwear
        // together.
        binding.shortIdText.setText(String.valueOf(shortId));
        binding.nameText.setText(name == null ? "" : name);
        binding.avatarView.setAvatarWithBorder(headwear, avatar);

        ImageLoader loader = new ImageLoader.Builder(getContext()).build();
        // A new loader is built on each call to load the level icon from its URL.
        loader.load(levelUrl, binding.levelIcon);
    }

    /**
     * 绑定自定义靓号
     */
    private void bindSpecialId(UserBase userBase) {
        // The special-id container shows only when a background URL exists and shortUid is
        // positive. With no special id, or an empty background, the plain id row shows. Otherwise
        // a non-empty SVGA URL selects colored text plus the animation, and anything else selects
        // the static badge over a background image.
        SpecialId specialId = userBase.getSpecialId();

        // open needs a non-empty background URL; an SVGA URL on its own does not count.
        boolean open = specialId != null && !TextUtils.isEmpty(specialId.getBgUrl());
        binding.specialIdContainer.setVisibility(open && userBase.getShortUid() > 0 ? View.VISIBLE : View.GONE);

        if (specialId == null) {
            binding.idContainer.setVisibility(View.VISIBLE);
            binding.specialIdBadge.setVisibility(View.GONE);
            binding.specialIdText.setVisibility(View.GONE);

            binding.specialIdSvga.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(specialId.getBgUrl())) {

                binding.idContainer.setVisibility(View.VISIBLE);
                binding.specialIdBadge.setVisibility(View.GONE);
                binding.specialIdText.setVisibility(View.GONE);

                binding.specialIdSvga.setVisibility(View.GONE);

            } else {
                // Everything is hidden first, so only the branch below decides which form shows.
                binding.idContainer.setVisibility(View.GONE);
                binding.specialIdSvga.setVisibility(View.GONE);
                binding.specialIdText.setVisibility(View.GONE);

                //需要判断是否有svga动图
                if (!TextUtils.isEmpty(specialId.getSvgaUrl())) {
                    //显示动图
                    binding.specialIdBadge.setVisibility(View.GONE);

                    binding.specialIdText.setVisibility(View.VISIBLE);
                    binding.specialIdSvga.setVisibility(View.VISIBLE);

                    //靓号
                    binding.specialIdText.setText(specialId.getDisplayCode());

                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string, which would end this bind at this point.
                    binding.specialIdText.setTextColor(Color.parseColor(specialId.getColor()));

                    // The text shows at once. playSpecialIdSvga replaces it with the animation
                    // once the file is decoded.
                    downloadSpecialIdSvga(specialId);
                } else {

                    //显示图片
                    binding.specialIdBadge.setVisibility(View.VISIBLE);
                    binding.specialIdText.setVisibility(View.GONE);

                    binding.specialIdSvga.setVisibility(View.GONE);

                    //背景
                    ImageLoader loader = new ImageLoader.Builder(context).build();
                    // The background image loads asynchronously behind the code text.
                    loader.loadBackground(specialId.getBgUrl(), binding.specialIdBadge);
                    //靓号

                    binding.specialIdBadge.setText(specialId.getDisplayCode());
                    binding.specialIdBadge.setTextColor(Color.parseColor(specialId.getColor()));
                }
            }
        }
    }


    /**
     * 下载自定义靓号svga动画文件
     */
    private void downloadSpecialIdSvga(SpecialId specialId) {
        // Maps the SVGA URL to a file path under the resource directory. An existing file is
        // played directly; otherwise it is first downloaded there. An empty path stops here, and
        // no animation plays.
        String resPath = StoragePaths.getResourcePath();
        // 查找本地文件是否存在
        String localFilePath = DownloadFileUtils.INSTANCE.buildFilePath(specialId.getSvgaUrl(), resPath, false);
        if (TextUtils.isEmpty(localFilePath)) return;

        final File localFile = new File(localFilePath);
        if (!localFile.exists()) {
            // 网络请求svga动画文件
            FileDownloader.getInstance().downloadWithListener(specialId.getSvgaUrl(), resPath, new DownloadListener2() {
                @Override
                public void onDownloadStart(@NonNull String url, long segmentId, long requestPosition) {

                }

                @Override
                public void onDownloadSuccess(@NonNull String url, @Nullable Uri uri, @Nullable String path) {
                    // The download can finish after the fragment is gone, and a destroyed
                    // lifecycle drops the result.
                    if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }

                    // Prefers the path reported by the downloader and falls back to the path
                    // computed beforehand. A missing file is ignored.
                    File file = TextUtils.isEmpty(path) ? localFile : new File(path);
                    if (file.exists()) {
                        playSpecialIdSvga(file, specialId);
                    }
                }

                // Failures are ignored, and the text form of the special id stays on screen.
                @Override
                public void onDownloadFailure(@NonNull String url, @Nullable String message) {

                }
            });
        } else {
            playSpecialIdSvga(localFile, specialId);
        }

    }

    /**
     * 播放自定义靓号svga动画文件
     */
    private void playSpecialIdSvga(File svgaFile, SpecialId specialId) {
        //如果不是在当前页面的直接停止执行
        if (!isViewAlive()) return;

        // Decodes the local file with the shared parser, puts the display code into the
        // animation's "Number" text slot, and swaps the text for the animated drawable. The
        // live-view check runs both before decoding and inside the callback, because the result
        // arrives through ParseCompletion.
        try {
            FileInputStream svgaInput = new FileInputStream(svgaFile);
            SVGAParser svgaParser = SVGAParser.Companion.shareParser();
            // The SVGA URL serves as the parser's cache key, and true asks the parser to close the
            // input stream when it is done.
            svgaParser.decodeFromInputStream(svgaInput, specialId.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoItem) {
                    // A null entity is dropped without any UI change.
                    if (svgaVideoItem == null) {
                        return;
                    }
                    //如果不是在当前页面的直接停止执行
                    if (!isViewAlive()) return;

                    SVGADynamicEntity customDrawable = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.parseColor(specialId.getColor()));
                    // TextPaint sizes are in raw pixels, so this value is not scaled by screen
                    // density.
                    textPaint.setTextSize(95);
                    // The font is loaded from assets on every completion. If the asset file is
                    // missing, createFromAsset throws.
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
                    textPaint.setTypeface(typeface);
                    //按 "Number" 这个 key 替换动画中的文字
                    customDrawable.setDynamicText(specialId.getDisplayCode(), textPaint, "Number");

                    SVGADrawable drawable = new SVGADrawable(svgaVideoItem, customDrawable);

                    // Hides the other forms so that only the animation shows.
                    binding.idContainer.setVisibility(View.GONE);
                    binding.specialIdBadge.setVisibility(View.GONE);
                    binding.specialIdText.setVisibility(View.GONE);

                    binding.specialIdSvga.setVisibility(View.VISIBLE);
                    binding.specialIdSvga.setImageDrawable(drawable);
                    binding.specialIdSvga.startAnimation();
                }

                // Decode errors are ignored, which leaves the text form visible.
                @Override
                public void onError() {

                }
            }, true, null, null);
        } catch (FileNotFoundException e) {
            // A file that disappears between the exists check and opening ends up here and is only
            // logged.
            e.printStackTrace();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Callback APIs
    ///////////////////////////////////////////////////////////////////////////

    private void onUserInfoLoaded(ApiResult<UserInfo> result) {
        // Stops the spinner on success and failure alike. A failure toasts the server message and
        // still rebinds, so the previous userInfo, if any, stays on screen.
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            userInfo = result.getData();
        } else {
            ToastUtils.showShort(getActivity(), result.getMessage());
        }

        // UI展示
        bindUserInfo();
    }

    private void onVersionStateChanged(Boolean hasNewVersion) {
        // Kept for openSettings; the version dot shows only when the flag is true.
        versionFlag = hasNewVersion;
        binding.versionNewDot.setVisibility(versionFlag ? View.VISIBLE : View.GONE);
    }

    private void observeShopState() {
        // Each call observes the VIP data with this fragment as owner. refreshData calls it, and
        // so does onShopResult after a renewal.
        shopViewModel.getVipData().observe(this, this::bindVipData);
    }

    /**
     * A failed result changes nothing. Null data clears vipData and stops. An empty VIP list keeps
     * the new vipData and vipDiamond but leaves selectedVip and the views untouched.
     */
    private void bindVipData(ApiResult<VipData> result) {
        if (result.isSuccess()) {
            VipData data = result.getData();

            vipData = data;
            if (vipData == null) return;

            vipDiamond = vipData.isVipDiamond();
            boolean isReceived = vipData.isReceivedStatus();

            List<Vip> vipList = vipData.getVips();
            if (vipList == null || vipList.isEmpty()) return;

            Vip vip = null;
            // With SVIP on, the last entry flagged selected wins because the loop does not break.
            // Without SVIP, the first entry is used.
            if (VipHelper.isSvipEnabled()) {
                // 寻找已选中的VIP
                for (Vip item : vipList) {
                    if (item.selected()) {
                        vip = item;
                    }
                }
            } else {
                // 取第一个VIP
                vip = vipList.get(0);
            }

            // VIP选择状态保存
            selectedVip = vip;

            // When no VIP is selected, the expire time counts as 0, which leads to the not-open
            // branch.
            long expireDate = vip != null ? vip.getExpireTime() : 0;
            if (expireDate > 0) {
                // With SVIP on, the receive entry is hidden and the status text keeps its
                // visibility. Without SVIP, the status text hides and the receive entry shows
                // until the reward is received.
                if (VipHelper.isSvipEnabled()) {
                    binding.vipReceiveEntry.setVisibility(View.GONE);
                } else {
                    binding.vipStatusText.setVisibility(View.GONE);
                    binding.vipReceiveEntry.setVisibility(isReceived ? View.GONE : View.VISIBLE);
                }

                binding.vipStatusText.setText(getString(R.string.text_dking_vip_youhui));

                // 会员标题剩余时间
                long left = expireDate - System.currentTimeMillis();
                // The remaining time shows only while it is positive; a past but nonzero expire
                // time keeps whatever hint was there before. For example, an expiry one hour ahead
                // gives left = 3,600,000 ms, which goes to TimeUtils.formatDuration.
                if (left > 0) {
                    String time = String.format(getString(R.string.text_string_holder), String.valueOf(TimeUtils.formatDuration(left)));
                    String content = String.format(getString(R.string.text_vip_left_time_hint), time);

                    // indexOf finds where the formatted time landed in the template, so only that
                    // part gets the #FFC000 span.
                    int startIndex = content.indexOf(time);
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC000")), startIndex, startIndex + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    binding.vipHintText.setText(spannableString);
                    binding.vipHintText.setSelected(true);
                }
            } else {
                // In the not-open case, SVIP off shows the receive entry, and SVIP on leaves the
                // entry visibilities alone. The status and hint texts are set in both cases.
                if (!VipHelper.isSvipEnabled()) {
                    binding.vipStatusText.setVisibility(View.GONE);
                    binding.vipReceiveEntry.setVisibility(View.VISIBLE);
                }

                binding.vipStatusText.setText(getString(R.string.text_dking_vip_is_not_open));
                binding.vipHintText.setText(getString(R.string.text_dking_vip_avoid_charging_triangles));
                binding.vipHintText.setSelected(true);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Click Event
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // 禁止快速点击
        if (ClickUtils.isFastClick(v)) return;

        // ClickUtils drops fast repeat clicks before dispatch. The session user is read fresh
        // here, unlike the field that openUserInfo, openFans and openFollows use.
        User user = UserManager.getInstance().getUser();

        // Where a case both opens a screen and tracks an analytics event, the event is sent after
        // startActivity returns.
        switch (v.getId()) {
            case R.id.profile_entry:
                openUserInfo();
                break;

            case R.id.outfit_entry:
                startActivity(MyOutfitActivity.createIntent(context));
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_Myoutfit);
                break;

            case R.id.apply_anchor_entry:
                onCertificationClick();
                break;

            case R.id.host_entry:
                openHostPage();
                break;

            case R.id.agent_entry:
                openAgentPage();
                break;

            case R.id.invite_reward:
                openInviteFriends();
                break;

            case R.id.profile_edit_entry:
                openUserInfoEdit();
                break;

            case R.id.task_center_entry:
                openCheckIn();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_TaskCenter);
                break;

            case R.id.store_entry:
                openStore();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_Store);
                break;

            case R.id.family_entry:
                openFamilyRank();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_Family);
                break;

            case R.id.level_entry:
                openLevelPage();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_MyLevel);
                break;

            case R.id.fans_club_entry:
                startActivity(FansClubActivity.createIntent(context));
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_FansClub);
                break;

            case R.id.medal_entry:
                openMedals();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_Medal);
                break;

            case R.id.meMyServiceUrl:
                openFans();
                break;

            case R.id.contact_entry:
                openFollows();
                break;

            case R.id.salary_challenge_entry:
                openSalaryChallenge();
                break;

            case R.id.settings_entry:
                openSettings();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_Settings);
                break;

            case R.id.feedback_entry:
                openFeedback();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_Feedback);
                break;

            case R.id.vip_rank_bg:
                openVipPage();
                break;

            case R.id.wallet_entry:
                openWallet();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_Wallet);
                break;

            // Both the status text and the VIP rank background open the VIP page, but only this
            // one tracks an event.
            case R.id.vip_status_text:
                openVipPage();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me_SVIP);
                break;

            case R.id.vip_receive_entry:
                onVipClick();
                break;

            case R.id.live_revenue_entry:
                openLiveTimeRevenue();
                break;

            case R.id.myIdContainer:
                // Copies the session user's shortId under the clip label "mangoId", then shows a
                // copied toast.
                if (user != null) {
                    ClipboardUtils.copyText(context, "mangoId", String.valueOf(user.getShortId()));
                    ToastUtils.showShort(context, R.string.copied);
                }
                break;

            case R.id.special_id_container:
                // Copies shortUid from the last loaded user info rather than shortId. Nothing
                // happens before info has loaded.
                if (this.userInfo != null && this.userInfo.getUserBase() != null) {
                    ClipboardUtils.copyText(context, "mangoId", String.valueOf(userInfo.getUserBase().getShortUid()));
                    ToastUtils.showShort(context, R.string.copied);
                }
                break;
            case R.id.wealth_grade_icon: {
                openRichGradePage();
            }
            break;

            case R.id.withdraw_entry:
                openWithdraw();
                break;
        }
    }

    private void openRichGradePage() {
        // Opens the wealth grade page from the H5 base URL, with full user params appended by
        // PageRouter.
        startActivity(WebViewActivity.createIntent(getContext(), PageRouter.appendFullUserParams(BaseUrlManager.getH5BaseUrl() + "/activity/pages/richGrade/index.html")));
    }

    private void openHostPage() {

        // Host, agent and withdraw pages take their URLs from app config. A null config or an
        // empty URL means the click opens nothing.
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        if (appConfs != null) {
            String url = appConfs.getHostUrl();
            if (!TextUtils.isEmpty(url)) {
                startActivity(WebViewActivity.createIntent(context, PageRouter.appendFullUserParams(url)));
            }
        }

    }

    private void openUserInfo() {
        if (user != null) {
            startActivity(UserInfoActivity.createIntent(context, user.getUid()));
        }
    }


    /**
     * Clears the certification new flag on every click. The dot view itself only changes the next
     * time updateCertEntry runs.
     */
    private void onCertificationClick() {

        NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
        newFunctionRepo.setCertifiedNew(false);

        if (TextUtils.isEmpty(certStatus)) {
            //如果是空的,那么直接跳转到认证选择主播类型的界面
            startActivity(CertTypeActivity.createIntent(context));

        } else {
            User user = UserManager.getInstance().getUser();

            user.getHostType();
            if (certResult != null) {
                certResult.getHostType();
            }


            // Routing by status: WAIT_AUDIT and unrecognised statuses show the result screen,
            // ADMIN_SUCCESS opens type selection, and the two failure statuses depend on
            // certResult.
            switch (certStatus) {

                // 待认证
                case "WAIT_AUDIT": {
                    startActivity(CertResultActivity.createStatusIntent(context, certStatus));
                }
                break;

                // 未通过
                case "ADMIN_FAIL":
                case "TRADE_FAIL": {
                    if (certResult != null) {
                        // A type-1 failure with usable set shows the result screen, while type 1
                        // without usable goes back to type selection. Any other type, or a missing
                        // record, shows the result screen. For example, TRADE_FAIL with type 1 and
                        // usable false opens CertTypeActivity.
                        if (certResult.getType() == 1) {
                            if (certResult.isUsable()) {
                                startActivity(CertResultActivity.createStatusIntent(context, certStatus));
                            } else {
                                startActivity(CertTypeActivity.createIntent(context));
                            }
                        } else {
                            startActivity(CertResultActivity.createStatusIntent(context, certStatus));
                        }
                    } else {
                        startActivity(CertResultActivity.createStatusIntent(context, certStatus));
                    }
                }
                break;
                // 通过
                case "ADMIN_SUCCESS": {
                    startActivity(CertTypeActivity.createIntent(context));
                }
                break;

                default: {
                    startActivity(CertResultActivity.createStatusIntent(context, certStatus));
                }
                break;

            }
        }
    }

    private void openAgentPage() {
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        if (appConfs != null) {
            String url = appConfs.getAgentUrl();
            if (!TextUtils.isEmpty(url)) {
                startActivity(WebViewActivity.createIntent(context, PageRouter.appendFullUserParams(url)));
            }
        }

    }

    /**
     * Needs a selected VIP. A nonzero expire time together with diamond status renews through the
     * shop, and every other case opens the VIP page.
     */
    private void onVipClick() {
        if (selectedVip == null) return;

        if (selectedVip.getExpireTime() > 0) {
            if (vipDiamond) {
                showStoreAlertOrVip();
            } else {
                openVipPage();
            }
        } else {
            openVipPage();
        }
    }

    private void showStoreAlertOrVip() {
        // The result arrives in onShopResult, which also reloads the VIP data.
        shopViewModel.renewVip().observe(this, this::onShopResult);
    }

    private void openUserInfoEdit() {
        if (userInfo != null) {
            Intent intent = new Intent(context, UserInfoEditActivity.class);
            // The whole userInfo goes in as an extra, so the edit page cannot open before info has
            // loaded.
            intent.putExtra("userInfo", userInfo);
            startActivity(intent);
        }
    }

    /**
     * 家族排行榜
     */
    private void openFamilyRank() {
        // Builds the clan page URL with the uid and token of the session user, which must exist,
        // and opens it in FamilyRankActivity.
        User user = UserManager.getInstance().getUser();
        long uid = user.getUid();
        String token = user.getToken();
        StringBuilder sb = new StringBuilder();
        sb.append(BaseUrlManager.getH5BaseUrl());
        sb.append("/clan/index.html");
        String url = PageRouter.appendUidAndToken(sb.toString(), uid, token);

        startActivity(FamilyRankActivity.createIntent(context, url));
    }

    private void openFans() {
        // openFans and openFollows both open ContactActivity with the cached uid and differ only
        // in the position extra: 1 here, 0 in openFollows.
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        if (user != null) {
            intent.putExtra("uid", user.getUid());
            intent.putExtra("position", 1);
            startActivity(intent);
        }
    }

    /**
     * 意见反馈
     */
    private void openFeedback() {
        // Feedback and level pages append only locale params. The invite, check-in, medals, wealth
        // and config-driven pages append full user params.
        String url = BaseUrlManager.getH5BaseUrl() + "/feedback/submit.html";
        url = PageRouter.appendLocaleParams(url);
        startActivity(WebViewActivity.createIntent(context, url));
    }

    private void openFollows() {
        Intent intent = new Intent(context, ContactActivity.class);
        if (user != null) {
            intent.putExtra("uid", user.getUid());
            intent.putExtra("position", 0);
            startActivity(intent);
        }
    }

    private void openInviteFriends() {
        String url = BaseUrlManager.getH5BaseUrl() + "/activity/invite-friends/index.html";
        url = PageRouter.appendFullUserParams(url);

        startActivity(WebViewActivity.createIntent(context, url));
    }


    private void openLevelPage() {
        String url = PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/modules/level/index.html");
        startActivity(WebViewActivity.createIntent(context, url));

    }

    private void openLiveTimeRevenue() {
        Intent intent = new Intent(context, LiveTimeRevenueActivity.class);
        startActivity(intent);
    }

    private void openMedals() {
        // Medals build their URL from getBaseUrl with an /h5 path, rather than from getH5BaseUrl
        // like the other pages.
        String url = PageRouter.appendFullUserParams(BaseUrlManager.getBaseUrl() + "/h5/medals/index.html");
        startActivity(WebViewActivity.createIntent(context, url));
    }

    private void openSalaryChallenge() {
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        String url = appConfs == null ? null : appConfs.getSalaryChallengeH5Url();
        if (TextUtils.isEmpty(url)) return;
        // Opened through openAgreementUrl with the fragment, unlike the other web entries, which
        // start WebViewActivity.
        PageRouter.openAgreementUrl(this, url);
    }

    private void openSettings() {
        // Passes the latest flag received in onVersionStateChanged.
        startActivity(SettingActivity.createIntent(context, versionFlag));
    }

    /**
     * Reloads the VIP data first so the entries reflect the renewal, then toasts either the
     * success text or the server message.
     */
    private void onShopResult(ApiResult result) {
        // 商店状态
        observeShopState();

        if (result.isSuccess()) {
            showToast(getString(R.string.text_stroe_dk_vip_success));
        } else {
            showToast(result.getMessage());
        }
    }

    private void openStore() {
        // Marks the store as read only the first time. The dot hides immediately instead of
        // waiting for the next lazyLoad.
        if (!storeTipsManager.hadRead()) {
            storeTipsManager.read();
            binding.storeNewDot.setVisibility(View.INVISIBLE);
        }
        startActivity(StoreActivity.createIntent(context));
    }


    private void openCheckIn() {
        startActivity(WebViewActivity.createIntent(context, PageRouter.appendFullUserParams(BaseUrlManager.getH5BaseUrl() + "/activity/checkin/index.html")));
    }

    /*******************************************************************
     *                             VIP
     ****************************************************************/

    private void openVipPage() {
        // With SVIP on, VipActivity receives the cached VipData when there is one. Otherwise the
        // older VIP screen opens without data.
        Intent intent;
        if (VipHelper.isSvipEnabled()) {
            intent = vipData == null ? VipActivity.createIntent(context) : VipActivity.createIntentForData(context, vipData);
        } else {
            intent = VipOldActivity.createIntent(context);
        }
        startActivity(intent);
    }

    private void openWallet() {
        startActivity(WalletActivity2.newIntent(context, false));
    }

    private void openWithdraw() {
        // The withdraw flag and dot are cleared before config is checked, so the dot disappears
        // even when no URL opens.
        new NewFunctionRepo().setWithDrawNew(false);
        binding.withdrawNewDot.setVisibility(View.GONE);
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        if (appConfs != null) {
            String url = appConfs.getWithdrawUrl();
            if (!TextUtils.isEmpty(url)) {
                startActivity(WebViewActivity.createIntent(context, PageRouter.appendFullUserParams(url)));
            }
        }
    }

///////////////////////////////////////////////////////////////////////////
// Callback APIs
///////////////////////////////////////////////////////////////////////////

    private void observeCertStatus() {
        // Called from updateCertEntry for non-anchors, which runs in initViews and after every
        // bindUserInfo, so each call observes again.
        anchorCertViewModel.getCertResult().observe(this, this::onCertResult);
    }


    /**
     * A failed result, or no record, shows the apply entry, and only ADMIN_SUCCESS shows go-live.
     * A null record also resets certStatus to empty and clears the cached certification resources.
     * A present record stores its usable flag in CertInfoRepo.
     */
    private void onCertResult(ApiResult<CertResult> result) {
        if (result.isSuccess()) {
            CertResult certResult = result.getData();
            if (certResult == null) {
                this.certResult = null;
                certStatus = "";
                updateAnchorEntry(0);
                CertInfoRepo.getInstance().clear();
            } else {
                this.certResult = result.getData();
                CertInfoRepo.getInstance().setVideoEnable(this.certResult.isUsable());//设置是否可以直接跳转到视频认证界面
                certStatus = this.certResult.getStatus();//设置认证的结果
                if (certStatus.equals("ADMIN_SUCCESS")) {
                    updateAnchorEntry(1);
                } else {
                    updateAnchorEntry(0);
                }
            }
        } else {
            updateAnchorEntry(0);
        }
    }


    private void observeClanEntry() {
        User user = UserManager.getInstance().getUser();
        // Without a session user, or with clan id 0, no request is made and the rank entry keeps
        // its current visibility.
        if (user == null || user.getClanId() == 0) return;

        // 加载家族列表判断是否加入家族，加入家族显示家族排行榜入口
        familyViewModel.getClanList(100, 0).observe(this, this::updateClanEntry);
    }

    /**
     * Shows the rank entry only when the request succeeds with a non-empty list; failure or an
     * empty list hides it.
     */
    private void updateClanEntry(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            List clans = (List) apiResult.getData();
            if (clans != null && clans.size() > 0) {
                binding.familyRankEntry.setVisibility(View.VISIBLE);
            } else {
                binding.familyRankEntry.setVisibility(View.GONE);
            }
        } else {
            binding.familyRankEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the owner is missing or destroyed, the fragment is detached, or the view
     * or binding is gone. The SVGA code checks it before touching any view.
     */
    private boolean isViewAlive() {
        if (lifecycleOwner == null
                || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                || !isAdded() || getView() == null || binding == null) {
            return false;
        }
        return true;
    }

}
