/*
 * Shows a bottom-anchored profile card for one user inside a live room and lets the viewer follow,
 * chat, report or open related pages. newInstance packs the arguments, and onCreate reads them and
 * obtains the view models. onCreateView inflates the binding, sets up the lists and hides the root
 * for a fade-in. onViewCreated sizes the window and starts three independent requests (top
 * gifters, fans club members, user info). Their observers store results in shared fields such as
 * userBase, userInfo and the two Contribution fields, and bindUserInfo then renders everything and
 * triggers the fade. Taps on the card's controls go through onClick by view id. Unfollowing first
 * checks with the server and may ask for confirmation.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.ClubMember;
import com.lorbevia.mango.data.model.Contribution;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.Fans;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveUserInfo;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.RankTag;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserDetail;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserInfoItem;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.DialogProfileBinding;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.TimestampEvent;
import com.lorbevia.mango.event.VisibilityEvent;
import com.lorbevia.mango.loader.image.ImageLoader.BitmapCallback;
import com.lorbevia.mango.loader.image.builder.ImageLoaderBuilder;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.ui.family.rank.activity.FamilyRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.FansClubRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.MyFansClubActivity;
import com.lorbevia.mango.ui.live.popw.ProfileSettingPopw;
import com.lorbevia.mango.ui.me.info.activity.ContributionActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderAdapter;
import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderType;
import com.lorbevia.mango.ui.msg.dialog.ChatDialog;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.HybridBackgroundLayout;
import com.lorbevia.mango.ui.widget.medalview.ProfileMedalAdapter;
import com.lorbevia.mango.ui.widget.medalview.ProfileTitleAdapter;
import com.lorbevia.mango.util.ClipboardUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuardianViewModel;
import com.lorbevia.mango.vm.LiveUserViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * A DialogFragment-style card; all fields below are filled by the argument, network and event
 * callbacks, so most view-binding methods assume bindUserInfo has already set userBase.
 */
