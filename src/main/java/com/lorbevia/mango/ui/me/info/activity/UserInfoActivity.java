/*
 * Shows the profile page of the user whose uid arrives in the launching intent: header identity,
 * levels, badges, covers, bio, counts, three summary tiles, guardian star and a tabbed gift wall.
 * loadData fires five independent LiveData requests, and each result callback binds its own part
 * of the screen. The fan-club and monthly-rank callbacks park Contribution objects in fields, and
 * refreshContributionItems merges them into the latest userInfo, so the three requests may return
 * in any order. isSelf, decided by comparing the logged-in uid with the requested uid, switches
 * menus, icons, medal URLs and the follow bar. Follow and block changes go through
 * RelationViewModel, patch the cached Relation and post a RoomRefreshEvent.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.ClubMember;
import com.lorbevia.mango.data.model.Contribution;
import com.lorbevia.mango.data.model.Fans;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.GiftWallCategoryBase;
import com.lorbevia.mango.data.model.GuardianRank;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.RankTag;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserDetail;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserInfoItem;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ActivityUserInfoBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ClipboardUtils;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.loader.AlbumLoader;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.ui.family.rank.activity.FamilyRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.FansClubRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.MyFansClubActivity;
import com.lorbevia.mango.ui.guardian.dialog.GuardianDialog;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.live.dialog.ReportDialog;
import com.lorbevia.mango.ui.me.info.adapter.GiftWallBaseTabAdapter;
import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderAdapter;
import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderType;
import com.lorbevia.mango.ui.me.info.fragment.GiftWallActiveFragment;
import com.lorbevia.mango.ui.me.info.fragment.GiftWallPopularFragment;
import com.lorbevia.mango.ui.me.info.fragment.GiftWallRandomFragment;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.ui.msg.activity.PhotoPreviewActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.CommListDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.banner.CircleIndicator;
import com.lorbevia.mango.ui.widget.medalview.ProfileMedalAdapter;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuardianViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbevia.mango.ui.widget.MySwipeRefreshLayout;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Implements View.OnClickListener so that this one listener serves back, more, follow, chat,
 * wealth grade and guardian header, all dispatched by view id in onClick.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Inflated in initListener rather than initView, so every method that touches views depends on
     * initListener having run before it is called or before any request result arrives.
     */
    private ActivityUserInfoBinding binding;

    /**
     * Extra key shared by createIntent and initView; if the extra is missing, initView reads uid
     * as 0.
     */
    private static final String KEY_UID = "uid";

    private UserViewModel userViewModel;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;
    private FansClubViewModel fansClubViewModel;
    private GuardianViewModel guardianViewModel;
    private ProfileMedalAdapter medalAdapter;

    /**
     * Last profile delivered by a successful load; it stays null until then, and most click
     * handlers return early while it is null.
     */
    private UserInfo userInfo;
    /**
     * Created lazily on the first "more" tap on another user's profile and reused for later taps.
     */
    private CommListDialog commListDialog;
    private UserInfoHeaderAdapter headerAdapter;
    /**
     * Null means the banner has never received data; bindCovers uses this to decide between a
     * first start and a plain data swap.
     */
    private List<String> covers;
    /**
     * Created on the first profile that reports a live room, then reused by bindLiveSvga.
     */
    private SVGAParser svgaParser;
    /**
     * Avatars of up to three fan-club members, built in onFansClubLoaded and copied into userInfo
     * by refreshContributionItems.
     */
    private Contribution fansTopContribution;
    /**
     * Up to three top monthly gift senders, built in bindTopContributors and copied into userInfo
     * by refreshContributionItems.
     */
    private Contribution contribution;
    /**
     * True only when a user is logged in and their uid equals uid; it stays false when nobody is
     * logged in.
     */
    private boolean isSelf;
    /**
     * Profile being shown, read from the intent; every request and every page opened from here
     * uses it, except openFamilyRank.
     */
    private long uid;
    /**
     * Set to this activity so the asynchronous download and SVGA callbacks can check whether it
     * has been destroyed before touching views.
     */
    private LifecycleOwner lifecycleOwner;

    public UserInfoActivity() {
        new ArrayList<>();
    }

    /**
     * Callers should build the launch intent here, because initView reads the uid only under
     * KEY_UID.
     */
    public static Intent createIntent(Context context, long uid) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(KEY_UID, uid);
        return intent;
    }

    /**
     * Returns 0 because the content view is set from the view binding inflated in initListener.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Reads the target uid and obtains the five view models from a ViewModelProvider scoped to
     * this activity, so they outlive configuration changes.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/D-DIN-Bold.otf");

        // A missing extra gives 0, which then goes into every request below.
        uid = getIntent().getLongExtra(KEY_UID, 0);
        lifecycleOwner = this;
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        fansClubViewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
        guardianViewModel = new ViewModelProvider(this).get(GuardianViewModel.class);
    }

    /**
     * Starts five independent requests; the order of calls here does not fix the order of results,
     * which is why the contribution callbacks and the profile callback all end in
     * refreshContributionItems.
     */
    @Override
    protected void loadData() {
        loadMonthlyRank();
        loadFansClubRank();
        loadUserInfo();
        loadGuardianRank();
        loadGiftWall();
    }

    /**
     * Inflates and installs the binding first, since every later step here reads binding, then
     * wires listeners and finally checks whether the profile is the user's own.
     */
    @Override
    protected void initListener() {
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.adjustView(this, binding.toolbar);

        // A pull refreshes the profile and the gift wall through onRefresh.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        setupViews();
        setupHeaderAdapter();

        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);    //more
        binding.btnFollow.setOnClickListener(this);   //follow
        binding.btnChat.setOnClickListener(this);   //message

        // Lets a pull start only while the app bar is fully expanded; for example an offset of
        // -120 while collapsed disables the refresh layout, so scrolling the page back up does not
        // trigger a reload.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                binding.refreshLayout.setEnabled(verticalOffset == 0);
            }
        });
        // Must follow setupViews because it sets the more icon and, for the user's own profile,
        // fills the header from the cached user before the network result arrives.
        checkSelfProfile();
    }

    private void onRefresh() {
        // Only the profile is reloaded here, and the gift wall is signalled through stateFlag on
        // the activity's GiftViewModel; fan-club, monthly rank and guardian data keep their
        // first-load values.
        loadUserInfo();

        //礼物墙刷新
        giftViewModel.stateFlag.postValue(true);
    }

    /**
     * With no logged-in user nothing changes and isSelf keeps its default false; for the own
     * profile the header gets a provisional fill that bindUserBase later overwrites with server
     * data.
     */
    private void checkSelfProfile() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            isSelf = user.getUid() == uid;
            binding.ivMore.setImageResource(isSelf ? R.drawable.icon_user_profile_more : R.drawable.icon_user_info_more_white);
            if (isSelf) {
                bindUserHeader(user.getShortId(), user.getName(), user.getAvatar(), user.getHeadwear(), user.getGender(),
                        user.getWealthGradeIcon(), user.getCountry(), user.getWealthGradeIcon());
            }
        }
    }

    private void setupViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Fixes the banner to left-to-right so the swipe order of the covers does not reverse
        // under right-to-left locales.
        binding.header.coverBanner.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        binding.header.coverBanner.setAdapter(new AlbumLoader(this));
        binding.header.coverBanner.setIndicator(new CircleIndicator(this), true);

        // Both the fans count and the fans block open the contact screen on index 1, and both
        // follow views open it on index 0.
        binding.header.tvFansCount.setOnClickListener(this::onFansCountClick);
        binding.header.fansLayout.setOnClickListener(this::onFansBlockClick);
        binding.header.tvFollowCount.setOnClickListener(this::onFollowCountClick);
        binding.header.followLayout.setOnClickListener(this::onFollowBlockClick);
        binding.header.liveSvga.setOnClickListener(this::onLiveClick);
        binding.header.shortIdLayout.setOnClickListener(this::onShortIdCopyClick);
        binding.header.uidLayout.setOnClickListener(this::onUidCopyClick);
        // Medals scroll in a single horizontal row.
        binding.header.rvMedals.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        medalAdapter = new ProfileMedalAdapter();
        medalAdapter.bindToRecyclerView(binding.header.rvMedals);
        // Tapping any medal opens the medal wall web page, built the same way as the medal branch
        // in onHeaderItemClick.
        medalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url;
                String title;
                if (isSelf) {
                    // isSelf can only be true if checkSelfProfile found a logged-in user, which is
                    // what the unguarded getUser() call relies on.
                    String token = UserManager.getInstance().getUser().getToken();
                    url = BaseUrlManager.getBaseUrl() + "/h5/medals/index.html";
                    // The own wall gets uid and token appended; another user's wall goes through
                    // appendUidIfLoggedIn and gets a different title.
                    url = PageRouter.appendUidAndTokenOnly(url, uid, token);
                    title = getString(R.string.medal_wall);
                } else {
                    url = BaseUrlManager.getBaseUrl() + "/h5/medals/other.html";
                    url = PageRouter.appendUidIfLoggedIn(url, uid);
                    title = getString(R.string.other_medal_wall);
                }
                startActivity(WebViewActivity.createIntentWithTitle(UserInfoActivity.this, url, title));
            }
        });

        // These two views go through the id switch in onClick rather than through method
        // references.
        binding.header.guardianHeader.setOnClickListener(this);
        binding.header.ivWealthGrade.setOnClickListener(this);
    }

    /**
     * Hides the VIP icon when its URL is null or empty; otherwise shows the view and loads the
     * image into it.
     */
    private void bindVipLevel(UserBase base) {
        if (TextUtils.isEmpty(base.getVipLevelIcon())) {
            binding.header.ivVipLevel.setVisibility(View.GONE);
        } else {
            binding.header.ivVipLevel.setVisibility(View.VISIBLE);
            ImageLoader loader = new ImageLoader.Builder(UserInfoActivity.this).build();
            loader.load(base.getVipLevelIcon(), binding.header.ivVipLevel);
        }
    }

    /**
     * A three-column grid, so the three tiles built by refreshContributionItems fill one row; a
     * tap reports the tile's UserInfoHeaderType to onHeaderItemClick.
     */
    private void setupHeaderAdapter() {
        headerAdapter = new UserInfoHeaderAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.header.rvHeaderItems.setLayoutManager(manager);
        binding.header.rvHeaderItems.setAdapter(headerAdapter);
        headerAdapter.setActionListener(this::onHeaderItemClick);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dispatches by view id; an id not listed is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more_img:
                onMoreClick();
                break;
            // The follow button is routed to onMessageClick, which performs a follow once the
            // profile has loaded.
            case R.id.btn_follow:
                onMessageClick();
                break;
            case R.id.btn_chat:
                openChat();
                break;
            case R.id.iv_wealth_grade:
                openRichGrade();
                break;
            case R.id.guardian_header:
                showGuardianDialog();
                break;
        }
    }

    /**
     * Ignores taps until the first profile result has been stored.
     */
    private void onMessageClick() {
        if (userInfo != null) {
            followUser();
        }
    }

    /**
     * Builds a ChatUser from the loaded profile; its labels list holds the current wealth grade
     * icon first and the level icon second, and nothing happens before the profile loads.
     */
    private void openChat() {
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            ChatUser chatUser = new ChatUser();
            chatUser.setId(userBase.getUid());
            chatUser.setName(userBase.getName());
            chatUser.setAvatar(userBase.getAvatar());
            chatUser.setGender(userBase.getGender());
            List<String> labels = Arrays.asList(userBase.getCurrentWealthGradeIconUrl(), userBase.getLevelIcon());
            chatUser.setLabels(labels);
            startActivity(ChatActivity.createIntent(UserInfoActivity.this, chatUser));
        }
    }

    /**
     * Opens the wealth grade web page with the full user parameters appended by PageRouter.
     */
    private void openRichGrade() {
        String url = PageRouter.appendFullUserParams(BaseUrlManager.getH5BaseUrl() + "/activity/pages/richGrade/index.html");
        startActivity(WebViewActivity.createIntent(this, url));
    }

    /**
     * The dialog is created for the viewed uid, not for the logged-in user.
     */
    private void showGuardianDialog() {
        GuardianDialog.newInstance(uid).show(getSupportFragmentManager(), "GuardianDialog");
    }

    /**
     * Clan and fans-club tiles do nothing until the profile and its UserBase are present;
     * contribution and medal taps work at any time because they need only uid and the login state.
     */
    private void onHeaderItemClick(UserInfoHeaderType type) {
        if (type == UserInfoHeaderType.USER_INFO_MEDAL) {
            String url;
            String title;
            if (isSelf) {
                String token = UserManager.getInstance().getUser().getToken();
                url = BaseUrlManager.getBaseUrl() + "/h5/medals/index.html";
                url = PageRouter.appendUidAndTokenOnly(url, uid, token);
                title = getString(R.string.medal_wall);
            } else {
                url = BaseUrlManager.getBaseUrl() + "/h5/medals/other.html";
                url = PageRouter.appendUidIfLoggedIn(url, uid);
                title = getString(R.string.other_medal_wall);
            }
            startActivity(WebViewActivity.createIntentWithTitle(this, url, title));
        } else if (type == UserInfoHeaderType.USER_INFO_CLAN) {
            if (userInfo != null) {
                UserBase base = userInfo.getUserBase();
                if (base != null) {
                    // A non-zero clan id opens that clan's family page; a zero id means no clan,
                    // so the family ranking opens instead.
                    if (base.getClanId() != 0) {
                        startActivity(MyFamilyActivity.createJoinIntent(this, 0, userInfo.getUserBase().getClanId()));
                    } else {
                        openFamilyRank();
                    }
                }
            }
        } else if (type == UserInfoHeaderType.USER_INFO_FANS_CLUB) {
            if (userInfo != null) {
                UserBase base = userInfo.getUserBase();
                if (base != null) {
                    // A user with a fans group opens that group; a null group opens the fans-club
                    // ranking.
                    FansClub fansClub = base.getFansGroup();
                    if (fansClub != null) {
                        startActivity(MyFansClubActivity.createIntent(this, fansClub.getFansGroupId()));
                    } else {
                        startActivity(FansClubRankActivity.newIntent(this));
                    }
                }
            }
        } else if (type == UserInfoHeaderType.USER_INFO_CONTRIBUTION) {
            startActivity(ContributionActivity.newIntent(this, uid));
        }
    }

    /**
     * The local uid shadows the field, so the ranking URL carries the logged-in user's uid and
     * token, not the viewed profile's uid.
     */
    private void openFamilyRank() {
        User user = UserManager.getInstance().getUser();
        long uid = user.getUid();
        String token = user.getToken();
        String rankUrl = BaseUrlManager.getH5BaseUrl() + "/clan/index.html";
        rankUrl = PageRouter.appendUidAndToken(rankUrl, uid, token);
        startActivity(FamilyRankActivity.createIntent(this, rankUrl));
    }

    /**
     * For the own profile it opens the edit screen with the whole UserInfo as an extra; for
     * another user it rebuilds the menu on each tap from the current relation.
     */
    private void onMoreClick() {
        if (userInfo != null) {
            if (isSelf) {
                if (userInfo != null) {
                    Intent intent = new Intent(UserInfoActivity.this, UserInfoEditActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                }
            } else {
                if (commListDialog == null) {
                    commListDialog = new CommListDialog(this, this::onDialogOptionSelected);
                }
                // Order ends up as follow toggle, report, block toggle; for a followed, unblocked
                // user the list is cancel follow, report, block.
                List<String> otpions = new ArrayList<>();
                otpions.add(getString(R.string.report));
                Relation relation = userInfo.getRelation();
                if (relation != null && relation.follow()) {
                    otpions.add(0, getString(R.string.cancel_follow));
                } else {
                    otpions.add(0, getString(R.string.follow));
                }
                if (relation != null && relation.black()) {
                    otpions.add(getString(R.string.black_off));
                } else {
                    otpions.add(getString(R.string.black));
                }
                commListDialog.showItems(otpions);
            }
        }
    }

    /**
     * The position is ignored because the handler matches the option text instead.
     */
    private void onDialogOptionSelected(int position, String option) {
        handleMenuAction(option);
    }

    /**
     * Options are matched by their displayed strings, so labels here and in onMoreClick must come
     * from the same resource ids or a tap falls through and only dismisses the dialog.
     */
    private void handleMenuAction(String option) {
        commListDialog.dismiss();
        if (option.equals(getString(R.string.report))) {
            showReportDialog();
        } else if (option.equals(getString(R.string.black))) {
            // Block and unfollow first ask the server through performRelationAction, which may
            // require confirmation; unblock and follow act at once.
            performRelationAction("black");
        } else if (option.equals(getString(R.string.black_off))) {
            relationViewModel.setBlack(false, uid).observe(this, this::onUnblockResult);
        } else if (option.equals(getString(R.string.cancel_follow))) {
            performRelationAction("unfollow");
        } else if (option.equals(getString(R.string.follow))) {
            followUser();
        }
    }

    private void showReportDialog() {
        ReportDialog.newInstance(uid).show(getSupportFragmentManager(), "reportDialog");
    }

    /**
     * The server reply decides the next step in handleRelationResult: S_OK applies the action
     * immediately, S_TIPS asks for confirmation with the server's message, and any other code does
     * nothing.
     */
    private void performRelationAction(String type) {
        relationViewModel.isClubMember(type, uid).observe(this,
                result -> handleRelationResult(type, result));
    }

    private void followUser() {
        relationViewModel.follow(true, uid).observe(this,
                this::onFollowResult);
    }

    private void unfollowUser() {
        relationViewModel.follow(false, uid).observe(this,
                this::onUnfollowResult);
    }

    /**
     * Keeps only the first three members, taking just each one's head image as the avatar; with
     * two members the third slot stays null, and a failed or empty result leaves
     * fansTopContribution and the tiles untouched.
     */
    private void onFansClubLoaded(ApiResult<ClubMember> result) {
        if (result.isSuccess()) {
            ClubMember clubMember = result.getData();
            if (clubMember != null) {
                List<Fans> members = clubMember.getMembers();
                if (members != null && !members.isEmpty()) {
                    Contribution con = new Contribution();
                    for (int i = 0; i < members.size(); i++) {
                        UserBase userBase = new UserBase();
                        userBase.setAvatar(members.get(i).getHead());
                        if (i == 0) {
                            con.setFirstUser(userBase);
                        } else if (i == 1) {
                            con.setSecondUser(userBase);
                        } else if (i == 2) {
                            con.setThirdUser(userBase);
                        }
                    }
                    fansTopContribution = con;
                    // Re-runs the merge so the fan-club tile updates whether or not the profile
                    // has already arrived.
                    refreshContributionItems();
                }
            }
        }
    }

    private void onFollowCountClick(View view) {
        openContactActivity(0);
    }

    private void onFollowBlockClick(View view) {
        openContactActivity(0);
    }

    private void onFansCountClick(View view) {
        openContactActivity(1);
    }

    private void onFansBlockClick(View view) {
        openContactActivity(1);
    }

    private void onLiveClick(View view) {
        enterLiveRoom();
    }

    /**
     * Copies the short id under the clip label "mangoId" and confirms with a toast, but only once
     * the profile has loaded.
     */
    private void onShortIdCopyClick(View view) {
        if (userInfo != null) {
            ClipboardUtils.copy(this, "mangoId", String.valueOf(userInfo.getUserBase().getShortId()));
            ToastUtils.showShort(UserInfoActivity.this, R.string.copy_success);
        }
    }

    /**
     * Copies the short uid shown in uidLayout, which is visible only when a special id replaces
     * the normal id.
     */
    private void onUidCopyClick(View view) {
        if (userInfo != null) {
            ClipboardUtils.copy(this, "mangoId", String.valueOf(userInfo.getUserBase().getShortUid()));
            ToastUtils.showShort(UserInfoActivity.this, R.string.copy_success);
        }
    }

    /**
     * Does nothing on the user's own profile, while LivePushActivity.liveActive is set, or when
     * the profile has no live room.
     */
    private void enterLiveRoom() {
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getUid() == uid) {
            return;
        }
        if (LivePushActivity.liveActive) {
            return;
        }
        if (userInfo == null || userInfo.getLive() == null) {
            return;
        }
         PageRouter.openLiveRoom(this, this, uid, LiveRouterFrom.entry_personnal_homepage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns quietly when the server sent no UserBase, leaving whatever checkSelfProfile or a
     * previous load put in the header.
     */
    private void bindUserBase() {
        UserBase userBase = userInfo.getUserBase();
        if (userBase == null) {
            return;
        }

        // The server bind fills the level slot with the level icon and the wealth slot with the
        // current wealth grade URL.
        bindUserHeader(userBase.getShortId(), userBase.getName(), userBase.getAvatar(), userBase.getHeadwear(),
                userBase.getGender(), userBase.getLevelIcon(), userBase.getCountry(), userBase.getCurrentWealthGradeIconUrl());

        binding.header.tvUid.setText(String.valueOf(userBase.getShortUid()));

        bindVipLevel(userBase);

        bindSpecialId(userBase);

        // Medals show only when the list has entries; otherwise the row is hidden so stale medals
        // from an earlier load are not left visible.
        List<String> ids = userBase.getMedals();
        if (ids != null && !ids.isEmpty()) {
            binding.header.rvMedals.setVisibility(View.VISIBLE);
            medalAdapter.setNewData(ids);
        } else {
            binding.header.rvMedals.setVisibility(View.GONE);
        }
        List<String> colorList = userBase.getNameColor();
        binding.header.tvName.setDefTextColor(getResources().getColor(R.color.black_555555));
        binding.header.tvName.setGradientColor(colorList);
    }

    /**
     * Shared by the cached-user prefill and the server bind; each call replaces the avatar
     * listener, so the preview opens the icon from the latest bind.
     */
    private void bindUserHeader(long id, String name, String userIcon, String badge, String sex, String level, String country, String wealthGrade) {
        binding.header.tvShortId.setText(String.valueOf(id));
        binding.header.tvName.setText(name == null ? "" : name);
        binding.header.avatarView.load(badge, userIcon);

        binding.header.avatarView.setOnClickListener(v -> onAvatarClick(userIcon, v));

        // Gender is matched against the Gender enum names; null or any other value hides the icon.
        if (Gender.male.name().equals(sex)) {
            binding.header.ivGender.setVisibility(View.VISIBLE);
            binding.header.ivGender.setImageResource(R.drawable.icon_profile_gender_male);
        } else if (Gender.female.name().equals(sex)) {
            binding.header.ivGender.setVisibility(View.VISIBLE);
            binding.header.ivGender.setImageResource(R.drawable.icon_profile_gender_female);
        } else {
            binding.header.ivGender.setVisibility(View.GONE);
        }

        // The country label is hidden when the value is null or empty.
        if (TextUtils.isEmpty(country)) {
            binding.header.tvCountry.setVisibility(View.GONE);
        } else {
            binding.header.tvCountry.setVisibility(View.VISIBLE);
            binding.header.tvCountry.setText(country);
        }
        ImageLoaderHelper.loadImage(this, level, binding.header.ivLevel);
        ImageLoaderHelper.loadImage(this, wealthGrade, binding.header.ivWealthGrade);
    }

    private void onAvatarClick(String userIcon, View v) {
        startActivity(PhotoPreviewActivity.createIntent(this, userIcon));
    }

    /**
     * Chooses one of three id displays: no special id or an empty background URL gives the normal
     * id; a background plus an SVGA URL gives tinted text that the SVGA later replaces; a
     * background without SVGA gives text over the loaded background image.
     */
    private void bindSpecialId(UserBase userBase) {
        SpecialId specialId = userBase.getSpecialId();
        boolean hasSpecialId = specialId != null && !TextUtils.isEmpty(specialId.getBgUrl());
        // The copyable uid row needs both a special id with a background and a positive short uid;
        // a short uid of 0 keeps it hidden.
        binding.header.uidLayout.setVisibility(hasSpecialId && userBase.getShortUid() > 0 ? View.VISIBLE : View.GONE);
        if (specialId == null) {
            binding.header.normalIdLayout.setVisibility(View.VISIBLE);
            binding.header.tvSpecialIdBg.setVisibility(View.GONE);
            binding.header.tvSpecialId.setVisibility(View.GONE);
            binding.header.specialIdSvga.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(specialId.getBgUrl())) {
            binding.header.normalIdLayout.setVisibility(View.VISIBLE);
            binding.header.tvSpecialIdBg.setVisibility(View.GONE);
            binding.header.tvSpecialId.setVisibility(View.GONE);
            binding.header.specialIdSvga.setVisibility(View.GONE);
        } else {
            // Resets all special-id views first so the branch below only has to switch on the ones
            // it uses.
            binding.header.normalIdLayout.setVisibility(View.GONE);
            binding.header.specialIdSvga.setVisibility(View.GONE);
            binding.header.tvSpecialId.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(specialId.getSvgaUrl())) {
                binding.header.tvSpecialIdBg.setVisibility(View.GONE);
                // The plain text shows immediately and stays until playSpecialIdSvga hides it once
                // the animation is ready.
                binding.header.tvSpecialId.setVisibility(View.VISIBLE);
                binding.header.specialIdSvga.setVisibility(View.VISIBLE);
                binding.header.tvSpecialId.setText(specialId.getDisplayCode());
                binding.header.tvSpecialId.setTextColor(Color.parseColor(specialId.getColor()));
                loadSpecialIdSvga(specialId);
            } else {
                binding.header.tvSpecialIdBg.setVisibility(View.VISIBLE);
                binding.header.tvSpecialId.setVisibility(View.GONE);
                binding.header.specialIdSvga.setVisibility(View.GONE);

                ImageLoader imageLoader = new ImageLoader.Builder(this).build();
                imageLoader.loadBackground(specialId.getBgUrl(), binding.header.tvSpecialIdBg);
                binding.header.tvSpecialIdBg.setText(specialId.getDisplayCode());
                binding.header.tvSpecialIdBg.setTextColor(Color.parseColor(specialId.getColor()));
            }
        }
    }

    /**
     * Each call adds a new observer on the LiveData returned by fetchUserInfo, so every refresh
     * delivers its result to onUserInfoLoaded.
     */
    private void loadUserInfo() {
        userViewModel.fetchUserInfo(uid).observe(this, this::onUserInfoLoaded);
    }

    /**
     * Stops the refresh spinner for both success and failure; on failure only the server message
     * is shown as a toast.
     */
    private void onUserInfoLoaded(ApiResult<UserInfo> res) {
        binding.refreshLayout.setRefreshing(false);
        if (res.isSuccess()) {
            // userInfo is replaced before the null check, so a success without data clears the
            // previous profile and later clicks do nothing.
            userInfo = res.getData();
            if (userInfo == null) {
                return;
            }
            UserDetail detail = userInfo.getUserDetail();

            // Counts go through NumberFormatUtils and the count_format resource before display.
            binding.header.tvFansCount.setText(String.format(getString(R.string.count_format), NumberFormatUtils.format(userInfo.getFansCount())));
            binding.header.tvFollowCount.setText(String.format(getString(R.string.count_format), NumberFormatUtils.format(userInfo.getFollowCount())));

            String hostLevelUrl = userInfo.getHostLevelUrl();
            // An empty host level URL makes bindHostType show the text label instead of the level
            // image; a non-empty one is loaded first and then shown.
            if (TextUtils.isEmpty(hostLevelUrl)) {
                bindHostType(userInfo.getHostType(), false);
            } else {
                ImageLoader imageLoader = new ImageLoader.Builder(this).build();
                imageLoader.load(hostLevelUrl, binding.header.ivHostLevel);
                bindHostType(userInfo.getHostType(), true);
            }
            // Runs before the rest so the header reflects server data, then the tiles, rank tag,
            // live badge, bio, covers and follow bar follow.
            bindUserBase();

            refreshContributionItems();
            bindRankTag();
            bindLiveSvga();
            bindBio(detail);
            bindCovers(detail == null ? null : detail.getCovers());
            updateFollowButton();
        } else {
            ToastUtils.showShort(this, res.getMessage());
        }
    }

    /**
     * Type 0 hides all host views, 1 shows image or text, 2 shows only the badge, 3 shows the
     * badge plus image or text; for example type 3 with a valid image shows ivHostLevel and
     * hostBadge. Any other value leaves visibility as it was.
     */
    private void bindHostType(int type, boolean frontValid) {
        switch (type) {
            case 0:
                binding.header.ivHostLevel.setVisibility(View.GONE);
                binding.header.tvHost.setVisibility(View.GONE);
                binding.header.hostBadge.setVisibility(View.GONE);
                break;
            case 1:
                binding.header.ivHostLevel.setVisibility(frontValid ? View.VISIBLE : View.GONE);
                binding.header.tvHost.setVisibility(frontValid ? View.GONE : View.VISIBLE);
                binding.header.hostBadge.setVisibility(View.GONE);
                break;
            case 2:
                binding.header.ivHostLevel.setVisibility(View.GONE);
                binding.header.tvHost.setVisibility(View.GONE);
                binding.header.hostBadge.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.header.ivHostLevel.setVisibility(frontValid ? View.VISIBLE: View.GONE);
                binding.header.tvHost.setVisibility(frontValid ? View.GONE : View.VISIBLE);
                binding.header.hostBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hidden when there is no rank tag; the rank number is formatted with Locale.ENGLISH so it
     * keeps Western digits whatever the device locale.
     */
    private void bindRankTag() {
        UserBase userBase = userInfo.getUserBase();
        if (userBase == null) {
            return;
        }
        RankTag rankTag = userBase.getRankTag();
        if (rankTag == null) {
            binding.header.tvRankTag.setVisibility(View.GONE);
        } else {
            binding.header.tvRankTag.setVisibility(View.VISIBLE);
            int rank = rankTag.getRank();
            RankPeriod period = rankTag.getPeriod();
            if (period == RankPeriod.DAILY) {
                binding.header.tvRankTag.setText(String.format(Locale.ENGLISH, getString(R.string.announce_desc_day), rank));
            } else if (period == RankPeriod.WEEKLY) {
                binding.header.tvRankTag.setText(String.format(Locale.ENGLISH, getString(R.string.announce_desc_week), rank));
            } else if (period == RankPeriod.MONTHLY) {
                binding.header.tvRankTag.setText(String.format(Locale.ENGLISH, getString(R.string.announce_desc_month), rank));
            }
        }
    }

    /**
     * Prefixes the localized intro label; a bio of "hi" becomes the intro label, ": " and "hi",
     * while a missing detail or empty bio uses the default bio text.
     */
    private void bindBio(UserDetail detail) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.intro));
        builder.append(": ");
        if (detail == null || TextUtils.isEmpty(detail.getBio())) {
            builder.append(getString(R.string.default_bio));
        } else {
            builder.append(detail.getBio());
        }
        binding.header.tvBio.setText(builder.toString());
    }

    /**
     * No live room hides and stops the badge; with one, an already decoded drawable is just
     * restarted, so the asset is decoded only once per activity.
     */
    private void bindLiveSvga() {
        if (userInfo.getLive() == null) {
            binding.header.liveSvga.setVisibility(View.GONE);
            binding.header.liveSvga.stopAnimation();
        } else {
            Live live = userInfo.getLive();
            if (svgaParser == null) {
                svgaParser = new SVGAParser(this);
            }
            if (binding.header.liveSvga.getDrawable() != null) {
                binding.header.liveSvga.setVisibility(View.VISIBLE);
                binding.header.liveSvga.startAnimation();
            } else {
                // Party rooms use the party animation, other live rooms the living one; on a
                // decode error the badge keeps its current state.
                String assetPath = live.isParty() ? "svga/party.svga" : "svga/living.svga";
                svgaParser.decodeFromAssets(assetPath, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        binding.header.liveSvga.setVisibility(View.VISIBLE);
                        binding.header.liveSvga.setImageDrawable(drawable);
                        binding.header.liveSvga.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * The first non-null list starts the banner autoplay; later calls only swap data, turning null
     * into an empty list, so the banner is started at most once.
     */
    private void bindCovers(List<String> newCovers) {
        if (covers == null) {
            if (newCovers != null) {
                covers = newCovers;
                binding.header.coverBanner.setDatas(covers);
                binding.header.coverBanner.start();
            }
        } else {
            covers = newCovers == null ? new ArrayList<>() : newCovers;
            binding.header.coverBanner.setDatas(covers);
        }
        // No covers shows the default cover with a 112dp header offset, a solid title bar and
        // plain icons; with covers the banner shows with a 300dp offset, the gradient bar and the
        // round icons.
        if (covers == null || covers.size() == 0) {
            binding.header.ivDefaultCover.setVisibility(View.VISIBLE);
            binding.header.coverBanner.setVisibility(View.GONE);
            setHeaderTopMargin(false);
            binding.titleBar.setBackgroundColor(getResources().getColor(R.color.color_30D4D0));
            binding.ivBack.setImageResource(R.drawable.icon_user_profile_back);
            binding.ivMore.setImageResource(isSelf ? R.drawable.icon_user_profile_more : R.drawable.icon_user_info_more_white);
        } else {
            binding.header.ivDefaultCover.setVisibility(View.GONE);
            binding.header.coverBanner.setVisibility(View.VISIBLE);
            setHeaderTopMargin(true);
            binding.titleBar.setBackgroundResource(R.drawable.shape_profile_header_bg);
            binding.ivBack.setImageResource(R.drawable.ellipse_copy);
            binding.ivMore.setImageResource(isSelf? R.drawable.ellipse_profile_settings : R.drawable.ellipse_copy_2);
        }
    }

    /**
     * Pushes the info container below the album when it is visible (300dp) or below the shorter
     * default cover (112dp), converting from dp with DensityUtils.
     */
    private void setHeaderTopMargin(boolean isAlbumVisible) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.header.infoContainer.getLayoutParams();
        if (isAlbumVisible) {
            layoutParams.topMargin = DensityUtils.dp2px(300);
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(112);
        }
    }

    /**
     * Returns until a profile exists; fansTop is copied only once fan data has arrived, while
     * contribution is copied every time, even when still null.
     */
    private void refreshContributionItems() {
        if (userInfo == null) {
            return;
        }
        List<UserInfoItem> types = new ArrayList<>();
        if (fansTopContribution != null) {
            userInfo.setFansTop(fansTopContribution);
        }
        if (userInfo != null) {
            userInfo.setContribution(contribution);
        }
        // All three tiles hold the same userInfo and differ only by type, which the adapter uses
        // to pick what each tile shows.
        types.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_CLAN, userInfo));
        types.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_FANS_CLUB, userInfo));
        types.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_CONTRIBUTION, userInfo));

        headerAdapter.setNewData(types);
    }

    private void handleRelationResult(String type, ApiResult<UserInfo> result) {
        ResultCode code = result.getCode();
        if (code == ResultCode.S_OK) {
            handleRelationAction(type);
        } else if (code == ResultCode.S_TIPS) {
            showConfirmDialog(type, result.getMessage());
        }
    }

    /**
     * OK performs the action and then dismisses; cancel only dismisses, leaving the relation
     * unchanged.
     */
    private void showConfirmDialog(String type, String msg) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(msg);
        dialog.setOkListener(v -> onConfirmAction(type, dialog, v));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show(getSupportFragmentManager(), "reminder_dialog");
    }

    private void onConfirmAction(String key, ConfirmDialog dialog, View v) {
        handleRelationAction(key);
        dialog.dismiss();
    }

    /**
     * "black" blocks the user and "unfollow" unfollows; any other key does nothing.
     */
    private void handleRelationAction(String key) {
        switch (key) {
            case "black": relationViewModel.setBlack(true, uid).observe(this, this::onBlackResult); break;
            case "unfollow": unfollowUser(); break;
        }
    }

    private void onFollowResult(ApiResult<UserInfo> res) {
        handleFollowResult(res, true);
    }

    private void onUnfollowResult(ApiResult<UserInfo> res) {
        handleFollowResult(res, false);
    }

    private void onBlackResult(ApiResult<UserInfo> res) {
        handleBlockResult(true, res);
    }

    private void onUnblockResult(ApiResult<UserInfo> res) {
        handleBlockResult(false, res);
    }

    /**
     * On success it shows any server message, patches the cached relation, posts a
     * RoomRefreshEvent with the new follow state and updates the button; a successful follow
     * therefore hides btnFollow. On failure only the message is shown.
     */
    private void handleFollowResult(ApiResult<UserInfo> result, boolean follow) {
        if (result.isSuccess()) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showShort(this, result.getMessage());
            }
            if (userInfo != null && userInfo.getRelation() != null) {
                userInfo.getRelation().setFollow(follow);
            }
            EventBus.getDefault().post(new RoomRefreshEvent(follow, uid));
            updateFollowButton();
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * The boolean is the new block state; the event always posts false, and the server message is
     * shown whether or not the call succeeded.
     */
    private void handleBlockResult(boolean follow, ApiResult<UserInfo> result) {
        if (result.isSuccess()) {
            if (userInfo != null && userInfo.getRelation() != null) {
                userInfo.getRelation().setBlack(follow);
            }
            EventBus.getDefault().post(new RoomRefreshEvent(false, uid));
        }
        ToastUtils.showShort(this, result.getMessage());
    }

    /**
     * The bottom bar appears only on other users' profiles, and the follow button hides when the
     * user is already followed; a null relation leaves the button as it was.
     */
    private void updateFollowButton() {
        if (!isSelf) {
            binding.llBottom.setVisibility(View.VISIBLE);
            if (userInfo.getRelation() != null) {
                binding.btnFollow.setVisibility(userInfo.getRelation().follow() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * A null star clears the header image and sets the default guardian background.
     */
    private void bindGuardianStar(UserBase user) {
        if (user == null) {
            binding.header.guardianHeader.load("","");
            binding.header.guardianHeader.setBackgroundResource(R.drawable.icon_guardian_normal_head_bg);
        } else {
            binding.header.guardianHeader.load(user.getHeadwear(), user.getAvatar());
        }
    }

    /**
     * Loaded by loadGiftWall before its request so onGiftWallLoaded can apply it to the tab
     * titles.
     */
    private Typeface giftWallTypeface;

    /**
     * The typeface is created before the request is made, because the result callback reads the
     * field when it styles the tabs.
     */
    private void loadGiftWall() {
        giftWallTypeface = Typeface.createFromAsset(getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
        giftViewModel.fetchGiftWallCategories(uid).observe(this, this::onGiftWallLoaded);
    }

    private void loadFansClubRank() {
        fansClubViewModel.fetchFans(uid, 3, 0).observe(this, this::onFansClubLoaded);
    }

    /**
     * Requests the MONTHLY received-gift ranking for uid; the result goes to bindTopContributors.
     */
    private void loadMonthlyRank() {
        String[] mCountry = {"Indonesia"};
        giftViewModel.fetchReceivedGiftRanks(mCountry[0], uid, RankPeriod.MONTHLY, 0, 3)
                .observe(this, this::bindTopContributors);
    }

    private void loadGuardianRank() {
        guardianViewModel.fetchGuardianRank(uid).observe(this, this::onGuardianLoaded);
    }

    /**
     * Takes the user of the first three ranks only; with five ranks, entries at index 3 and 4 are
     * ignored, and a failed or empty result changes nothing.
     */
    private void bindTopContributors(ApiResult<List<GiftRank>> result) {
        if (result.isSuccess()) {
            List<GiftRank> ranks = result.getData();
            if (ranks != null && !ranks.isEmpty()) {
                Contribution con = new Contribution();
                for (int i = 0; i < ranks.size(); i++) {
                    UserBase user = ranks.get(i).getUser();
                    if (i == 0) {
                        con.setFirstUser(user);
                    } else if (i == 1) {
                        con.setSecondUser(user);
                    } else if ( i == 2) {
                        con.setThirdUser(user);
                    }
                }
                contribution = con;
                refreshContributionItems();
            }
        }
    }

    /**
     * Creates one tab and one fragment per category: random categories get the random fragment,
     * others the active fragment when they have no children and the popular fragment when they do.
     * A failed request leaves the gift wall as it was.
     */
    private void onGiftWallLoaded(ApiResult<List<GiftWallCategoryBase>> result) {
        if (result.isSuccess()) {
            List<GiftWallCategoryBase> categoryBaseList = result.getData();
            if (categoryBaseList == null || categoryBaseList.isEmpty()) {
                setGiftWallVisible(false);
            } else {
                setGiftWallVisible(true);
                List<String> tabText = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();
                for (GiftWallCategoryBase categoryBase : categoryBaseList) {
                    tabText.add(categoryBase.getName());
                    if (categoryBase.isRandom()) {
                        fragments.add(GiftWallRandomFragment.create(categoryBase, uid));
                    } else {
                        if (categoryBase.getChildren().isEmpty()) {
                            fragments.add(GiftWallActiveFragment.newInstance(categoryBase, uid));
                        } else {
                            fragments.add(GiftWallPopularFragment.newInstance(categoryBase, uid));
                        }
                    }
                }
                GiftWallBaseTabAdapter adapter = new GiftWallBaseTabAdapter(getSupportFragmentManager(),
                        tabText.toArray(new String[0]), fragments);
                // The offscreen limit equals the page count, so every gift wall page stays alive
                // while swiping.
                binding.giftWallPager.setOffscreenPageLimit(fragments.size());
                binding.giftWallPager.setAdapter(adapter);
                binding.giftWallTab.setViewPager(binding.giftWallPager);
                // Typefaces are applied after setViewPager because the tab title views exist only
                // after the tabs are built from the pager.
                for (int i = 0; i < binding.giftWallTab.getTabCount(); i++)
                    binding.giftWallTab.getTitleView(i).setTypeface(giftWallTypeface);
            }
        }
    }

    /**
     * The empty state gets a 400dp minimum height and the tabbed wall 100dp.
     */
    private void setGiftWallVisible(boolean visible) {
        if (visible) {
            binding.giftWallEmpty.setVisibility(View.GONE);
            binding.giftWallTab.setVisibility(View.VISIBLE);
            binding.giftWallLayout.setMinimumHeight(DensityUtils.dp2px(100));
        } else {
            binding.giftWallEmpty.setVisibility(View.VISIBLE);
            binding.giftWallTab.setVisibility(View.GONE);
            binding.giftWallLayout.setMinimumHeight(DensityUtils.dp2px(400));
        }
    }

    /**
     * A failed request or null data leaves the guardian header untouched; a null star user shows
     * the default background.
     */
    private void onGuardianLoaded(ApiResult<GuardianRank> result) {
        if (result.isSuccess()) {
            GuardianRank guardianRank = result.getData();
            if (guardianRank != null) {
                UserBase user = guardianRank.getStarUser();
                bindGuardianStar(user);
            }
        }
    }

    /**
     * Maps the SVGA URL to a file in the resource directory; an empty path ends here, a cached
     * file plays at once, and otherwise the file is downloaded first.
     */
    private void loadSpecialIdSvga(SpecialId specialId) {
        String resourceDir = StoragePaths.getResourcePath();
        String filePath = DownloadFileUtils.INSTANCE.buildFilePath(specialId.getSvgaUrl(), resourceDir, false);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File localSvgaFile = new File(filePath);
        if (!localSvgaFile.exists()) {
            FileDownloader.Companion.getInstance().downloadWithListener(specialId.getSvgaUrl(), resourceDir, new DownloadListener2() {
                @Override
                public void onDownloadSuccess(@NonNull String url, @Nullable Uri uri, @Nullable String filePath) {
                    // The download can finish after the activity is destroyed, so it is dropped in
                    // that case instead of touching views.
                    if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    // Prefers the path reported by the downloader and falls back to the path
                    // computed before the download.
                    File dstFile = TextUtils.isEmpty(filePath) ? localSvgaFile : new File(filePath);
                    if (dstFile.exists()) {
                        playSpecialIdSvga(dstFile, specialId);
                    }
                }

                @Override
                public void onDownloadStart(@NonNull String url, long startLen, long totalLen) {

                }

                @Override
                public void onDownloadFailure(@NonNull String url, @Nullable String errorMsg) {

                }
            });
        } else {
            playSpecialIdSvga(localSvgaFile, specialId);
        }
    }

    /**
     * Decodes the file with the SVGA URL as the key, then draws the display code into the
     * animation's "Number" slot in the special id color at 95 px with the bold oblique font,
     * hiding both text versions.
     */
    private void playSpecialIdSvga(File svgaFile, SpecialId specialId) {
        try {
            FileInputStream fis = new FileInputStream(svgaFile);
            SVGAParser.shareParser().decodeFromInputStream(fis, specialId.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    if (videoEntity == null) {
                        return;
                    }
                    // Parsing is asynchronous as well, so views are left alone once the activity
                    // is destroyed.
                    if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }

                    SVGADynamicEntity textDrawer = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.parseColor(specialId.getColor()));
                    textPaint.setTextSize(95f);
                    Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
                    textPaint.setTypeface(mTypeface);
                    textDrawer.setDynamicText(specialId.getDisplayCode(), textPaint, "Number");
                    SVGADrawable svgaDrawable = new SVGADrawable(videoEntity, textDrawer);
                    binding.header.tvSpecialIdBg.setVisibility(View.GONE);
                    binding.header.tvSpecialId.setVisibility(View.GONE);
                    binding.header.specialIdSvga.setVisibility(View.VISIBLE);
                    binding.header.specialIdSvga.setImageDrawable(svgaDrawable);
                    binding.header.specialIdSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            } ,true, null, null);
        } catch (FileNotFoundException e) {
            // A missing file is only logged, leaving the text version of the special id on screen.
            e.printStackTrace();
        }
    }

    /**
     * Passes the viewed uid and the tab index, 0 for follows and 1 for fans, to ContactActivity.
     */
    private void openContactActivity(int positon) {
        Intent contant = new Intent(UserInfoActivity.this, ContactActivity.class);
        contant.putExtra("uid", uid);
        contant.putExtra("position", positon);
        startActivity(contant);
    }

    AppCompatImageView moreImg;
    RecyclerView rv;
    MySwipeRefreshLayout infoRefresh;
    RelativeLayout titleRl;
    View statusBar;
    AppCompatImageView backImg;
    LinearLayout bottomOperationLl;
    AppCompatTextView followTv;

    /**
     * Forwards to onClick so clicks delivered through this method take the same id dispatch.
     */
    void onViewClicked(View view) {
        onClick(view);
    }
}