public class ProfileDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Set to this in onCreate and cleared in onDestroyView; isViewAlive and the SVGA download
     * callback read it to drop results that arrive after the view is gone.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Captured from getContext() in initArguments and reused for inflation, image loading, string
     * lookups and intents.
     */
    private Context context;
    /**
     * Uid of the profile being shown, read from the "tid" argument; it stays 0 when no arguments
     * were supplied.
     */
    private long userId;
    /**
     * Copied from the Live argument; it stays 0 when that Parcelable is absent, and it is sent
     * with the user-info request and the chat dialog.
     */
    private long liveId;
    private DialogProfileBinding binding;
    private ProfileMedalAdapter medalAdapter;
    private LiveUserViewModel liveUserViewModel;
    private RelationViewModel relationViewModel;
    /**
     * Aggregate handed to every header grid item; created on the first bindUserInfo call and
     * reused on later ones so the contribution setters keep writing to the same object.
     */
    private UserInfo userInfo;
    UserInfoHeaderAdapter headerAdapter;
    /**
     * Null until a user-info result has been bound; click and header handlers that read it check
     * for null first.
     */
    private UserBase userBase;
    /**
     * Decides whether a tap on the follow control unfollows or follows; updated from the relation
     * in bindUserInfo and after each successful follow request.
     */
    private boolean isFollowing;
    private CloseListener closeListener;
    private UserActionListener userActionListener;
    /**
     * Built from the fans club members request; holds only avatars for up to three users.
     */
    private Contribution fansTopContribution;
    /**
     * Built from the monthly received-gift ranking; holds full UserBase objects for up to three
     * users.
     */
    private Contribution contributionRank;
    private ProfileTitleAdapter titleAdapter;
    /**
     * From the "user_admin_role" argument; selects between the two ribbon icon sets in initViews
     * and applyVipTheme and is passed to the settings popup.
     */
    private boolean isAdminRole;
    private boolean hasKickPermission;
    private boolean hasForbidPermission;
    private boolean isBlack;
    private GiftViewModel giftViewModel;
    /**
     * True once the entrance fade has started for the current view; reset in initViews and
     * onDestroyView so each new view fades in exactly once.
     */
    private boolean entranceAnimated;
    private FansClubViewModel fansClubViewModel;
    private Live live;
    /**
     * Boxed and assigned only when arguments exist; isAnchorSelf and isLiveAdmin unbox it, so it
     * must be set before either runs.
     */
    private Long anchorUid;

    /**
     * Turns the fans club response into avatar-only entries for the first three members; e.g. two
     * members fill first and second and leave third unset. A failed, null or empty result leaves
     * the previous fansTopContribution unchanged.
     */
    private void applyClubMembers(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            ClubMember member = (ClubMember) apiResult.getData();
            if (member != null) {
                List<Fans> members = member.getMembers();
                if (members != null && !members.isEmpty()) {
                    Contribution contribution = new Contribution();
                    for (int i = 0; i < members.size(); i++) {
                        UserBase base = new UserBase();
                        base.setAvatar(members.get(i).getHead());
                        if (i == 0) {
                            contribution.setFirstUser(base);
                        } else if (i == 1) {
                            contribution.setSecondUser(base);
                        } else if (i == 2) {
                            contribution.setThirdUser(base);
                        }
                    }
                    // Stored before rendering so a later updateContributionList call from
                    // bindUserInfo still picks it up if user info has not arrived yet.
                    this.fansTopContribution = contribution;
                    updateContributionList();
                }
            }
        }
    }

    /**
     * On failure the toast is shown and the fade still runs, because initViews left the root at
     * alpha 0 and the card would otherwise stay invisible.
     */
    private void handleUserInfoResult(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            bindUserInfo((LiveUserInfo) apiResult.getData());
        } else {
            ToastUtils.showShort(getActivity(), apiResult.getMessage());
            scheduleFadeIn();
        }
    }

    /**
     * Follow state, button and RoomRefreshEvent change only on success; the server message is
     * toasted either way, so failures are reported without touching isFollowing.
     */
    private void handleFollowResult(boolean follow, ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            updateFollowButton(follow);
            this.isFollowing = follow;
            // The event carries the new follow state and the target uid so other parts of the room
            // can refresh that user.
            EventBus.getDefault().post(new RoomRefreshEvent(follow, this.userId));
        }
        ToastUtils.showShort(getContext(), apiResult.getMessage());
    }

    private void onGuestLiveUsers(List<GuestLiveUser> list) {
        bindGuestLiveButton(list);
    }

    /**
     * Dispatches a tap on one header grid item. Medal opens the same pages as onMedalClick. Clan
     * opens the user's family when clanId is non-zero, otherwise the clan ranking. Fans club opens
     * the user's group or the fans club ranking. Contribution opens the contribution list. Clan
     * and fans club do nothing while userBase is null.
     */
    private void onUserInfoItemClick(UserInfoHeaderType userInfoHeaderType) {
        if (userInfoHeaderType == UserInfoHeaderType.USER_INFO_MEDAL) {
            String url;
            String title;
            if (isSelf()) {
                String token = UserManager.getInstance().getUser().getToken();
                url = PageRouter.appendUidAndTokenOnly(BaseUrlManager.getBaseUrl() + "/h5/medals/index.html", this.userId, token);
                title = getString(2131755895);
            } else {
                url = PageRouter.appendUidIfLoggedIn(BaseUrlManager.getBaseUrl() + "/h5/medals/other.html", this.userId);
                title = getString(2131755797);
            }
            startActivity(WebViewActivity.createIntentWithTitle(this.context, url, title));
        } else if (userInfoHeaderType == UserInfoHeaderType.USER_INFO_CLAN) {
            if (this.userBase != null) {
                // A clanId of 0 is treated as having no clan, which falls through to the ranking
                // page.
                if (this.userBase.getClanId() != 0) {
                    startActivity(MyFamilyActivity.createJoinIntent(this.context, 0, this.userBase.getClanId()));
                    return;
                }
                openClanRank();
            }
        } else if (userInfoHeaderType == UserInfoHeaderType.USER_INFO_FANS_CLUB) {
            if (this.userBase != null) {
                FansClub fansGroup = this.userBase.getFansGroup();
                if (fansGroup != null) {
                    startActivity(MyFansClubActivity.createIntent(this.context, fansGroup.getFansGroupId()));
                    return;
                } else {
                    startActivity(FansClubRankActivity.newIntent(this.context));
                    return;
                }
            }
        } else if (userInfoHeaderType == UserInfoHeaderType.USER_INFO_CONTRIBUTION) {
            startActivity(ContributionActivity.newIntent(this.context, this.userId));
        }
    }

    /**
     * Every medal item opens the same medal web page for the profile user, whichever item was
     * tapped; isSelf is the value captured in initViews, so the page choice does not change while
     * the view lives.
     */
    private void onMedalClick(boolean isSelf, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String url;
        String title;
        if (isSelf) {
            String token = UserManager.getInstance().getUser().getToken();
            url = PageRouter.appendUidAndTokenOnly(BaseUrlManager.getBaseUrl() + "/h5/medals/index.html", this.userId, token);
            title = getString(2131755895);
        } else {
            url = PageRouter.appendUidIfLoggedIn(BaseUrlManager.getBaseUrl() + "/h5/medals/other.html", this.userId);
            title = getString(2131755797);
        }
        startActivity(WebViewActivity.createIntentWithTitle(this.context, url, title));
    }

    /**
     * Same page selection as onMedalClick, used for the title list so taps on titles and medals
     * lead to the same place.
     */
    private void onMedalTitleClick(boolean isSelf, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String url;
        String title;
        if (isSelf) {
            String token = UserManager.getInstance().getUser().getToken();
            url = PageRouter.appendUidAndTokenOnly(BaseUrlManager.getBaseUrl() + "/h5/medals/index.html", this.userId, token);
            title = getString(2131755895);
        } else {
            url = PageRouter.appendUidIfLoggedIn(BaseUrlManager.getBaseUrl() + "/h5/medals/other.html", this.userId);
            title = getString(2131755797);
        }
        startActivity(WebViewActivity.createIntentWithTitle(this.context, url, title));
    }

    /**
     * S_OK means the unfollow can go ahead directly; S_TIPS means the server wants the user to
     * confirm, so its message is shown first; any other code does nothing.
     */
    private void handleRelationResult(String action, ApiResult apiResult) {
        ResultCode resultCode = apiResult.getCode();
        if (resultCode == ResultCode.S_OK) {
            onUnfollowAction(action);
        } else if (resultCode == ResultCode.S_TIPS) {
            showReminderDialog(action, apiResult.getMessage());
        }
    }

    /**
     * Runs at most once per view; isAdded and a non-null binding are required because it is
     * reached through a posted runnable that can fire after detachment.
     */
    private void fadeInContent() {
        if (isAdded()) {
            if (this.binding != null && !this.entranceAnimated) {
                this.entranceAnimated = true;
                // Cancelling first stops any animation still running on the root from being
                // combined with this one.
                this.binding.getRoot().animate().cancel();
                // Animates from the alpha 0 and 16dp downward offset set in initViews back to the
                // resting position over 120 ms.
                this.binding.getRoot().animate().alpha(1.0f).translationY(0.0f).setDuration(120L).start();
            }
        }
    }

    /**
     * Confirming in the reminder dialog goes straight to the unfollow request without asking the
     * server again.
     */
    private void onUnfollowConfirmed(String action, ConfirmDialog confirmDialog, View view) {
        onUnfollowAction(action);
        confirmDialog.dismiss();
    }

    /**
     * The three requests complete in any order; results that arrive before user info are kept in
     * fields and merged when bindUserInfo calls updateContributionList.
     */
    private void loadAllData() {
        loadTopGifters();
        loadContribution();
        loadUserInfo();
    }

    /**
     * The argument keys must match those read in initArguments. isAdminRole picks the ribbon
     * icons and is passed to the settings popup.
     */
    public static ProfileDialog newInstance(Live live, long userId, long anchorUid, boolean isAdminRole) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_data", live);
        bundle.putLong("tid", userId);
        bundle.putLong("anchor_uid", anchorUid);
        bundle.putBoolean("user_admin_role", isAdminRole);
        ProfileDialog profileDialog = new ProfileDialog();
        profileDialog.setArguments(bundle);
        return profileDialog;
    }

    /**
     * Decodes a downloaded special-ID animation and swaps the static ID views for the animated
     * one.
     */
    private void playSpecialIdSvga(File file, SpecialId specialId) {
        // The file can arrive long after the dialog opened, so nothing is decoded once the view is
        // gone.
        if (!isViewAlive()) {
            return;
        }
        try {
            SVGAParser.Companion.shareParser().decodeFromInputStream(new FileInputStream(file), specialId.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    // A null entity leaves the fallback nameText from bindSpecialId on screen.
                    if (videoEntity == null) {
                        return;
                    }
                    // Decoding is asynchronous, so liveness is checked again before touching
                    // binding.
                    if (ProfileDialog.this.isViewAlive()) {
                        // The special ID is drawn into the animation's "Number" text slot
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        TextPaint textPaint = new TextPaint();
                        // getColor must be a string Color.parseColor accepts, such as "#RRGGBB";
                        // otherwise it throws IllegalArgumentException.
                        textPaint.setColor(Color.parseColor(specialId.getColor()));
                        textPaint.setTextSize(95.0f);
                        textPaint.setTypeface(Typeface.createFromAsset(ProfileDialog.this.context.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf"));
                        dynamicEntity.setDynamicText(specialId.getDisplayCode(), textPaint, "Number");
                        SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
                        // Only the animated view stays visible once the drawable is ready;
                        // bindSpecialId had shown nameText as a placeholder until now.
                        ProfileDialog.this.binding.buttonRow.setVisibility(View.GONE);
                        ProfileDialog.this.binding.footerText.setVisibility(View.GONE);
                        ProfileDialog.this.binding.levelText.setVisibility(View.GONE);
                        ProfileDialog.this.binding.nameText.setVisibility(View.GONE);
                        ProfileDialog.this.binding.effectView.setVisibility(View.VISIBLE);

                        ProfileDialog.this.binding.effectView.setImageDrawable(drawable);
                        ProfileDialog.this.binding.effectView.startAnimation();
                    }
                }
            }, true, null, null);
        } catch (FileNotFoundException e) {
            // A missing file only logs the stack trace; the placeholder views stay as
            // bindSpecialId left them.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server about the relation before unfollowing; the answer goes to
     * handleRelationResult with the same action, and onUnfollowAction acts only when it is
     * "unfollow".
     */
    private void unfollowUser(final String action) {
        this.relationViewModel.isClubMember(action, this.userId).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                ProfileDialog.this.handleRelationResult(action, apiResult);
            }

        });
    }

    /**
     * Compares against the enum constant names; any other string, including null, hides the gender
     * icon.
     */
    private void bindGender() {
        String gender = this.userBase.getGender();
        if (Gender.male.name().equals(gender)) {
            this.binding.cornerImage.setVisibility(View.VISIBLE);
            this.binding.cornerImage.setImageResource(2131166550);
        } else if (Gender.female.name().equals(gender)) {
            this.binding.cornerImage.setVisibility(View.VISIBLE);
            this.binding.cornerImage.setImageResource(2131166327);
        } else {
            this.binding.cornerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a live lifecycle owner, an attached fragment, an existing view, binding and
     * context; any missing piece makes async callbacks skip their UI work.
     */
    private boolean isViewAlive() {
        if (this.lifecycleOwner == null || this.lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || !isAdded() || getView() == null || this.binding == null) {
            return false;
        }
        return this.context != null;
    }

    /**
     * Builds the three header items (clan, fans club, contribution), all pointing at the same
     * userInfo, which fills one row of the three-column grid. It returns early until bindUserInfo
     * has created userInfo, so early ranking results wait in their fields.
     */
    private void updateContributionList() {
        if (this.userInfo == null) {
            return;
        }
        List<UserInfoItem> arrayList = new ArrayList<>();
        if (this.fansTopContribution != null) {
            // fansTop is only replaced when a value exists, while contribution is assigned as is,
            // so it stays null until a gift ranking arrives.
            this.userInfo.setFansTop(this.fansTopContribution);
        }
        if (this.userInfo != null) {
            this.userInfo.setContribution(this.contributionRank);
        }
        arrayList.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_CLAN, this.userInfo));
        arrayList.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_FANS_CLUB, this.userInfo));
        arrayList.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_CONTRIBUTION, this.userInfo));
        this.headerAdapter.setNewData(arrayList);
    }

    /**
     * Requests the monthly received-gift ranking for the profile user with a fixed country value
     * and the arguments 0 and 3; applyGiftRank uses at most the first three entries.
     */
    private void loadTopGifters() {
        String countyCode = "Indonesia";
        this.giftViewModel.fetchReceivedGiftRanks(countyCode, this.userId, RankPeriod.MONTHLY, 0, 3).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                ProfileDialog.this.applyGiftRank(apiResult);
            }

        });
    }

    /**
     * Shows the avatar with its headwear, then the pair of shoulder decorations, which appear only
     * when both URLs are present. Otherwise the container is hidden and both layouts stop any
     * playback.
     */
    private void bindShoulders() {
        this.binding.avatarView.setAvatarWithBorder(this.userBase.getHeadwear(), this.userBase.getAvatar());
        final String leftShd = this.userBase.getLeftShoulder();
        final String rightShd = this.userBase.getRightShoulder();
        if (TextUtils.isEmpty(leftShd) || TextUtils.isEmpty(rightShd)) {
            this.binding.linearContainer.setVisibility(View.INVISIBLE);
            this.binding.frameBackgroundLayout.clearVideo();
            this.binding.sideBackgroundLayout.clearVideo();
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.binding.linearContainer.getLayoutParams();
        // The top margin depends only on the left URL: 24dp for animated .svga or .mp4 files, 40dp
        // for static images.
        if (leftShd.endsWith(".svga") || leftShd.endsWith(".mp4")) {
            layoutParams.topMargin = DensityUtils.dp2px(24);
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(40);
        }
        this.binding.linearContainer.setVisibility(View.VISIBLE);
        loadBackgroundImage(leftShd, this.binding.frameBackgroundLayout, false);
        loadBackgroundImage(rightShd, this.binding.sideBackgroundLayout, false);
    }

    /**
     * Fetches fans club members with the arguments 3 and 0; applyClubMembers keeps at most the
     * first three.
     */
    private void loadContribution() {
        this.fansClubViewModel.fetchFans(this.userId, 3, 0).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                ProfileDialog.this.applyClubMembers(apiResult);
            }

        });
    }

    /**
     * The wealth-grade icon is hidden when its URL is empty, and the VIP icon is hidden and not
     * loaded when its URL is empty; the level icon is always requested.
     */
    private void bindLevelIcons() {
        ImageLoaderHelper.loadImage(this.context, this.userBase.getLevelIcon(), this.binding.decorImage);
        this.binding.dismissImage.setVisibility(TextUtils.isEmpty(this.userBase.getCurrentWealthGradeIconUrl()) ? View.GONE : View.VISIBLE);
        ImageLoaderHelper.loadImage(this.context, this.userBase.getCurrentWealthGradeIconUrl(), this.binding.dismissImage);
        if (TextUtils.isEmpty(this.userBase.getVipLevelIcon())) {
            this.binding.crownImage.setVisibility(View.GONE);
            return;
        }
        this.binding.crownImage.setVisibility(View.VISIBLE);
        (new ImageLoaderBuilder(context)).build().load(this.userBase.getVipLevelIcon(), this.binding.crownImage);
    }

    /**
     * Result handling is in handleUserInfoResult, which binds on success and only fades in on
     * failure.
     */
    private void loadUserInfo() {
        this.liveUserViewModel.fetchUserInfo(this.liveId, this.userId).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                ProfileDialog.this.handleUserInfoResult(apiResult);
            }

        });
    }

    /**
     * Titles go to giftRecycler and medals to listRecycler; each list is hidden when its data is
     * null or empty, and only a non-empty list replaces the adapter data.
     */
    private void bindMedals() {
        List<String> medalListMedals = this.userBase.getMedalListMedals();
        List<String> medalListTitles = this.userBase.getMedalListTitles();
        if (medalListTitles != null && !medalListTitles.isEmpty()) {
            this.binding.giftRecycler.setVisibility(View.VISIBLE);
            this.titleAdapter.setNewData(medalListTitles);
        } else {
            this.binding.giftRecycler.setVisibility(View.GONE);
        }
        if (medalListMedals == null || medalListMedals.isEmpty()) {
            this.binding.listRecycler.setVisibility(View.GONE);
            return;
        }
        this.binding.listRecycler.setVisibility(View.VISIBLE);
        this.medalAdapter.setNewData(medalListMedals);
    }

    /**
     * Copies the clan into userInfo when both exist; it runs after updateContributionList in
     * bindUserInfo, and the header items built there reference this same userInfo object.
     */
    private void bindClan(LiveUserInfo liveUserInfo) {
        Family clanInfo = liveUserInfo.getClanInfo();
        liveUserInfo.getUserBase().getFansGroup();
        if (clanInfo != null && this.userInfo != null) {
            this.userInfo.setClanInfo(clanInfo);
        }
    }

    /**
     * .svga and .mp4 both play through the layout and are tied to this fragment's lifecycle. When
     * skipStaticImage is true, static images are skipped because the caller loads them itself.
     */
    private void loadBackgroundImage(String url, final HybridBackgroundLayout hybridBackgroundLayout, boolean skipStaticImage) {
        if (url.endsWith(".svga")) {
            hybridBackgroundLayout.bindLifecycle(this);
            hybridBackgroundLayout.playUrl(url);
        } else if (url.endsWith(".mp4")) {
            hybridBackgroundLayout.bindLifecycle(this);
            hybridBackgroundLayout.playUrl(url);
        } else if (!skipStaticImage) {
            (new ImageLoaderBuilder(this.context)).build().fetchBitmap(url, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (ProfileDialog.this.isVisible()) {
                        hybridBackgroundLayout.setBackground(new BitmapDrawable(MangoApplication.getInstance().getResources(), bitmap));
                    }
                }
            });
        }
    }

    /**
     * Central render step for a successful user-info result. It first copies permissions, relation
     * and userBase into fields, then fills texts and visibility. It then runs the bind helpers,
     * which all read this.userBase, and finally starts the fade.
     */
    private void bindUserInfo(final LiveUserInfo liveUserInfo) {
        this.hasKickPermission = liveUserInfo.hasKickPermission();
        this.hasForbidPermission = liveUserInfo.hasForbidPermission();
        this.userBase = liveUserInfo.getUserBase();
        UserDetail userDetail = liveUserInfo.getUserDetail();
        Relation relation = liveUserInfo.getRelation();
        this.isBlack = relation != null && relation.black();
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();
        }
        this.userInfo.setUserBase(this.userBase);
        // Runs before the remaining texts so the special-ID views are in their final state early;
        // the animated variant may finish later in playSpecialIdSvga.
        bindSpecialId(this.userBase);
        String hostLevelUrl = liveUserInfo.getHostLevelUrl();
        // hasHostLevelImage tells bindHostType whether leftImage received a picture or badgeImage
        // should stand in.
        if (TextUtils.isEmpty(hostLevelUrl)) {
            bindHostType(liveUserInfo.getHostType(), false);
        } else {
            (new ImageLoaderBuilder(context)).build().load(hostLevelUrl, this.binding.leftImage);
            bindHostType(liveUserInfo.getHostType(), true);
        }
        this.binding.gradientTitleText.setText(this.userBase.getName());
        this.binding.footerText.setText(String.valueOf(this.userBase.getShortId()));
        // Fans and following counts share one format string and are compacted by
        // formatCompactCount before formatting.
        this.binding.coinText.setText(String.format(getString(2131755513), NumberFormatUtils.formatCompactCount(liveUserInfo.getFansCount())));
        this.binding.rankText.setText(String.format(getString(2131755513), NumberFormatUtils.formatCompactCount(liveUserInfo.getFollowCount())));
        this.binding.tagText.setVisibility(TextUtils.isEmpty(this.userBase.getCountry()) ? View.GONE : View.VISIBLE);
        this.binding.tagText.setText(this.userBase.getCountry());
        // userDetail must be non-null here; an empty bio shows a fixed placeholder string.
        String bio = userDetail.getBio();
        if (TextUtils.isEmpty(bio)) {
            this.binding.noteText.setText(2131755190);
        } else {
            this.binding.noteText.setText(bio);
        }
        this.isFollowing = relation != null && relation.follow();
        boolean isSelf = isSelf();
        // On one's own profile the follow control, the content layout and starImage are hidden.
        this.binding.countText.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        this.binding.contentLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        this.binding.starImage.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        Vip.Level vipLevel = this.userBase.getVipLevel();
        this.binding.countText.setBackgroundResource(VipHelper.getVipAvatarFrameRes(vipLevel));
        this.binding.subtitleText.setBackgroundResource(VipHelper.getVipAvatarFrameRes(vipLevel));
        LiveUserInfo.GiftNaming giftNaming = liveUserInfo.getGiftNaming();
        if (giftNaming != null) {
            // Locale.ENGLISH keeps the two counts in ASCII digits regardless of the device locale.
            this.binding.titleText.setText(String.format(Locale.ENGLISH, getString(2131755542), giftNaming.getLightingNum(), giftNaming.getWaitLightNum()));
        }
        // Called after userInfo has its userBase so the header items render real data, picking up
        // any ranking results stored earlier.
        updateContributionList();
        updateFollowButton(this.isFollowing);
        bindGender();
        bindLevelIcons();
        bindShoulders();
        bindMedals();
        bindClan(liveUserInfo);
        bindRankTag();
        bindProfileBackground(this.userBase);
        // The fade is scheduled last so the card appears only after all synchronous binding has
        // finished.
        scheduleFadeIn();
    }

    /**
     * Chooses one of three background paths. An empty URL clears playback and uses the plain
     * theme. A .svga or .mp4 URL applies the footer colour and theme when playback starts. Any
     * other URL applies them after the bitmap loads. The theme is highlighted for any VIP level
     * other than vip1, so vip1 or no VIP keeps the plain theme.
     */
    private void bindProfileBackground(final UserBase userBase) {
        final String profileBgUrl = userBase.getProfileBgUrl();
        if (TextUtils.isEmpty(userBase.getProfileBgUrl())) {
            this.binding.backgroundLayout.clearVideo();
            applyVipTheme(false);
        } else if (profileBgUrl.endsWith(".svga") || profileBgUrl.endsWith(".mp4")) {
            // Footer colour and theme wait for onStart so the light text and icons appear only
            // once the animated background is actually showing.
            this.binding.backgroundLayout.setListener(new HybridBackgroundLayout.PlaybackListener() {
                @Override
                public void onError() {
                }

                @Override
                public void onStart() {
                    if (ProfileDialog.this.isVisible()) {
                        if (TextUtils.isEmpty(userBase.getFooterColor())) {
                            ProfileDialog.this.binding.bottomImage.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            ProfileDialog.this.binding.bottomImage.setBackgroundColor(Color.parseColor(userBase.getFooterColor()));
                        }
                        Vip.Level vipLevel = userBase.getVipLevel();
                        if (vipLevel == null) {
                            ProfileDialog.this.applyVipTheme(false);
                        } else {
                            ProfileDialog.this.applyVipTheme(vipLevel != Vip.Level.vip1);
                        }
                    }
                }
            });
            // skipStaticImage is true, but for these two extensions the static branch is never
            // reached anyway.
            loadBackgroundImage(profileBgUrl, this.binding.backgroundLayout, true);
        } else {
            (new ImageLoaderBuilder(this.context)).build().fetchBitmap(profileBgUrl, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (ProfileDialog.this.isVisible()) {
                        ProfileDialog.this.binding.backgroundLayout.setBackground(new BitmapDrawable(MangoApplication.getInstance().getResources(), bitmap));
                        if (TextUtils.isEmpty(userBase.getFooterColor())) {
                            ProfileDialog.this.binding.bottomImage.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            ProfileDialog.this.binding.bottomImage.setBackgroundColor(Color.parseColor(userBase.getFooterColor()));
                        }
                        Vip.Level vipLevel = userBase.getVipLevel();
                        if (vipLevel == null) {
                            ProfileDialog.this.applyVipTheme(false);
                        } else {
                            ProfileDialog.this.applyVipTheme(vipLevel != Vip.Level.vip1);
                        }
                    }
                }
            });
        }
        // The name gradient is set on every bind, independent of which background branch ran; the
        // default colour is the fallback for the gradient view.
        List<String> nameColor = userBase.getNameColor();
        this.binding.gradientTitleText.setDefTextColor(getResources().getColor(2131034161));
        this.binding.gradientTitleText.setGradientColor(nameColor);
    }

    /**
     * Hides the rank tag when absent; daily, weekly and monthly each use their own format string
     * with the rank number, and any other period leaves the view visible with its existing text.
     */
    private void bindRankTag() {
        RankTag rankTag = this.userBase.getRankTag();
        if (rankTag == null) {
            this.binding.hintText.setVisibility(View.GONE);
            return;
        }
        this.binding.hintText.setVisibility(View.VISIBLE);
        int rank = rankTag.getRank();
        RankPeriod period = rankTag.getPeriod();
        if (period == RankPeriod.DAILY) {
            this.binding.hintText.setText(String.format(Locale.ENGLISH, this.context.getString(2131756138), rank));
        } else if (period == RankPeriod.WEEKLY) {
            this.binding.hintText.setText(String.format(Locale.ENGLISH, this.context.getString(2131756140), rank));
        } else if (period == RankPeriod.MONTHLY) {
            this.binding.hintText.setText(String.format(Locale.ENGLISH, this.context.getString(2131756139), rank));
        }
    }

    /**
     * Sends the follow or unfollow request; its single result goes to handleFollowResult with the
     * same flag.
     */
    private void requestFollow(final boolean follow) {
        this.relationViewModel.follow(follow, this.userId).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                handleFollowResult(follow, apiResult);
            }

        });
    }

    /**
     * Selected state and label both track the follow flag, so the control looks different for
     * following and not following.
     */
    private void updateFollowButton(boolean following) {
        this.binding.countText.setSelected(following);
        this.binding.countText.setText(following ? 2131755504 : 2131755497);
    }

    /**
     * Shows the guest-live control only when the viewer is the anchor, the target is not the
     * viewer, and the target's uid is in the current guest list.
     */
    private void bindGuestLiveButton(List<GuestLiveUser> list) {
        boolean containsGuestUid = UserUtils.containsGuestUid(list, this.userId);
        boolean isSelf = UserUtils.isSelf(this.userId);
        this.binding.subtitleText.setVisibility((isLiveAdmin() && !isSelf && containsGuestUid) ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives each shoulder layout half the screen width minus 15dp and a 180:56 aspect ratio; e.g.
     * a 1080px screen at density 3 gives (1080-45)/2 = 517px wide and 517*56/180 = 160px high,
     * with integer division.
     */
    private void resizeShoulderViews() {
        int width = (ScreenUtils2.getScreenWidth(this.context) - DensityUtils.dp2px(15)) / 2;
        int height = (width * 56) / 180;
        ViewGroup.LayoutParams frameParams = this.binding.frameBackgroundLayout.getLayoutParams();
        frameParams.width = width;
        frameParams.height = height;
        this.binding.frameBackgroundLayout.requestLayout();
        ViewGroup.LayoutParams sideParams = this.binding.sideBackgroundLayout.getLayoutParams();
        sideParams.width = width;
        sideParams.height = height;
        this.binding.sideBackgroundLayout.requestLayout();
    }

    /**
     * Only the literal action "unfollow" leads to a request; any other action string is ignored.
     */
    private void onUnfollowAction(String action) {
        if (action.equals("unfollow")) {
            requestFollow(false);
        }
    }

    /**
     * Builds a ChatUser from the loaded profile and opens the chat dialog in the parent manager,
     * so it stacks beside this card rather than inside it; nothing happens before user info has
     * loaded.
     */
    private void openChat() {
        if (this.userBase == null) {
            return;
        }
        ChatUser chatUser = new ChatUser();
        chatUser.setId(this.userBase.getUid());
        chatUser.setName(this.userBase.getName());
        chatUser.setAvatar(this.userBase.getAvatar());
        chatUser.setGender(this.userBase.getGender());
        chatUser.setNameColor(this.userBase.getNameColor());
        // Labels are passed in wealth-grade, level and VIP order, and entries may be empty strings
        // or null when the profile lacks them.
        chatUser.setLabels(Arrays.asList(new String[]{this.userBase.getCurrentWealthGradeIconUrl(), this.userBase.getLevelIcon(), this.userBase.getVipLevelIcon()}));
        ChatDialog.newInstance(this.liveId, chatUser).show(getParentFragmentManager(), "chatDetailMsgDialog");
    }

    private void observeViewModels() {
        // giftViewModel is activity-scoped, so this list is the room's shared guest list and
        // changes made elsewhere update the control here.
        this.giftViewModel.guestLiveUsers.observe(this, new Observer<List<GuestLiveUser>>() {
            @Override
            public void onChanged(List<GuestLiveUser> list) {
                onGuestLiveUsers(list);
            }
        });
        // Applies the current value once, so the control is correct before the LiveData next
        // changes.
        bindGuestLiveButton(this.giftViewModel.guestLiveUsers.getValue());
        this.binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the target uid to the room and closes the card.
                EventBus.getDefault().post(new TimestampEvent(ProfileDialog.this.userId));
                ProfileDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Posting defers the fade to a later pass of the main thread, where fadeInContent checks
     * isAdded and the flag again.
     */
    private void scheduleFadeIn() {
        if (!this.entranceAnimated) {
            if (this.binding != null) {
                this.binding.getRoot().post(() -> fadeInContent());
            }
        }
    }

    /**
     * Three grid columns match the three items updateContributionList always supplies; header taps
     * go to onUserInfoItemClick.
     */
    private void initHeaderAdapter() {
        this.headerAdapter = new UserInfoHeaderAdapter(this.context);
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.binding.recyclerView.setAdapter(this.headerAdapter);
        this.headerAdapter.setActionListener(new UserInfoHeaderAdapter.HeaderActionListener() {
            @Override
            public void onHeaderAction(UserInfoHeaderType userInfoHeaderType) {
                onUserInfoItemClick(userInfoHeaderType);
            }
        });
    }

    private void showReportDialog() {
        // Shown in the child manager so it belongs to this dialog.
        ReportDialog.newInstance(userId).show(this.getChildFragmentManager(), "reportDialog");
    }

    /**
     * Type 0 hides all host marks; 1 shows either the level image or the badge plus actionRow; 2
     * shows only iconImage; 3 combines 1 and 2. Any other value leaves the views as they were.
     */
    private void bindHostType(int hostType, boolean hasHostLevelImage) {
        switch (hostType) {
            case 0:
                this.binding.leftImage.setVisibility(View.GONE);
                this.binding.badgeImage.setVisibility(View.GONE);
                this.binding.iconImage.setVisibility(View.GONE);
                this.binding.actionRow.setVisibility(View.GONE);
                return;
            case 1:
                // hasHostLevelImage is true when a host-level image URL was loaded into leftImage;
                // otherwise badgeImage shows instead.
                this.binding.leftImage.setVisibility(hasHostLevelImage ? View.VISIBLE : View.GONE);
                this.binding.badgeImage.setVisibility(hasHostLevelImage ? View.GONE : View.VISIBLE);
                this.binding.iconImage.setVisibility(View.GONE);
                this.binding.actionRow.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.binding.leftImage.setVisibility(View.GONE);
                this.binding.badgeImage.setVisibility(View.GONE);
                this.binding.iconImage.setVisibility(View.VISIBLE);
                this.binding.actionRow.setVisibility(View.GONE);
                return;
            case 3:
                this.binding.leftImage.setVisibility(hasHostLevelImage ? View.VISIBLE : View.GONE);
                this.binding.badgeImage.setVisibility(hasHostLevelImage ? View.GONE : View.VISIBLE);
                this.binding.iconImage.setVisibility(View.VISIBLE);
                this.binding.actionRow.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Opens the per-user settings popup with the current permission and block flags. live must be
     * non-null here because secretOn is called on it.
     */
    private void showSettingPopup() {
        Live liveData = this.live;
        ProfileSettingPopw popw = new ProfileSettingPopw(getActivity(), liveData, this.isAdminRole, this.hasKickPermission, this.hasForbidPermission, this.isBlack, liveData.secretOn(), isLiveAdmin(), isAnchorSelf());
        popw.setLiveId(this.liveId);
        popw.setTargetUid(this.userId);
        int a = DensityUtils.dp2px(12);
        // A layout direction of 1 is right-to-left, where the popup shifts left by the ribbon
        // width; in both directions it is lifted 12dp.
        popw.showAsDropDown(this.binding.ribbonImage, (this.context.getResources().getConfiguration().getLayoutDirection() == 1 ? 1 : 0) != 0 ? -this.binding.ribbonImage.getWidth() : 0, -a);
    }

    /**
     * With no special ID or no background URL, the plain short ID row shows. With a background and
     * an SVGA URL, nameText shows the code as a placeholder while the animation loads. With a
     * background only, levelText shows the code over the background image.
     */
    private void bindSpecialId(UserBase userBase) {
        SpecialId specialId = userBase.getSpecialId();
        if (specialId == null) {
            this.binding.buttonRow.setVisibility(View.VISIBLE);
            this.binding.footerText.setVisibility(View.VISIBLE);
            this.binding.levelText.setVisibility(View.GONE);
            this.binding.nameText.setVisibility(View.GONE);
            this.binding.effectView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(specialId.getBgUrl())) {
            this.binding.buttonRow.setVisibility(View.VISIBLE);
            this.binding.footerText.setVisibility(View.VISIBLE);
            this.binding.levelText.setVisibility(View.GONE);
            this.binding.nameText.setVisibility(View.GONE);
            this.binding.effectView.setVisibility(View.GONE);
        } else {
            this.binding.buttonRow.setVisibility(View.GONE);
            this.binding.footerText.setVisibility(View.GONE);
            this.binding.effectView.setVisibility(View.GONE);
            this.binding.nameText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(specialId.getSvgaUrl())) {
                this.binding.levelText.setVisibility(View.GONE);
                this.binding.nameText.setVisibility(View.VISIBLE);
                this.binding.effectView.setVisibility(View.VISIBLE);
                this.binding.nameText.setText(specialId.getDisplayCode());
                this.binding.nameText.setTextColor(Color.parseColor(specialId.getColor()));
                loadSpecialIdSvga(specialId);
                return;
            }
            this.binding.levelText.setVisibility(View.VISIBLE);
            this.binding.nameText.setVisibility(View.GONE);
            this.binding.effectView.setVisibility(View.GONE);
            (new ImageLoaderBuilder(context)).build().loadBackground(specialId.getBgUrl(), binding.levelText);
            this.binding.levelText.setText(specialId.getDisplayCode());
            // Same colour precondition as playSpecialIdSvga: the string must parse with
            // Color.parseColor.
            this.binding.levelText.setTextColor(Color.parseColor(specialId.getColor()));
        }
    }

    /**
     * Cancel only closes the dialog; OK runs the unfollow without another server check.
     */
    private void showReminderDialog(final String action, String message) {
        final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(message);
        confirmDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUnfollowConfirmed(action, confirmDialog, view);
            }

        });
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }

        });
        confirmDialog.show(getChildFragmentManager(), "reminder_dialog");
    }

    /**
     * When highlighted, the highlighted resource set is used. The text color switches between
     * white and black.
     */
    private void applyVipTheme(boolean highlighted) {
        this.binding.infoText.setCompoundDrawablesRelativeWithIntrinsicBounds(highlighted ? 2131166790 : 2131166787, 0, 0, 0);
        this.binding.infoText.setTextColor(highlighted ? Color.WHITE : Color.BLACK);
        this.binding.starImage.setImageResource(highlighted ? 2131166785 : 2131166784);
        if (this.isAdminRole) {
            this.binding.ribbonImage.setImageResource(highlighted ? 2131166832 : 2131166831);
        } else {
            this.binding.ribbonImage.setImageResource(highlighted ? 2131166604 : 2131166603);
        }
        this.binding.topImage.setImageResource(highlighted ? 2131166217 : 2131166216);
        this.binding.closeImage.setImageResource(highlighted ? 2131166487 : 2131166486);
        this.binding.rightImage.setImageResource(highlighted ? 2131166249 : 2131166248);
        this.binding.buttonRow.setBackgroundResource(highlighted ? 2131165665 : 2131165664);
        this.binding.footerText.setTextColor(highlighted ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        this.binding.tagText.setBackgroundResource(highlighted ? 2131165665 : 2131165664);
        this.binding.tagText.setCompoundDrawablesRelativeWithIntrinsicBounds(highlighted ? 2131166522 : 2131166520, 0, 0, 0);
        this.binding.tagText.setTextColor(highlighted ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        this.binding.coinText.setTextColor(highlighted ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        this.binding.rankText.setTextColor(highlighted ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        this.medalAdapter.setHighlighted(highlighted);
    }

    /**
     * Resolves where the SVGA file would be stored under the resource path; a stored file plays at
     * once, otherwise it is downloaded first. An empty path or a failed download leaves the
     * nameText placeholder on screen.
     */
    private void loadSpecialIdSvga(SpecialId specialId) {
        String standardFontResPath = StoragePaths.getResourcePath();
        String buildFilePath = DownloadFileUtils.INSTANCE.buildFilePath(specialId.getSvgaUrl(), standardFontResPath, false);
        if (TextUtils.isEmpty(buildFilePath)) {
            return;
        }
        final File svgaFile = new File(buildFilePath);
        if (!svgaFile.exists()) {
            FileDownloader.getInstance().downloadWithListener(specialId.getSvgaUrl(), standardFontResPath, new DownloadListener2() {
                @Override
                public void onDownloadStart(@NonNull String url, long length, long total) {
                }

                @Override
                public void onDownloadFailure(@NonNull String url, @Nullable String reason) {
                }

                @Override
                public void onDownloadSuccess(@NonNull String url, @Nullable Uri uri, @Nullable String cachePath) {
                    // The download can outlive the dialog; after onDestroyView clears
                    // lifecycleOwner the result is dropped.
                    if (ProfileDialog.this.lifecycleOwner != null && ProfileDialog.this.lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                        File file;
                        // The downloader's own cache path is preferred; when it reports none, the
                        // precomputed path is used, and either file must exist to play.
                        if (TextUtils.isEmpty(cachePath)) {
                            file = svgaFile;
                        } else {
                            file = new File(cachePath);
                        }
                        if (file.exists()) {
                            ProfileDialog.this.playSpecialIdSvga(file, specialId);
                        }
                    }
                }

            });
        } else {
            playSpecialIdSvga(svgaFile, specialId);
        }
    }

    /**
     * Registers for EventBus here; onDestroyView unregisters. It then reads the arguments written
     * by newInstance.
     */
    private void initArguments() {
        EventBus.getDefault().register(this);
        this.context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.userId = arguments.getLong("tid");
            this.live = (Live) arguments.getParcelable("live_data");
            if (this.live != null) {
                this.liveId = this.live.getLiveId();
            }
            // A missing "anchor_uid" becomes 0, so isLiveAdmin and isAnchorSelf are then false for
            // any real uid.
            this.anchorUid = Long.valueOf(arguments.getLong("anchor_uid", 0L));
            this.isAdminRole = arguments.getBoolean("user_admin_role", false);
        }
        // These view models are scoped to this fragment, while giftViewModel below is shared with
        // the hosting activity.
        this.liveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        this.relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        this.giftViewModel = new ViewModelProvider(getActivity()).get(GiftViewModel.class);
        this.fansClubViewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
        GuardianViewModel guardianViewModel = new ViewModelProvider(this).get(GuardianViewModel.class);
    }

    /**
     * Resets the entrance state and hides the root (alpha 0, 16dp down) so fadeInContent can
     * animate it in. It then wires the lists, self-dependent visibility and click targets.
     */
    private void initViews() {
        this.entranceAnimated = false;
        this.binding.getRoot().animate().cancel();
        this.binding.getRoot().setAlpha(0.0f);
        this.binding.getRoot().setTranslationY((float) DensityUtils.dp2px(16));
        this.binding.listRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.medalAdapter = new ProfileMedalAdapter();
        this.medalAdapter.bindToRecyclerView(this.binding.listRecycler);
        this.binding.giftRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.titleAdapter = new ProfileTitleAdapter();
        this.titleAdapter.bindToRecyclerView(this.binding.giftRecycler);
        initHeaderAdapter();
        // Captured once for the click listeners below; medal taps keep this value while the view
        // lives.
        boolean isSelf = isSelf();
        this.binding.contentLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        this.binding.ribbonImage.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        this.binding.infoText.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        // Initial ribbon icon before applyVipTheme may replace it with the highlighted or plain
        // variant.
        this.binding.ribbonImage.setImageResource(this.isAdminRole ? 2131166831 : 2131166603);
        this.medalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                onMedalClick(isSelf, baseQuickAdapter, view, position);
            }

        });
        this.titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                onMedalTitleClick(isSelf, baseQuickAdapter, view, position);
            }

        });
        resizeShoulderViews();
        // Each of these views is routed through onClick, which dispatches on view id.
        this.binding.frameContainer.setOnClickListener(this);
        this.binding.avatarView.setOnClickListener(this);
        this.binding.ribbonImage.setOnClickListener(this);
        this.binding.infoText.setOnClickListener(this);
        this.binding.countText.setOnClickListener(this);
        this.binding.starImage.setOnClickListener(this);
        this.binding.topImage.setOnClickListener(this);
        this.binding.actionRow.setOnClickListener(this);
        this.binding.dismissImage.setOnClickListener(this);
    }

    /**
     * True when the profile shown belongs to the room's anchor.
     */
    private boolean isAnchorSelf() {
        return this.anchorUid.longValue() == this.userId;
    }

    /**
     * False when nobody is logged in.
     */
    private boolean isSelf() {
        User user = UserManager.getInstance().getUser();
        return user != null && user.getUid() == userId;
    }

    /**
     * True when the logged-in viewer is the room's anchor, which gates anchor-only controls such
     * as the guest-live button.
     */
    private boolean isLiveAdmin() {
        User user = UserManager.getInstance().getUser();
        return user != null && user.getUid() == this.anchorUid.longValue();
    }

    /**
     * Needs a logged-in user because the page URL carries the viewer's uid and token; otherwise
     * nothing opens.
     */
    private void openClanRank() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            long uid = user.getUid();
            String token = user.getToken();
            String baseUrl = PageRouter.appendUidAndToken(BaseUrlManager.getH5BaseUrl() + "/clan/index.html", uid, token);
            startActivity(FamilyRankActivity.createIntent(context, baseUrl));
        }
    }

    private void openUserInfo() {
        startActivity(UserInfoActivity.createIntent(getContext(), userId));
    }

    private void openRichGrade() {
        startActivity(WebViewActivity.createIntent(getContext(), PageRouter.appendFullUserParams(BaseUrlManager.getH5BaseUrl() + "/activity/pages/richGrade/index.html")));
    }

    /**
     * Same slot filling as applyClubMembers, but keeps each entry's full UserBase; every element
     * must be a GiftRank, and entries beyond the third are ignored.
     */
    private void applyGiftRank(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            List<?> list = (List<?>) apiResult.getData();
            if (list != null && !list.isEmpty()) {
                Contribution contribution = new Contribution();
                for (int i = 0; i < list.size(); i++) {
                    UserBase user = ((GiftRank) list.get(i)).getUser();
                    if (i == 0) {
                        contribution.setFirstUser(user);
                    } else if (i == 1) {
                        contribution.setSecondUser(user);
                    } else if (i == 2) {
                        contribution.setThirdUser(user);
                    }
                }
                this.contributionRank = contribution;
                updateContributionList();
            }
        }
    }

    public void setProfileCallback(ProfileCallback profileCallback) {
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setUserActionListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    /**
     * Delivered on the main thread in posting order; the event's visible flag is stored as the
     * block state passed to the settings popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlack(VisibilityEvent playEvent) {
        isBlack = playEvent.isVisible();
    }

    /**
     * One switch on the view id handles chat, copying the short ID, opening the full profile,
     * settings, closing, follow or unfollow, reporting, the user-action callback and the
     * rich-grade page; unlisted ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231190:
                openChat();
                return;
            case 2131232065:
                // Copies the short ID under the clip label "mangoId" and confirms with a toast;
                // nothing happens before user info has loaded.
                if (userBase != null) {
                    ClipboardUtils.copyText(context, "mangoId", String.valueOf(userBase.getShortId()));
                    ToastUtils.showShort(context, 2131755350);
                }
                return;
            case 2131233311:
                // The card is dismissed before the profile activity starts so it is not left on
                // top when the user comes back.
                dismissAllowingStateLoss();
                openUserInfo();
                return;
            case 2131233317:
                showSettingPopup();
                return;
            case 2131233322:
                // Closing happens only when a close listener is set; without one the tap does
                // nothing.
                if (closeListener != null) {
                    dismissAllowingStateLoss();
                    closeListener.onClose();
                    return;
                }
                return;
            case 2131233334:
                // Unfollowing goes through the server check in unfollowUser, while following is
                // requested directly.
                if (isFollowing) {
                    unfollowUser("unfollow");
                    return;
                } else {
                    requestFollow(true);
                    return;
                }
            case 2131233339:
                showReportDialog();
                return;
            case 2131233492:
                // The callback receives userBase, which can still be null if user info has not
                // loaded.
                if (userActionListener != null) {
                    dismissAllowingStateLoss();
                    userActionListener.onUserAction(userBase);
                    return;
                }
                return;
            case 2131234207:
                openRichGrade();
                return;
            default:
                return;
        }
    }

    /**
     * lifecycleOwner is set before initArguments so later callbacks see a live owner; style 1 is
     * DialogFragment's no-title style.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleOwner = this;
        setStyle(1, 2131820777);
        initArguments();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated with the captured context and no parent; the window size is set later in
        // onViewCreated.
        this.binding = DialogProfileBinding.inflate(LayoutInflater.from(this.context), null, false);
        initViews();
        observeViewModels();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.entranceAnimated = false;
        EventBus.getDefault().unregister(this);
        this.lifecycleOwner = null;
    }

    /**
     * Makes the window full-width, content-height and anchored to the bottom, cancelable by back
     * or an outside tap. Data loads only when a dialog exists, so without one nothing is fetched.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
            loadAllData();
        }
    }

    /**
     * Has no methods; setProfileCallback accepts an instance but stores nothing.
     */
    public interface ProfileCallback {
    }

    /**
     * Invoked from onClick right after the card dismisses itself.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Receives the loaded userBase after the card dismisses itself.
     */
    public interface UserActionListener {
        void onUserAction(UserBase userBase);
    }

    // Views that ProfileDialog_ViewBinding (ButterKnife) sets.
    AppCompatImageView mAvatarIv;
    AppCompatImageView mSettingIv;
    AppCompatTextView mReportTv;
    AppCompatTextView mUsernameTv;
    AppCompatTextView mUidTv;
    AppCompatImageView mGenderIv;
    AppCompatImageView mLevelIv;
    AppCompatTextView mBioTv;
    AppCompatTextView mFansTv;
    AppCompatTextView mFollowingTv;
    AppCompatTextView mGainTv;
    AppCompatTextView mSendTv;
    AppCompatTextView mFollowTv;
    LinearLayoutCompat mActionLl;
    AppCompatImageView mVipLevelIv;
    AppCompatImageView mHeadwearIv;
    LinearLayoutCompat mVipLl;
}
